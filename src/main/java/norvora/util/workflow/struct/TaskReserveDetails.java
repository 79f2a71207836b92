package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Details needed to reserve a task for a user.
 */
public final class TaskReserveDetails extends norvora.util.type.struct.Struct<TaskReserveDetails> {


  /**
   * reservedBy, assignedDateTime and versionNo are set together when a task is reserved.
   */
  public TaskReserveDetails(){}

  /** 
  * The username of the user whom the task is reserved to.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              reservedBy = "";

  /** 
  * The task's last assignment time.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            assignedDateTime = DateTime.kZeroDateTime;

  /** 
  * Optimistic locking value.
  */
  @DomainDefinitionAnnotation(main="VERSION_NUM",
    mandatory=false, base="VERSION_NUM")
  public int                 versionNo = 0;

  /**
   * TaskReservedByAndDueDateDetails uses the same value.
   */
  private static final long serialVersionUID = 1829524903L;
}
