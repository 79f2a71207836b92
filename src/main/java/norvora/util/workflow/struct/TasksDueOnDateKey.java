/*
 * Carries search criteria for tasks: a business object type code and ID, a deadline window, a byte
 * reserved-by indicator and one task status code to exclude. The window is given by from and to
 * date-times that share the TASK_DEADLINE_TIME domain. All fields are public, optional per their
 * annotations, and start at empty, zero or DateTime.kZeroDateTime, so a caller sets only the
 * criteria it needs.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Task due on date.
 *
 */
public final class TasksDueOnDateKey extends norvora.util.type.struct.Struct<TasksDueOnDateKey> {
  /**
   * Sets nothing, so both deadline bounds start as DateTime.kZeroDateTime and reservedByInd as 0
   * until the caller assigns them.
   */
  public TasksDueOnDateKey() {
  }

  /** Business object type */
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String bizObjectType = "";

  /** Business object ID */
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_ID", mandatory = false, base = "BIZ_OBJECT_ID")
  public long bizObjectID = 0L;

  /** From deadline date time */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime fromDeadlineDateTime = DateTime.kZeroDateTime;

  /** To deadline date time */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime toDeadlineDateTime = DateTime.kZeroDateTime;

  /** Reserved by indicator */
  @DomainDefinitionAnnotation(main = "SEARCH_INDICATOR", mandatory = false, base = "SEARCH_INDICATOR")
  public byte reservedByInd = 0;

  /** Workflow status to ignore */
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String statusToIgnore = "";

  private static final long serialVersionUID = 1496160708L;
}
