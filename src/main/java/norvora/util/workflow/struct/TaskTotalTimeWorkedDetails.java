package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the task total time worked and the task version
 * number.
 * 
 */
public final class TaskTotalTimeWorkedDetails extends Struct<TaskTotalTimeWorkedDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1217002891L;

  /** The totalTimeWorked */
  @DomainDefinitionAnnotation(
    main = "TASK_TOTAL_TIME_WORKED",
    base = "TASK_TOTAL_TIME_WORKED",
    mandatory = false)
  public int totalTimeWorked = 0;

  /** The versionNo */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo = 0;

}
