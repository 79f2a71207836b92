package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectTemplateAttribute. It used to hold
 * individual WDO attribute details.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttribute extends Struct
  <WorkflowDataObjectTemplateAttribute> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 986343688L;

  /**
   * name attribute of the Workflow Data Object Possible values: Any
   */

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * This defines the type of attribute. Valid Values: Free Text Possible
   * values: Optional or Mandatory.
   */

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * The display name attribute for the attributes of a Workflow Data Object
   * Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_DISPLAY_NAME",
    mandatory = false, base = "WDO_ATTRIBUTE_DISPLAY_NAME")
  public String displayName = "";

  /**
   * The fully qualified attribute names for attributes of a Workflow Data
   * Object Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
    mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String fullyQualifiedAttributeName = "";
}
