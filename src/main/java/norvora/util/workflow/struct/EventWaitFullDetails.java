package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details of an event wait activity, its events and output mappings.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventWaitFullDetails extends Struct<EventWaitFullDetails> {

  /**
   * Fixed serialization identity of this struct.
   */
  private static final long serialVersionUID = -1875677221L;

  /**
   * Activity name of the event wait activity. Each WDO attribute ID field that follows is paired
   * with a string field recording whether that mapping is valid.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Whether the activity waits on all of its events.
   */
  @DomainDefinitionAnnotation(main = "WAIT_ON_ALL_EVENTS", mandatory = false, base = "WAIT_ON_ALL_EVENTS")
  public boolean waitOnAllEvents = false;

  /**
   * The WDO attribute id for where to store who raised this event.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String raisedBy = "";

  /**
   * Validity of the raisedBy mapping, held as a string rather than a boolean.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String raisedByUserMappingsIsValid = "";

  /**
   * The event output type attribute ID.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String eventType = "";

  /**
   * Validity of the eventType mapping.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String eventTypeMappingIsValid = "";

  /**
   * The event output data attribute ID.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String eventOutputData = "";

  /**
   * Validity of the eventOutputData mapping.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String eventOutputMappingIsValid = "";

  /**
   * The event time raised attribute ID.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String timeRaised = "";

  /**
   * Validity of the timeRaised mapping.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String timeRaisedMappingIsValid = "";

  /**
   * Version number, which is zero when unset.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Events the activity waits on. */
  public EventDetailsList events = new EventDetailsList();

  /** Informational messages. */
  public InformationalMessageList message = new InformationalMessageList();

}
