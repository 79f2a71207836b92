package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of a workflow data object attribute metadata.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeMetadata extends
  Struct<WorkflowDataObjectAttributeMetadata> {

  /**
   * Each string is set to empty instead of null, so readers of an unfilled entry get an empty name
   * or type rather than a null.
   */
  public WorkflowDataObjectAttributeMetadata() {
    this.name = "";
    this.displayName = "";
    this.requiredForEnactment = false;
    this.type = "";
    // The qualified name and display name sit beside the plain ones and can differ from them. This
    // struct does not keep the two pairs in step.
    this.qualifiedAttributeName = "";
    this.qualifiedAttributeDisplayName = "";
  }

  /**
   * The name of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String name;

  /**
   * The name of the WDO attribute displayed on a page.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String displayName;

  /**
   * Flag to determine whether the WDO attribute is required at enactment.
   */
  @DomainDefinitionAnnotation(main = "REQUIRED_FOR_ENACTMENT",
    base = "REQUIRED_FOR_ENACTMENT", mandatory = false)
  public boolean requiredForEnactment;

  /**
   * The type of WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
    base = "CODE_TABLE_CODE", mandatory = false)
  public String type;

  /**
   * The fully qualified name of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String qualifiedAttributeName;

  /**
   * The fully qualified display name of the WDO attribute used on a page.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_DISPLAY_NAME",
    base = "WDO_ATTRIBUTE_DISPLAY_NAME", mandatory = false)
  public String qualifiedAttributeDisplayName;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = 678110658L;

}
