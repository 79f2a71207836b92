package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Allows TaskIDAndWorkflowDeadlineTime pair to be passed around together.
 */
public final class TaskIDAndWorkflowDeadlineTimeKey extends norvora.util.type.struct.Struct<TaskIDAndWorkflowDeadlineTimeKey> {


  /**
   * Pairs a task identifier with a deadline; both start at 0 and kZeroDateTime until set.
   */
  public TaskIDAndWorkflowDeadlineTimeKey(){}

  /** 
  * The unique identifier for this task.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  /** 
  * The task's due date and time.
  */
  @DomainDefinitionAnnotation(main="TASK_DEADLINE_TIME",
    mandatory=false, base="TASK_DEADLINE_TIME")
  public DateTime            deadlineTime = DateTime.kZeroDateTime;

  /**
   * Identifier for serialized instances; keep it unless the serialized form is meant to change.
   */
  private static final long serialVersionUID = 99956079L;
}
