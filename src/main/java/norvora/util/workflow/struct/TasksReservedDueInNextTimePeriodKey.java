package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Key details for tasks due in time period.
 *
 */
public final class TasksReservedDueInNextTimePeriodKey extends norvora.util.type.struct.Struct<TasksReservedDueInNextTimePeriodKey> {
  /**
   * Same range and reservation fields as TasksDueOnDateKey, but with no status-to-ignore filter.
   * Both deadline bounds default to the zero date time.
   */
  public TasksReservedDueInNextTimePeriodKey() {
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

  /**
   * Serialized form identity; changing it breaks compatibility with stored instances.
   */
  private static final long serialVersionUID = -1172466444L;
}
