package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Deadline identifier and deadline time.
 *
 *
 */
public final class WorkflowDeadlineIDAndTimeDetails extends Struct<WorkflowDeadlineIDAndTimeDetails> {

  /**
   * Unique ID of the Workflow task deadline.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long deadlineID = 0L;

  /**
   * Time and date for the triggering of the deadline.
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime deadlineTime = DateTime.kZeroDateTime;

  /**
   * The version identifier fixes the serialized form. deadlineTime defaults to
   * DateTime.kZeroDateTime, so an unset time is that zero value rather than null.
   */
  private static final long serialVersionUID = 99956079L;
}
