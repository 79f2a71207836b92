package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details for individual workflow data object attribute modify.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttributeDetailsForModify extends Struct<WorkflowDataObjectTemplateAttributeDetailsForModify> {

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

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
   * Fully qualified name of the attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String fullyQualifiedAttributeName = "";

  /**
   * Version number.
   */

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The version identifier fixes the serialized form. Unlike its siblings, name here uses the
   * WDO_NAME domain rather than WDO_ATTRIBUTE_NAME, and fullyQualifiedAttributeName is a string
   * under the WDO_ATTRIBUTE_ID domain; keep these domains when adding fields.
   */
  private static final long serialVersionUID = -708022157L;
}
