package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcEnactEvtDataDtls extends Struct<ProcEnactEvtDataDtls> {

  /**
   * Strings start empty and identifiers start at zero, so no field is null after construction.
   */
  public ProcEnactEvtDataDtls() {

    this.procEvtMappingID = 0;
    this.procStartEventID = 0;
    this.eventField = "";
    this.wdoAttribute = "";
  }

  /**
   * Identifier of the process enactment event, to distinguish one from the
   * other.
   */
  @DomainDefinitionAnnotation(main="PROCESS_START_EVENT_MAPPING", mandatory=false,
    base="PROCESS_START_EVENT_MAPPING")
  public long procEvtMappingID;

  /**
   * The ID of the event enacting processes to which this data mapping belongs.
   */
  @DomainDefinitionAnnotation(main="PROCESS_START_EVENT_ID", mandatory=false, base="PROCESS_START_EVENT_ID")
  public long procStartEventID;

  /**
   * The event data field that is mapped to a WDO attribute field of the process
   * to be started.
   */
  @DomainDefinitionAnnotation(main="EVENT_FIELD_MAPPED", mandatory=false, base="EVENT_FIELD_MAPPED")
  public String eventField;

  /**
   * The WDO attribute that corresponds to a event data field.
   */
  @DomainDefinitionAnnotation(main="WDO_ATTRIBUTE_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String wdoAttribute;

  private static final long serialVersionUID = 1857316994L;
}
