package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details for individual workflow data object attribute
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttributeDetails extends Struct<WorkflowDataObjectTemplateAttributeDetails> {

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
   * The version identifier fixes the serialized form. This struct holds no template ID or
   * attribute name, so it cannot identify an attribute on its own; it carries only the display
   * name, type and version.
   */
  private static final long serialVersionUID = -1189808913L;
}
