/*
 * Describes one task found by a search on a business object and due date: its ID, priority and
 * status codes, deadline, the user who reserved it and a version number. Every field is optional
 * and starts at zero, an empty string or the zero date-time.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class SearchTasksByBizObjectAndDueDateDetails
  extends Struct<SearchTasksByBizObjectAndDueDateDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 1454831628L;
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false, base = "TASK_ID")
  public long taskID = 0L;
  /**
   * Priority and status hold code table codes (base CODE_TABLE_CODE), not display text.
   */
  @DomainDefinitionAnnotation(main = "TASK_PRIORITY", mandatory = false, base = "CODE_TABLE_CODE")
  public String priority = "";
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String status = "";
  /**
   * Defaults to DateTime.kZeroDateTime, so a row without a due date keeps that value rather than
   * null.
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime dueDateTime = DateTime.kZeroDateTime;
  @DomainDefinitionAnnotation(main = "USERNAME", mandatory = false, base = "USERNAME")
  public String reservedBy = "";
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
}
