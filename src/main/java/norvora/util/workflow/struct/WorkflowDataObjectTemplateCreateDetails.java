package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The Create Workflow data object template to create a new workflow data
 * object.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateCreateDetails extends Struct<WorkflowDataObjectTemplateCreateDetails> {

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * category of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * Display name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME", mandatory = false, base = "WDO_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Description of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_DESCRIPTION", mandatory = false, base = "WDO_DESCRIPTION")
  public String description = "";

  /**
   * Indicate the data object to be list of data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_IS_LIST", mandatory = false, base = "WDO_IS_LIST")
  public boolean isListWDO = false;

  /**
   * The version identifier fixes the serialized form. This create struct carries no template ID or
   * version number, so neither can be supplied at creation; isListWDO defaults to false, meaning a
   * single object unless set.
   */
  private static final long serialVersionUID = -1432195038L;
}
