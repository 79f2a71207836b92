package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * A Count of tasks by task priority.
 */
public final class TaskPriorityCount extends norvora.util.type.struct.Struct<TaskPriorityCount> {


  /**
   * count is a long starting at 0L; priority starts as "" until set.
   */
  public TaskPriorityCount(){}

  /** 
  * The task's priority.
  */
  @DomainDefinitionAnnotation(main="TASK_PRIORITY",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              priority = "";

  /** 
  * A count of tasks.
  */
  @DomainDefinitionAnnotation(main="TASK_COUNT",
    mandatory=false, base="TASK_COUNT")
  public long                count = 0L;

  private static final long serialVersionUID = -276632772L;
}
