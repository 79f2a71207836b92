package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * The FailedMessageDetails structure stores details about a workflow failed
 * message.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FailedMessageDetails extends Struct<FailedMessageDetails> {

  /**
   * Failed message ID.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_FAILED_MESSAGE_ID",
      mandatory = false,
      base = "WORKFLOW_FAILED_MESSAGE_ID"
  )
  public long failedMessageID = 0L;

  /**
   * Message type.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_MESSAGE_TYPE",
      mandatory = false,
      base = "WORKFLOW_MESSAGE_TYPE"
  )
  public String messageType = "";

  /**
   * The activity (for this message) instance ID.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_INST_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_INST_ID"
  )
  public long activityInstanceID = 0L;

  /**
   * The Process(this activity belongs to) Instance ID.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_INST_ID",
      mandatory = false,
      base = "WORKFLOW_PROCESS_INST_ID"
  )
  public long processInstanceID = 0L;

  /**
   * ID of the process, which this activity belongs to.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_ID",
      mandatory = false,
      base = "WORKFLOW_PROCESS_ID"
  )
  public long processID = 0L;

  /**
   * Version of the process, which this activity belongs to.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false,
      base = "WORKFLOW_PROCESS_VERSION"
  )
  public int processVersion = 0;

  /**
   * Name of the Process which this activity belongs to.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_NAME",
      mandatory = false,
      base = "WORKFLOW_PROCESS_NAME"
  )
  public String processName = "";

  /**
   * The time of failure.
   */

  @DomainDefinitionAnnotation(
      main = "LA_DATETIME",
      mandatory = false,
      base = "LA_DATETIME"
  )
  public DateTime failureTime = DateTime.kZeroDateTime;

  /**
   * The number of times the failure has been retried.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_FAILED_MESSAGE_RETRY_COUNT",
      mandatory = false,
      base = "WORKFLOW_FAILED_MESSAGE_RETRY_COUNT"
  )
  public int retryCount = 0;

  /**
   * Iteration id which indicates parallel branch that this messages belongs
   * to.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ITERATION_ID",
      mandatory = false,
      base = "WORKFLOW_ITERATION_ID"
  )
  public long iterationID = 0L;

  /**
   * Translated name of the Process which this activity belongs to.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_TRANSLATED_TEXT",
      mandatory = false,
      base = "WORKFLOW_PROCESS_TRANSLATED_TEXT"
  )
  public String processDisplayName = "";

  /**
   * Resolved Time of the Failed Message.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME",
      mandatory = false,
      base = "WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME"
  )
  public DateTime resolvedTime = DateTime.kZeroDateTime;

  /**
   * Status of the Failed Message.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_FAILED_MESSAGE_STATUS",
      mandatory = false,
      base = "WORKFLOW_FAILED_MESSAGE_STATUS"
  )
  public String messageStatus = "";
  /**
   * Fixed serialization identifier. Both DateTime fields default to the zero date-time rather than
   * null, so resolvedTime holding the zero value is how an unresolved message reads. A retryCount
   * of zero means no retry yet, not an unknown count. The iterationID separates messages from
   * parallel branches of one process instance, so processInstanceID alone does not identify a
   * branch.
   */
  private static final long serialVersionUID = -1265985756L;
}
