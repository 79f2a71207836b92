package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This data object is used to provide a reference to a WDO template.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WDOTemplateKey extends Struct<WDOTemplateKey> {

  /**
   * The template identifier alone; zero when unset.
   */
  @DomainDefinitionAnnotation ( main="WDO_ID", base="WDO_ID", mandatory=false )
  public long wdoTemplateID = 0l;

  private static final long serialVersionUID = 999795048l;

}
