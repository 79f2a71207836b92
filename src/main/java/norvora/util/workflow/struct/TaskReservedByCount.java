package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A simple Struct which holds a count of the number
 * of User Tasks.
 *
 */
public final class TaskReservedByCount extends Struct<TaskReservedByCount> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 999795048L;

  /** The numberOfRecords */
  @DomainDefinitionAnnotation(
    main = "TASK_COUNT",
    base = "TASK_COUNT",
    mandatory = false)
  public long numberOfRecords = 0L;

}
