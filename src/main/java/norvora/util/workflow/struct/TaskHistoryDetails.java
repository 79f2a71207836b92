package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * One line of a task's history as shown to a reader: who, when and a description, with no change
 * type or old and new values.
 */
public final class TaskHistoryDetails extends norvora.util.type.struct.Struct<TaskHistoryDetails> {


  /**
   * All fields default to 0, "" or kZeroDateTime until set.
   */
  public TaskHistoryDetails(){}

  /** 
  * The unique identifier for this task history line item.
  */
  @DomainDefinitionAnnotation(main="TASK_HISTORY_ID",
    mandatory=false, base="TASK_HISTORY_ID")
  public long                taskHistoryID = 0L;

  /** 
  * The system id of the task that this change affects.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  /** 
  * The date and time that the change occurred.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            changeTime = DateTime.kZeroDateTime;

  /** 
  * The name of the user who most recently acted upon the task.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              userName = "";

  /** 
  * A human readable description of the change that occurred.
  */
  @DomainDefinitionAnnotation(main="TASK_CHANGE_COMMENT",
    mandatory=false, base="TASK_CHANGE_COMMENT")
  public String              description = "";

  /**
   * Identifier for serialized instances; keep it unless the serialized form is meant to change.
   */
  private static final long serialVersionUID = 369017635L;
}
