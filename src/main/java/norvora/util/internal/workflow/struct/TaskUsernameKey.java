/*
 * Holds three strings, a translation type code, a locale identifier and a username, each empty by
 * default.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TaskUsernameKey
  extends Struct<TaskUsernameKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATION_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * Same locale domain as in TaskProcessInstanceSearchKey.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_LOCALE",
    mandatory = false, base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";

  /**
   * The username uses its own USERNAME domain as both main and base.
   */
  @DomainDefinitionAnnotation(main = "USERNAME", mandatory = false,
    base = "USERNAME")
  public String username = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -226424645L;

}
