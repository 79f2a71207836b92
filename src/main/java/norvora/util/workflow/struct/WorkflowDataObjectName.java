package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectName. It holds the name of a
 * workflow data object and its attribute required type.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectName extends Struct
  <WorkflowDataObjectName> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = -552084634L;

  /**
   * Name of the workflow data object Valid values: A sequence of characters
   * that can contain only letters with no spaces, digits and underscores - The
   * name must not end in an underscore. - The name must begin with a letter and
   * be unique
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_NAME",
    mandatory = false, base = "WORKFLOW_WDO_NAME")
  public String workflowDataObjectName = "";

  /**
   * Defines the type of attribute. Valid Values: Free Text Possible values: If
   * the workflow data object's attribute is required then "Mandatory". Else if
   * the workflow data object's attribute is optional then "Optional".
   */

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String workflowDataObjectAttributeRequiredType = "";
}
