package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * represents the key by which tasks related to a specific business object are
 * found.
 *
 */
public final class TaskBizObjectStatusAndDueDateKey extends Struct<TaskBizObjectStatusAndDueDateKey>{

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
   * Both date bounds default to the zero date time, so a key built without setting them carries
   * that value as its range ends. All fields are optional by their annotations.
   */
  private static final long serialVersionUID = 160906661L;

}
