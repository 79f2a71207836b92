package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * represents a modified version of the
 * <code>{@link TaskBizObjectStatusAndDueDateKey}</code>
 *
 */
public final class TaskBizObjectStatusAndStatusToIgnoreKey extends Struct<TaskBizObjectStatusAndStatusToIgnoreKey>{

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
   * the status to ignore in the search
   */
  @DomainDefinitionAnnotation(main="TASK_STATUS", mandatory=false, base="CODE_TABLE_CODE")
  public String statusToIgnore = "";

  /**
   * This key matches the due date key without the date range and adds a status to ignore. An empty
   * status to ignore is the default value.
   */
  private static final long serialVersionUID = -1561182440L;

}
