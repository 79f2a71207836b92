/*
 * Carries one task ID as a long in the TASK_ID domain, starting at zero.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TaskIDDetails
  extends Struct<TaskIDDetails> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false,
    base = "TASK_ID")
  public long taskID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 999795048L;

}
