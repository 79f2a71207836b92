package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * A struct holding the search details of a task.
 * 
 */
public final class TaskSearchDetails extends Struct<TaskSearchDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 688747810L;

  /** The taskID */
  @DomainDefinitionAnnotation(
    main = "TASK_ID",
    base = "TASK_ID",
    mandatory = false)
  public long taskID = 0L;

  /** The task priority */
  @DomainDefinitionAnnotation(
    main = "TASK_PRIORITY",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String priority = "";

  /** The task assignedDateTime */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false)
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  /** The task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

  /** The task dueDateTime */
  @DomainDefinitionAnnotation(
    main = "TASK_DEADLINE_TIME",
    base = "TASK_DEADLINE_TIME",
    mandatory = false)
  public DateTime dueDateTime = DateTime.kZeroDateTime;

  /** The task restartTime - only used for interruptible tasks */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false)
  public DateTime restartTime = DateTime.kZeroDateTime;

  /** The wdoSnapshot */
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT",
    base = "WDO_SNAPSHOT",
    mandatory = false)
  public String wdoSnapshot = "";

  /** The overflowInd */
  @DomainDefinitionAnnotation(
    main = "WDO_OVERFLOW_IND",
    base = "WDO_OVERFLOW_IND",
    mandatory = false)
  public boolean overflowInd = false;

  /** The versionNo */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo = 0;

}
