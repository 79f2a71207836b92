package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Index value used to select mappings by their start event identifier; starts at zero.
 */
public final class ProcEnactEvtDataIndexStruct extends Struct<ProcEnactEvtDataIndexStruct> {

  public ProcEnactEvtDataIndexStruct() {

    this.procStartEventID = 0;
  }

  /**
   * The ID of the event enacting processes to which this data mapping belongs.
   */
  @DomainDefinitionAnnotation(main="PROCESS_START_EVENT_ID", mandatory=false, base="PROCESS_START_EVENT_ID")
  public long procStartEventID;

  private static final long serialVersionUID = 999795048L;
}
