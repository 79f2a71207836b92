package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This struct is used to store deadline details configured
 * for that particular event wait activity event.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventWaitDeadlineModifyDetails
  extends Struct<EventWaitDeadlineModifyDetails> {

  /**
   * Fixed serialization identity of this struct.
   */
  private static final long serialVersionUID = -1108130040L;

  /** Template ID of the WDO. */
  @DomainDefinitionAnnotation(main = "WDO_ID",
    mandatory = false, base = "WDO_ID")
  public long wdoTemplateID = 0L;

  /** Dataitem attribute for which the deadline details are to be written */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String attributeName = "";

  /** Type of deadline handler to configure */
  @DomainDefinitionAnnotation(
    main = "TASK_DEADLINE_HANDLER",
    mandatory = false,
    base = "TASK_DEADLINE_HANDLER")
  public String deadlineHandler = "";

  /** Number of days */
  @DomainDefinitionAnnotation(
    main = "DEADLINE_HANDLER_NUM_DAYS",
    mandatory = false,
    base = "DEADLINE_HANDLER_NUM_DAYS")
  public int days = 0;

  /** Number of hours */
  @DomainDefinitionAnnotation(
    main = "DEADLINE_HANDLER_NUM_HOURS",
    mandatory = false,
    base = "DEADLINE_HANDLER_NUM_HOURS")
  public int hours = 0;

  /** Number of minutes */
  @DomainDefinitionAnnotation(
    main = "DEADLINE_HANDLER_NUM_MINUTES",
    mandatory = false,
    base = "DEADLINE_HANDLER_NUM_MINUTES")
  public int minutes = 0;

  /** WDO attribute ID for mapping deadline duration attribute */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String mappedDeadlineDuration = "";

  /** Workflow process ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /** Version number of the Deadline Handler configuration */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Version number of the Workflow Process */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /** Indicates whether to complete the activity or not on expiry of deadline */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean completeActivity = false;

  /** WDO attribute ID for mapping deadline expired attribute */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String durationExpired = "";

  /** WDO attribute ID for mapping deadline expiry time attribute */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String expiryTime = "";
}
