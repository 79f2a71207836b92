/*
 * Keys a task by its ID alone; it has the same single field and domain as TaskIDDetails.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TaskKey
  extends Struct<TaskKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false,
    base = "TASK_ID")
  public long taskID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 999795048L;

}
