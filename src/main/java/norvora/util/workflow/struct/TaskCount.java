package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * a count of tasks.
 *
 */
public final class TaskCount extends Struct<TaskCount>{

  /**
   * the count of tasks
   */
  @DomainDefinitionAnnotation(main="TASK_COUNT", mandatory=false, base="TASK_COUNT")
  public long count = 0;

  /**
   * The count is a long starting at zero, so an empty result and an unset struct look the same.
   */
  private static final long serialVersionUID = 999795048L;

}
