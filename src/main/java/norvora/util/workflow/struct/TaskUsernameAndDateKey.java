package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Provides data a common input data for search queries
 * 
 */
public final class TaskUsernameAndDateKey extends Struct<TaskUsernameAndDateKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 1861746660L;

  /** UserName */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

  /** from due date */
  @DomainDefinitionAnnotation(
    main = "TASK_SEARCH_DATE",
    base = "TASK_SEARCH_DATE",
    mandatory = false)
  public DateTime fromDate = DateTime.kZeroDateTime;

  /** to due date */
  @DomainDefinitionAnnotation(
    main = "TASK_SEARCH_DATE",
    base = "TASK_SEARCH_DATE",
    mandatory = false)
  public DateTime toDate = DateTime.kZeroDateTime;

}
