package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of summary details for a workflow activity instance of an action Display Group.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SecondaryActionSummaryDetailsList
  extends Struct<SecondaryActionSummaryDetailsList>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1632991442L;
  /**
   * A list of summary details for a secondary action
   */
  public final ValueList<SecondaryActionSummaryDetails> dtls = new ValueList<SecondaryActionSummaryDetails>(
    SecondaryActionSummaryDetails.class);
}
