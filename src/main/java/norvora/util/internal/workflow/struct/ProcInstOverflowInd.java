package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
public final class ProcInstOverflowInd extends
  Struct<ProcInstOverflowInd> 
{
  
  
  /**
   * Indicates if there is overflow of this WDO.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_OVERFLOW_IND",
    mandatory = false,
    base = "WDO_OVERFLOW_IND")
  public boolean
     overflowInd = false;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -1970960280L;

}
