package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
public final class ProcInstWDOName extends
  Struct<ProcInstWDOName> 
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
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -1726826593L;

}
