package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Task row details keyed by taskID, with priority, assigned, deadline and restart times and a
 * version number. It also holds a snapshot string, wdoSnapshot, and overflowInd, which defaults to
 * false. All times default to DateTime.kZeroDateTime, numeric fields default to zero, and strings
 * default to empty.
 */
public final class TaskBizObjectReservedByAndStatusDetails extends
    Struct<TaskBizObjectReservedByAndStatusDetails> {

  /**
   * TASK_ID
   * base: TASK_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false, base = "TASK_ID")
  public long taskID = 0L;

  /**
   * TASK_PRIORITY
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_PRIORITY", mandatory = false, base = "CODE_TABLE_CODE")
  public String priority = "";

  /**
   * TASK_TIMESTAMP
   * base: TASK_TIMESTAMP
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_TIMESTAMP", mandatory = false, base = "TASK_TIMESTAMP")
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  /**
   * TASK_DEADLINE_TIME
   * base: TASK_DEADLINE_TIME
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime deadlineDateTime = DateTime.kZeroDateTime;

  /**
   * TASK_TIMESTAMP
   * base: TASK_TIMESTAMP
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_TIMESTAMP", mandatory = false, base = "TASK_TIMESTAMP")
  public DateTime restartTime = DateTime.kZeroDateTime;

  /**
   * WDO_SNAPSHOT
   * base: WDO_SNAPSHOT
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_SNAPSHOT", mandatory = false, base = "WDO_SNAPSHOT")
  public String wdoSnapshot = "";

  /**
   * WDO_OVERFLOW_IND
   * base: WDO_OVERFLOW_IND
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_OVERFLOW_IND", mandatory = false, base = "WDO_OVERFLOW_IND")
  public boolean overflowInd = false;

  /**
   * VERSION_NUM
   * base: VERSION_NUM
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = -1449283113;
}
