package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The modify Workflow data object template details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateModifyDetails extends Struct<WorkflowDataObjectTemplateModifyDetails> {

  /**
   * ID of the data object template.
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long templateID = 0L;

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Display name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME", mandatory = false, base = "WDO_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Category of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * Short description of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_DESCRIPTION", mandatory = false, base = "WDO_DESCRIPTION")
  public String description = "";

  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Boolean value indicating if its a single Workflow data object or a list.
   */
  @DomainDefinitionAnnotation(main = "WDO_IS_LIST", mandatory = false, base = "WDO_IS_LIST")
  public boolean isListWDO = false;

  /**
   * The version identifier fixes the serialized form. Modify carries templateID and versionNo
   * together, so a caller supplies both the template to change and its version; isListWDO, left
   * unset, sends false.
   */
  private static final long serialVersionUID = -882889167L;
}
