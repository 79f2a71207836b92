package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details for modifying a WDO attribute.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeModifyDetails
  extends
  Struct<WorkflowDataObjectAttributeModifyDetails> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectAttributeModifyDetails() {
    // Each field starts empty, zero or false, so a caller sets only the values that apply and the
    // rest arrive as blanks.
    this.attributeName = "";
    this.attributeDisplayName = "";
    this.requiredForEnactment = false;
    this.type = "";
    this.processID = 0;
    this.processVersionNo = 0;
    // versionNo is the version of the attribute record. It is not the process version held in
    // processVersionNo, and the two must not be mixed up.
    this.versionNo = 0;
    this.workflowDataObjectName = "";
    // oldAttributeName is the name currently stored and attributeName is the new one, so a rename
    // sets both. When the name does not change, both can hold the same value.
    this.oldAttributeName = "";
    this.attributeValue = "";
    // attributeValueType describes the type of attributeValue, so the two should be set together
    // when a value is given.
    this.attributeValueType = "";
    // processOutput starts false, so an attribute is not marked as process output unless a caller
    // sets it.
    this.processOutput = false;
  }

  /**
   * The name of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String attributeName;

  /**
   * The display name of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String attributeDisplayName;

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
   * The process identifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID;

  /**
   * The process version number.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    base = "WORKFLOW_PROCESS_VERSION", mandatory = false)
  public int processVersionNo;

  /**
   * The version number of the <code>WDOAttribute</code> class.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", base = "VERSION_NUM",
    mandatory = false)
  public int versionNo;

  /**
   * The name of the Workflow Data Object (WDO) that has these attributes.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", base = "WORKFLOW_NAME",
    mandatory = false)
  public String workflowDataObjectName;

  /**
   * The Workflow Data Object Attribute (WDOAttr) name that the user wants to
   * change.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String oldAttributeName;

  /**
   * The Workflow Data Object Attribute (WDOAttr) value that the user is setting
   * the WDOAttr to.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_VALUE",
    base = "WDO_ATTRIBUTE_VALUE", mandatory = false)
  public String attributeValue;


  /**
   * The Workflow Data Object attribute value type.
   *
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
  private static final long serialVersionUID = 1096365385L;

}
