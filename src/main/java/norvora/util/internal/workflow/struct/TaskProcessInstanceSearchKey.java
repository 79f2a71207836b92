/*
 * Combines a task ID, a boolean flag and two strings, a locale identifier and a translation type
 * code, into one key for searching process instances by task.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TaskProcessInstanceSearchKey
  extends Struct<TaskProcessInstanceSearchKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false,
    base = "TASK_ID")
  public long taskID = 0L;

  /**
   * A plain boolean in the TASK_SEARCH_ALL_STATUS domain that starts false until a caller sets it.
   */
  @DomainDefinitionAnnotation(main = "TASK_SEARCH_ALL_STATUS",
    mandatory = false, base = "TASK_SEARCH_ALL_STATUS")
  public boolean searchAllStatus = false;

  /**
   * The locale and translation type use the same domains as in TaskUsernameKey.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_LOCALE",
    mandatory = false, base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";

  /**
   * The translation type is based on a code-table code, not on its own domain.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATION_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -2135696197L;

}
