package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Failed message details
 */
public final class FailedMessageDtls extends
  norvora.util.type.struct.Struct<FailedMessageDtls> {

  /**
   * ID of failed message.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_ID",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_ID"
  )
  public long failedMessageID = 0L;

  /**
   * ID of process instance.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID"
  )
  public long processInstanceID = 0L;

  /**
   * The type of message whose failure is being tracked.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_MESSAGE_TYPE",
    mandatory = false,
    base = "WORKFLOW_MESSAGE_TYPE"
  )
  public String messageType = "";

  /**
   * Time of message failure.
   */
  @DomainDefinitionAnnotation(
    main = "LA_DATETIME",
    mandatory = false,
    base = "LA_DATETIME"
  )
  public DateTime failureTime = DateTime.kZeroDateTime;

  /**
   * Number of times that the message sending has been tried.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_RETRY_COUNT",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_RETRY_COUNT"
  )
  public int retryCount = 0;

  /**
   * ID of activity instance that encountered a message failure.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID"
  )
  public long activityInstanceID = 0L;

  /**
   * ID of group iteration relevant to the activity.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ITERATION_ID",
    mandatory = false,
    base = "WORKFLOW_ITERATION_ID"
  )
  public long iterationID = 0L;

  /**
   * Status of the failed messgage.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_STATUS",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_STATUS"
  )
  public String messageStatus = "";

  /**
   * The time when the failed message was resolved.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME"
  )
  public DateTime resolvedTime = DateTime.kZeroDateTime;

  /**
   * Fixed serialization identifier; keep it stable so serialized failure records stay readable.
   * failureTime and resolvedTime default to DateTime.kZeroDateTime rather than null, so an
   * unresolved message still carries a non-null resolvedTime and code must compare against that
   * constant instead of checking for null. retryCount starts at zero and iterationID at zero when
   * no group iteration applies.
   */
  private static final long serialVersionUID = -2078322073L;
}
