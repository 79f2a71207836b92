package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Provides the user name, due date range and status to ignore for task
 * searches.
 * 
 */
public final class TaskUsernameDueDateAndStatusToIgnoreKey extends Struct<TaskUsernameDueDateAndStatusToIgnoreKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -2024021581L;

  /** username */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

  /** From due date */
  @DomainDefinitionAnnotation(
    main = "TASK_SEARCH_DATE",
    base = "TASK_SEARCH_DATE",
    mandatory = false)
  public DateTime fromDate = DateTime.kZeroDateTime;

  /** To due date */
  @DomainDefinitionAnnotation(
    main = "TASK_SEARCH_DATE",
    base = "TASK_SEARCH_DATE",
    mandatory = false)
  public DateTime toDate = DateTime.kZeroDateTime;

  /** Status to ignore in task */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String statusToIgnore = "";

}
