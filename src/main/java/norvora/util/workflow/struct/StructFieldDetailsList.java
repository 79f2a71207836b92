/*
 * Returns a list of struct field rows together with informational messages, so a lookup can report
 * notes alongside its results.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class StructFieldDetailsList
  extends Struct<StructFieldDetailsList>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1176602780L;
  public final ValueList<StructFieldDetails> dtls = new ValueList<StructFieldDetails>(
    StructFieldDetails.class);
  /**
   * Created empty and kept apart from the dtls rows, so a result can carry messages even when it
   * has no rows.
   */
  public InformationalMessageList message = new InformationalMessageList();
}
