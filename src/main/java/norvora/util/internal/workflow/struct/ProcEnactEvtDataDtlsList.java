/*
 * Holds event-field-to-WDO-attribute mappings, each a ProcEnactEvtDataDtls, in a final ValueList
 * built with that element class. Callers fill this one list rather than replace it.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcEnactEvtDataDtlsList extends Struct<ProcEnactEvtDataDtlsList> {

  /**
   * The process enacted event data to WDO field mapping.
   */
  public final ValueList<ProcEnactEvtDataDtls> dtls = new ValueList(
    ProcEnactEvtDataDtls.class);

  private static final long serialVersionUID = -62381238L;
}
