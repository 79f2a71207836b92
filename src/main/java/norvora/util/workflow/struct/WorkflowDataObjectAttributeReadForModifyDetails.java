package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of a WDO attribute read for modification.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeReadForModifyDetails extends
  Struct<WorkflowDataObjectAttributeReadForModifyDetails> {

  /**
   * No attribute name field exists here. The current name is kept in oldAttributeName, which is
   * the field to send back when modifying.
   */
  public WorkflowDataObjectAttributeReadForModifyDetails() {
    this.displayName = "";
    this.requiredForEnactment = false;
    this.type = "";
    // The versionNo read here is the one to pass in WorkflowDataObjectAttributeModifyDetails when
    // the attribute is updated.
    this.versionNo = 0;
    this.oldAttributeName = "";
    this.attributeValue = "";
    this.attributeValueType = "";
    this.processOutput = false;
  }

  /**
   * The display name of the WDO attribute.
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
   * The version number of the <code>WDOAttribute</code> class.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", base = "VERSION_NUM",
    mandatory = false)
  public int versionNo;

  /**
   * The current attribute name
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String oldAttributeName;

  /**
   * The Workflow Data Object Attribute (WDOAttr) value on the WDO.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_VALUE",
    base = "WDO_ATTRIBUTE_VALUE", mandatory = false)
  public String attributeValue;

  /**
   * Attribute value type
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_VALUE_TYPE",
    base = "CODE_TABLE_CODE", mandatory = false)
  public String attributeValueType;

  /**
   * Output Data Indicator
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_PROCESS_OUTPUT",
    base = "WDO_ATTRIBUTE_PROCESS_OUTPUT", mandatory = false)
  public boolean processOutput;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -1092064354L;

}
