package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This data object is used to provide a reference to one attribute on a WDO template.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WDOTemplateAttributeKey extends Struct<WDOTemplateAttributeKey> {

  /**
   * Refers to the template by identifier and to the attribute by name; the pair selects one
   * attribute.
   */
  @DomainDefinitionAnnotation ( main="WDO_ID", base="WDO_ID", mandatory=false )
  public long wdoTemplateID = 0l;

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String attributeName = "";

  private static final long serialVersionUID = 137040931l;

}
