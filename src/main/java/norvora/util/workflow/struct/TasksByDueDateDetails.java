/*
 * Holds one row of task data keyed by task ID: a priority code, the reserving user name, the
 * assignment time, a WDO snapshot string with its overflow flag, and the task's version number.
 * Every field is public and declared with a DomainDefinitionAnnotation marked mandatory = false.
 * Callers therefore read and write fields directly, and any field left unset keeps its default.
 * TasksByDueDateDetailsList collects these rows.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Return task details.
 *
 */
public final class TasksByDueDateDetails extends norvora.util.type.struct.Struct<TasksByDueDateDetails> {
  /**
   * Leaves each field at its declared default, so an unfilled instance has taskID 0, empty
   * strings, DateTime.kZeroDateTime, overflowInd false and versionNo 0.
   */
  public TasksByDueDateDetails() {
  }

  /** Task ID */
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false, base = "TASK_ID")
  public long taskID = 0L;

  /** Priority */
  @DomainDefinitionAnnotation(main = "TASK_PRIORITY", mandatory = false, base = "CODE_TABLE_CODE")
  public String priority = "";

  /** Reserved by */
  @DomainDefinitionAnnotation(main = "USERNAME", mandatory = false, base = "USERNAME")
  public String reservedBy = "";

  /** Assigned date time */
  @DomainDefinitionAnnotation(main = "TASK_TIMESTAMP", mandatory = false, base = "TASK_TIMESTAMP")
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  /** WDO snapshot */
  @DomainDefinitionAnnotation(main = "WDO_SNAPSHOT", mandatory = false, base = "WDO_SNAPSHOT")
  public String wdoSnapshot = "";

  /** WDO overflow indicator */
  @DomainDefinitionAnnotation(main = "WDO_OVERFLOW_IND", mandatory = false, base = "WDO_OVERFLOW_IND")
  public boolean overflowInd = false;

  /** Version number of the workflow task */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = -1674435477L;
}
