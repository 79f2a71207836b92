package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
public final class ProcInstWDOSnapshot extends
  Struct<ProcInstWDOSnapshot> 
{
  
  
  /**
   * A String encrypted BLOB representing the accept snap-shot of the context
   * WDO.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT",
    mandatory = false,
    base = "WDO_SNAPSHOT")
  public String
     wdoSnapshot = "";
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -1726826593L;

}
