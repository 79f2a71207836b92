/*
 * Records one name/value pair of a workflow data object attribute, both held as strings that
 * default to empty.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class WDOAttributeSnapshot extends Struct<WDOAttributeSnapshot> {

  @DomainDefinitionAnnotation ( main="WORKFLOW_WDO_ATTRIBUTE_NAME", base="WORKFLOW_WDO_ATTRIBUTE_NAME", mandatory=false )
  public String name = "";

  /**
   * The value is held as text, whatever type the attribute has.
   */
  @DomainDefinitionAnnotation ( main="WORKFLOW_WDO_ATTRIBUTE_VALUE", base="WORKFLOW_WDO_ATTRIBUTE_VALUE", mandatory=false )
  public String value = "";

  private static final long serialVersionUID = -552084634l;

}
