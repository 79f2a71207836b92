package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of a WDO attribute read.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeReadDetails extends
  Struct<WorkflowDataObjectAttributeReadDetails> {

  /**
   * Default constructor for the class
   * <code>WorkflowDataObjectAttributeReadDetails</code>
   */
  public WorkflowDataObjectAttributeReadDetails() {

    // Every field starts with a non-null default, so callers can read any field of a read result
    // without checking for null.
    this.requiredAtEnactment = false;
    this.attributeName = "";
    this.attributeType = "";
    // wdoDisplayName holds the display name of the WDO, not of the attribute, even though it uses
    // the attribute display-name domain.
    this.wdoDisplayName = "";
    this.attributeValue = "";
    // attributeValueType states how attributeValue is to be read, and it stays empty when no value
    // is set.
    this.attributeValueType = "";
    this.processOutput = false;
  }

  /**
   * Flag to determine whether the WDO attribute is required at enactment.
   */
  @DomainDefinitionAnnotation(main = "REQUIRED_FOR_ENACTMENT",
    base = "REQUIRED_FOR_ENACTMENT", mandatory = false)
  public boolean requiredAtEnactment;

  /**
   * The WDO attribute name.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String attributeName;

  /**
   * The type of WDO attribute.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
    base = "CODE_TABLE_CODE", mandatory = false)
  public String attributeType;

  /**
   * The display name of the WDO.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_DISPLAY_NAME",
    base = "WDO_ATTRIBUTE_DISPLAY_NAME", mandatory = false)
  public String wdoDisplayName;

  /**
   * The value of the WDO attribute
   *
   */

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_VALUE",
    base = "WDO_ATTRIBUTE_VALUE", mandatory = false)
  public String attributeValue;

  /**
   * Value type of the WDO attribute value.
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
  private static final long serialVersionUID = -731941885L;

}
