package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This struct is used to read deadline details configured for an event
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventWaitDeadlineFullDetails
  extends Struct<EventWaitDeadlineFullDetails> {

  /**
   * Fixed serialization identity of this struct.
   */
  private static final long serialVersionUID = -926608851L;

  /** Activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";

  /** String representation of deadline handler type */
  @DomainDefinitionAnnotation(
    main = "TASK_DEADLINE_HANDLER",
    mandatory = false,
    base = "TASK_DEADLINE_HANDLER")
  public String deadlineHandler = "";

  /** Deadline duration */
  @DomainDefinitionAnnotation(main = "DEADLINE_DURATION",
    mandatory = false,
    base = "DEADLINE_DURATION"
  )
  public String timeoutInterval = "";

  /** WDO attribute ID for mapping deadline duration attribute */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String mappedTimeoutInterval = "";

  /**
   * Indicates whether the deadline duration WDO attribute ID mapping is valid.
   */
  @DomainDefinitionAnnotation(
    main = "VALID_MAPPING_AS_STRING",
    mandatory = false,
    base = "VALID_MAPPING_AS_STRING")
  public String mappedTimeoutIntervalIsValid = "";

  /**
   * Version number of the deadline handler configuration.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Indicates whether or not to complete the activity on deadline expiry */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean completeActivity = false;

  /** WDO attribute ID for mapping deadline duration expired attribute */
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

  /** Indicates whether the duration expired attribute mapping is valid */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING",
    mandatory = false,
    base = "VALID_MAPPING_AS_STRING")
  public String isDurationExpiredValid = "";

  /** Indicates whether the expiry time attribute mapping is valid */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING",
    mandatory = false,
    base = "VALID_MAPPING_AS_STRING")
  public String isDeadlineExpiryTimeValid = "";

  /**
   * Stores details about BPO method mappings
   */
  public final ValueList<BPOMethodMappingDetails> dtls = new ValueList<BPOMethodMappingDetails>(
    BPOMethodMappingDetails.class);

  /** Informational messages */
  public InformationalMessageList info = new InformationalMessageList();

}
