package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The complete details of Workflow data object template.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateFullDetails extends Struct<WorkflowDataObjectTemplateFullDetails> {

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
   * Boolean value indicating if its a single Workflow data object or a list.
   */
  @DomainDefinitionAnnotation(main = "WDO_IS_LIST", mandatory = false, base = "WDO_IS_LIST")
  public boolean isListWDO = false;

  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Attributes associated into an Workflow data object.
   */
  public WorkflowDataObjectTemplateAttributeList attribute = new WorkflowDataObjectTemplateAttributeList();

  /**
   * The version identifier fixes the serialized form. The attribute field is not final, unlike the
   * list fields elsewhere, so it can be replaced; it starts as an empty list rather than null.
   * isListWDO defaults to false and versionNo to zero.
   */
  private static final long serialVersionUID = -319286993L;
}
