package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This is a struct class for defining task action details.
 *
 */
public final class TaskActionDetails extends
  Struct<TaskActionDetails> {

  /**
   * LOCALIZED_STRING
   * base: LOCALIZED_STRING
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING", mandatory = false, base = "LOCALIZED_STRING")
  public String message = "";

  /**
   * ACTION_URL
   * base: ACTION_URL
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "ACTION_URL", mandatory = false, base = "ACTION_URL")
  public String actionURL = "";

  /**
   * PRINCIPAL_ACTION_IND
   * base: PRINCIPAL_ACTION_IND
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "PRINCIPAL_ACTION_IND", mandatory = false, base = "PRINCIPAL_ACTION_IND")
  public boolean principalActionInd = false;

  /**
   * Serialization identifier, kept stable across compatible changes. The message and actionURL
   * fields default to empty strings. The principalActionInd field defaults to false, so an action
   * is not the principal one unless it is set explicitly.
   */
  private static final long serialVersionUID = -1225916666;
}
