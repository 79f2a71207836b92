/*
 * Holds the criteria for the task search by business object and due date: the object's ID and type
 * code, a from and to date-time window, and one task status code to leave out.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class SearchTasksByBizObjectAndDueDateKey
  extends Struct<SearchTasksByBizObjectAndDueDateKey>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 1857019935L;
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_ID", mandatory = false, base = "BIZ_OBJECT_ID")
  public long bizObjectID = 0L;
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String bizObjectType = "";
  /**
   * fromDateTime and toDateTime share the TASK_SEARCH_DATE domain and both start at kZeroDateTime,
   * so an unset bound keeps that value.
   */
  @DomainDefinitionAnnotation(main = "TASK_SEARCH_DATE", mandatory = false, base = "TASK_SEARCH_DATE")
  public DateTime fromDateTime = DateTime.kZeroDateTime;
  @DomainDefinitionAnnotation(main = "TASK_SEARCH_DATE", mandatory = false, base = "TASK_SEARCH_DATE")
  public DateTime toDateTime = DateTime.kZeroDateTime;
  /**
   * Holds a single status code, not a list; an empty string is the default.
   */
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String statusToIgnore = "";
}
