package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The Delete Workflow data object template details for individual workflow
 * data object attribute.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttributeDeleteKey extends Struct<WorkflowDataObjectTemplateAttributeDeleteKey> {

  /**
   * ID of the data object template.
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long wdoTemplateID = 0L;

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String attributeName = "";

  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The version identifier ties serialized form to this field set. The key names the attribute by
   * wdoTemplateID and attributeName, and versionNo is carried alongside them, so a deleting caller
   * fills all three.
   */
  private static final long serialVersionUID = -1404564459L;
}
