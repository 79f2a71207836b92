package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the task status, reservedBy, total time worked,
 * assigned date time and task version number.
 * 
 */
public final class TaskSummaryDetails extends Struct<TaskSummaryDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1900930230L;

  /** The task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

  /** The reservedBy */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String reservedBy = "";

  /** The totalTimeWorked */
  @DomainDefinitionAnnotation(
    main = "TASK_TOTAL_TIME_WORKED",
    base = "TASK_TOTAL_TIME_WORKED",
    mandatory = false)
  public int totalTimeWorked = 0;

  /** The assignedDateTime */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false)
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  /** The versionNo */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo = 0;

}
