/*
 * Key struct that names a task by taskID alone, defaulting to 0L; unlike TaskKey it carries no
 * INTERNAL access level annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class TaskIDKey extends norvora.util.type.struct.Struct<TaskIDKey> {


  public TaskIDKey(){}

  /** 
  * The unique identifier for this task.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  private static final long serialVersionUID = 999795048L;
}
