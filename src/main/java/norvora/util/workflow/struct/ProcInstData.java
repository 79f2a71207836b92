package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains the details relating to a process instance data.
 * <p>
 * Process instance data is comprised of one WDO instance with all its attributes
 * and corresponding values.
 * <p>
 * The <b>wdoAttributeName</b> and the <b>wdoAttributeValue</b> fields of the
 * struct allows simple one dimensional list of attributes to be passed back.
 * <p>
 * The <b>wdoAttributeName</b> is comprised of the WDO attribute path and the
 * actual attribute name. The <b>wdoAttributeValue</b> is comprised of the
 * value that is associated with the keys in the list.
 */
public final class ProcInstData extends Struct<ProcInstData>{

  /**
   * The name of the main WDO.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_WDO_NAME", mandatory=false, base="WORKFLOW_WDO_NAME")
  public String wdoName = "";

  /**
   * The path of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_WDO_ATTRIBUTE_NAME", mandatory=false, base="WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String wdoAttributeName = "";

  /**
   * The value for the WDO attribute.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_WDO_ATTRIBUTE_VALUE", mandatory=false, base="WORKFLOW_WDO_ATTRIBUTE_VALUE")
  public String wdoAttributeValue = "";

  /**
   * The data type of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main="WDO_ATTRIBUTE_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String wdoAttributeType = "";

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 986343688L;

}
