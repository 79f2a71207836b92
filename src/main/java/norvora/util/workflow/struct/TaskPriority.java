/*
 * Pairs a task's priority, a code-table code per its annotation base, with the optimistic locking
 * versionNo; a new instance has an empty priority and version 0.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Priority details of a task.
 */
public final class TaskPriority extends norvora.util.type.struct.Struct<TaskPriority> {


  public TaskPriority(){}

  /** 
  * The task's priority.
  */
  @DomainDefinitionAnnotation(main="TASK_PRIORITY",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              priority = "";

  /** 
  * Optimistic locking value.
  */
  @DomainDefinitionAnnotation(main="VERSION_NUM",
    mandatory=false, base="VERSION_NUM")
  public int                 versionNo = 0;

  private static final long serialVersionUID = -1172083502L;
}
