package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the date time the current interruptible user task
 * started and the task version number.
 *
 */
public final class TaskRestartTimeDetails extends Struct<TaskRestartTimeDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1156336512L;

  /** The restartTime */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false)
  public DateTime restartTime = DateTime.kZeroDateTime;

  /** The versionNo */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo = 0;

}
