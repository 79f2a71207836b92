/*
 * Holds process enactment event records, each a ProcEnactmentEvtDtls, in a final ValueList created
 * with that element class. The struct is marked RESTRICTED.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcEnactmentEvtDtlsList extends Struct<ProcEnactmentEvtDtlsList> {

  /**
   * The process enactment events.
   */
  public final ValueList<ProcEnactmentEvtDtls> dtls = new ValueList(
    ProcEnactmentEvtDtls.class);

  private static final long serialVersionUID = -61134212L;
}
