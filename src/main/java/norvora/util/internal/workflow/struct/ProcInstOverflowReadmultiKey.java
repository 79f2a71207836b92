package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
public final class ProcInstOverflowReadmultiKey extends
  Struct<ProcInstOverflowReadmultiKey> 
{
  
  
  /**
   * The process instance ID.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID")
  public long
     processInstanceID = 0;  
  
  /**
   * Workflow WDO name for an existing workflow process instance.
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
  private static final long serialVersionUID = 137040931L;

}
