package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * An enactment event mapping
 */
public final class ProcessEnactmentEventData extends norvora.util.type.struct.Struct<ProcessEnactmentEventData> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 1857316994L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEnactmentEventData() {
    // The mapping ID and the start event ID both default to zero, and the two strings default to
    // empty, so an unfilled mapping has no nulls. procStartEventID holds the same domain as
    // processStartEventID in ProcessEnactmentEventDetails, which is the value that ties a mapping
    // to its enactment event.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process enactment event mapping id.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_START_EVENT_MAPPING", base = "PROCESS_START_EVENT_MAPPING", mandatory = false)
  public long procEvtMappingID = 0L;

  /**
   * The process enactment event id that the mapping is for
   */
  @DomainDefinitionAnnotation(main = "PROCESS_START_EVENT_ID", base = "PROCESS_START_EVENT_ID", mandatory = false)
  public long procStartEventID = 0L;

  /**
   * The field of the event class that is mapped.
   */
  @DomainDefinitionAnnotation(main = "EVENT_FIELD_MAPPED", base = "EVENT_FIELD_MAPPED", mandatory = false)
  public String eventField = "";

  /**
   * The name of the attribute on the process start WDO it is mapped to.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME", base = "WORKFLOW_NAME", mandatory = false)
  public String wdoAttribute = "";
}
