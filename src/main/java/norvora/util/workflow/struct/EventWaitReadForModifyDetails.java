package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Returns all details required to modify the configuration of an activity
 * which waits for events before the workflow can transition.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class EventWaitReadForModifyDetails extends Struct<EventWaitReadForModifyDetails> {

  /** Name of the activity to be modified */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false,
      base = "WORKFLOW_NAME"
  )
  public String activityName = "";

  /** Indicates the event wait activity should wait for one or  all of the events it is monitoring */

  @DomainDefinitionAnnotation(
      main = "WAIT_ON_ALL_EVENTS",
      mandatory = false,
      base = "WAIT_ON_ALL_EVENTS"
  )
  public boolean waitOnAllEvents = false;

  /** The user who raised the 1st event. WDO ATTRIBUTE NAME for Input Data 1. */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String raisedBy = "";

  /**
   * The event raised for the 1st event. WDO ATTRIBUTE NAME for Input Data 1.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String eventType = "";

  /**
   * The output data of the 1st event. WDO ATTRIBUTE NAME for Output Data 1.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String eventOutputData = "";

  /**
   * The time at which the 1st event was raised. WDO ATTRIBUTE NAME for Output
   * Data 2.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String timeRaised = "";

  /** The version number of the activity */

  @DomainDefinitionAnnotation(
      main = "VERSION_NUM",
      mandatory = false,
      base = "VERSION_NUM"
  )
  public int versionNo = 0;

  /**
   * A list of messages which describe the status of the modify operation.
   */

  public InformationalMessageList message = new InformationalMessageList();
  /**
   * Fixed serialization identifier. The message field is initialised to an empty list, so readers
   * can append informational messages without a null check; replacing that initialiser with null
   * would force every caller to guard it.
   */
  private static final long serialVersionUID = -1466700049L;
}
