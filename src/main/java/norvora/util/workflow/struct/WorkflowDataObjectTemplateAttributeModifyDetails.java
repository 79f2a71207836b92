package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The modify Workflow data object template details updating individual
 * workflow data object attribute.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttributeModifyDetails extends
  Struct<WorkflowDataObjectTemplateAttributeModifyDetails> {

  /**
   * ID of the data object template.
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long templateID = 0L;

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Old Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String oldName = "";

  /**
   * Display name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_DISPLAY_NAME", mandatory = false, base = "WDO_ATTRIBUTE_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Type of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The version identifier fixes the serialized form. Both name and oldName share the same domain,
   * so a rename carries the old and new attribute names side by side; with no rename the two hold
   * the same value.
   */
  private static final long serialVersionUID = 1457739391L;
}
