package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Store event details
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventFullDetails extends Struct<EventFullDetails> {

  /**
   * Fixed serialization identity of this struct. It must stay stable for stored or transmitted
   * instances to deserialize.
   */
  private static final long serialVersionUID = 419101945L;

  /**
   * Activity name that owns the event. Every string field here defaults to "", so callers can test
   * emptiness without a null check.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /** The event identifier. */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER", mandatory = false, base = "EVENT_IDENTIFER")
  public long identifier = 0L;

  /**
   * Event class, kept separate from the type so each can be shown or validated alone. The combined
   * form is held in fullyQualifiedEventTypeName.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * Event type within the event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", mandatory = false, base = "EVENT_TYPE")
  public String eventType = "";

  /**
   * Combined class and type. It shares the EVENT_CLASS_AND_TYPE domain that the modify structs use
   * for eventClassAndType, so values can pass between the two structs unchanged.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String fullyQualifiedEventTypeName = "";

  /**
   * Indicates whether the event match data WDO attribute ID mapping is valid.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String eventMatchDataIsValid = "";

  /**
   * Name of the WDO for the multiple occurring event list.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String multipleOccurringEventListWDOName = "";

  /**
   * Indicates whether the multiple occurring event list WDO mapping is valid.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String multipleOccurringEventListWDOIsValid = "";

  /**
   * Version number, which is zero when unset.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * WDO attribute ID holding the event match data.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA", mandatory = false, base = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA")
  public String eventMatchData = "";

  /**
   * Indicates whether the event is valid.
   */
  @DomainDefinitionAnnotation(main = "VALID_EVENT_AS_STRING", mandatory = false, base = "VALID_EVENT_AS_STRING")
  public String eventIsValid = "";

  /**
   * Informational messages.
   */
  public InformationalMessageList message = new InformationalMessageList();

}
