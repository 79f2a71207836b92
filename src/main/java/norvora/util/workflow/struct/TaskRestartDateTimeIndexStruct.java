package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the date time the current interruptible user task
 * started.
 *
 */
public final class TaskRestartDateTimeIndexStruct extends Struct<TaskRestartDateTimeIndexStruct> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1672866949L;

  /** The restartTime */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false)
  public DateTime restartTime = DateTime.kZeroDateTime;

}
