package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Provides data a common input data for search queries
 * 
 */
public final class TaskUserBizObjectStatusAndDueDate extends Struct<TaskUserBizObjectStatusAndDueDate> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 958574413L;

  /** The username */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

  /** The bizObjectID */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_ID",
    base = "BIZ_OBJECT_ID",
    mandatory = false)
  public long bizObjectID = 0L;

  /** The biz object type */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_TYPE",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String bizObjectType = "";

  /** The Task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

  /** The fromDate */
  @DomainDefinitionAnnotation(
    main = "TASK_SEARCH_DATE",
    base = "TASK_SEARCH_DATE",
    mandatory = false)
  public DateTime fromDate = DateTime.kZeroDateTime;

  /** The toDate */
  @DomainDefinitionAnnotation(
    main = "TASK_SEARCH_DATE",
    base = "TASK_SEARCH_DATE",
    mandatory = false)
  public DateTime toDate = DateTime.kZeroDateTime;

}
