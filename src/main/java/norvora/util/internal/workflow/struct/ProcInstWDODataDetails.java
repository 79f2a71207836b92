package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to hold the details of process instance WDO data.
 *
 */
public final class ProcInstWDODataDetails extends
  Struct<ProcInstWDODataDetails> 
{
  
  
  /**
   * The name of the WDO.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_WDO_NAME",
    mandatory = false,
    base = "WORKFLOW_WDO_NAME")
  public String
     wdoName = "";  
  
  /**
   * The WDO attribute name.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_WDO_ATTRIBUTE_NAME",
    mandatory = false,
    base = "WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String
     wdoAttributeName = "";  
  
  /**
   * The WDO attribute value.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_WDO_ATTRIBUTE_VALUE",
    mandatory = false,
    base = "WORKFLOW_WDO_ATTRIBUTE_VALUE")
  public String
     wdoAttributeValue = "";  
  
  /**
   * The type of the WDO attribute. This type is used to convert the information
   * given in {@link #wdoAttributeValue} to and from its string based
   * representation.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String
     wdoAttributeType = "";
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 986343688L;

}
