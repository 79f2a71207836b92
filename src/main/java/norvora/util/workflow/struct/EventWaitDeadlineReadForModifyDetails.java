package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This struct is used to read existing event wait deadline
 * configuration details
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventWaitDeadlineReadForModifyDetails
  extends Struct<EventWaitDeadlineReadForModifyDetails> {

  /**
   * Fixed serialization identity of this struct.
   */
  private static final long serialVersionUID = -16129399L;

  /** Type of deadline handler */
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

  /** Mapped deadline duration */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String mappedDeadlineDuration = "";

  /** Version number */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";

  /** Indicates whether to complete the activity on deadline expiry */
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

  /** String representation of filter type */
  @DomainDefinitionAnnotation(main = "FILTER_TYPE",
    mandatory = false,
    base = "FILTER_TYPE")
  public String filterType = "";

}
