package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

public final class TaskReservedByAndDueDateDetails extends norvora.util.type.struct.Struct<TaskReservedByAndDueDateDetails> {


  /**
   * Carries versionNo beside the reservation and deadline so an update of these can be checked
   * against the stored version.
   */
  public TaskReservedByAndDueDateDetails(){}

  /** 
  * The username of the user whom the task is reserved to.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              reservedBy = "";

  /** 
  * The task's deadline date and time.
  */
  @DomainDefinitionAnnotation(main="TASK_DEADLINE_TIME",
    mandatory=false, base="TASK_DEADLINE_TIME")
  public DateTime            deadlineDateTime = DateTime.kZeroDateTime;

  /** 
  * Optimistic locking value.
  */
  @DomainDefinitionAnnotation(main="VERSION_NUM",
    mandatory=false, base="VERSION_NUM")
  public int                 versionNo = 0;

  /**
   * Equal to TaskReserveDetails's identifier.
   */
  private static final long serialVersionUID = 1829524903L;
}
