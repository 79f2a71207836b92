/*
 * Describes one WDO attribute as a name/value pair of strings plus an int index, and serves as the
 * element type of ListWDOInstanceDataList.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ListWDOInstanceData extends Struct<ListWDOInstanceData> {

  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_NAME",
    mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String wdoAttributeName = "";
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_VALUE",
    mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_VALUE")
  public String wdoAttributeValue = "";
  
  /**
   * An int field, although it is tagged with the LONG_TYPE domain; starts at 0.
   */
  @DomainDefinitionAnnotation(main = "LONG_TYPE",
    mandatory = false, base = "LONG_TYPE")
  public int index = 0;

  private static final long serialVersionUID = -1189808913L;

}
