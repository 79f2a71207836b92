package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * represents a modified version of the
 * <code>{@link TaskBizObjectStatusAndStatusToIgnoreKey}</code>
 *
 */
public final class TaskBizObjectStatusDueDateAndStatusToIgnoreKey extends Struct<TaskBizObjectStatusDueDateAndStatusToIgnoreKey>{

  /**
   * the ID of the business object entity
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ID", mandatory=false, base="BIZ_OBJECT_ID")
  public long bizObjectID = 0;

  /**
   * the type of the business object
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String bizObjectType = "";

  /**
   * the current status of the tasks to fetch
   */
  @DomainDefinitionAnnotation(main="TASK_STATUS", mandatory=false, base="CODE_TABLE_CODE")
  public String status = "";

  /**
   * begin the date range to search by
   */
  @DomainDefinitionAnnotation(main="TASK_SEARCH_DATE", mandatory=false, base="TASK_SEARCH_DATE")
  public DateTime fromDate = DateTime.kZeroDateTime;

  /**
   * end the date range to search by
   */
  @DomainDefinitionAnnotation(main="TASK_SEARCH_DATE", mandatory=false, base="TASK_SEARCH_DATE")
  public DateTime toDate = DateTime.kZeroDateTime;

  /**
   * the status to ignore in the search
   */
  @DomainDefinitionAnnotation(main="TASK_STATUS", mandatory=false, base="CODE_TABLE_CODE")
  public String statusToIgnore = "";

  /**
   * This key combines the date range with the status to ignore. Both bounds share the
   * TASK_SEARCH_DATE domain, and all fields default to zero, empty or the zero date time, so an
   * unset field is indistinguishable from one set to that value.
   */
  private static final long serialVersionUID = -1506498201L;

}
