package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Override the matching of an event between what is provided on the event
 * raise and what is being waited on. This is achieved by overriding how the
 * event is raised, the following fields indicate the permitted overrides.
 *
 */

public final class EventWaitOverrideDetails extends Struct<EventWaitOverrideDetails> {

  /**
   * Indicates the Event identifier, that is the string value that is recorded
   * against the event.
   */

  @DomainDefinitionAnnotation(
      main = "EVENT_TYPE",
      mandatory = false,
      base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * Indicates the Event category. These are derived values that are common
   * across Event identifiers
   */

  @DomainDefinitionAnnotation(
      main = "EVENT_CLASS",
      mandatory = false,
      base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /**
   * Indicates the Event output data value. Only applicable if output data
   * matching is configured.
   */

  @DomainDefinitionAnnotation(
      main = "EVENT_DATA",
      mandatory = false,
      base = "EVENT_DATA"
  )
  public long eventOutputData = 0L;

  /**
   * Indicates the user name that indicates the user responsible for raising
   * the event.
   */

  @DomainDefinitionAnnotation(
      main = "EVENT_RAISED_BY_USER",
      mandatory = false,
      base = "EVENT_RAISED_BY_USER"
  )
  public String raisedByUser = "";

  /**
   * Indicates the activity instance id where the event is being waited on.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_INST_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_INST_ID"
  )
  public long activityInstanceID = 0L;

  /**
   * Indicates the index of the event for which the matching is being
   * overridden.
   */

  @DomainDefinitionAnnotation(
      main = "POSITION_IN_LIST",
      mandatory = false,
      base = "POSITION_IN_LIST"
  )
  public int eventIndex = 0;
  /**
   * Fixed serialization identifier. Note that eventOutputData is a long here while the modify and
   * read-for-modify structs hold a String attribute name under the same field name; converting
   * between them needs an explicit mapping rather than field copying by name. An eventIndex of
   * zero is a legitimate position as well as the default, so an unset index cannot be told apart
   * from the first event.
   */
  private static final long serialVersionUID = 1638791892L;
}
