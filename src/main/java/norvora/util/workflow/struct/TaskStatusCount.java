package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A Struct containing the task status string and the count of tasks in this
 * state.
 * 
 */
public final class TaskStatusCount extends Struct<TaskStatusCount> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -276632772L;

  /** The task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

  /** The counted objects */
  @DomainDefinitionAnnotation(
    main = "TASK_COUNT",
    base = "TASK_COUNT",
    mandatory = false)
  public long count = 0L;

}
