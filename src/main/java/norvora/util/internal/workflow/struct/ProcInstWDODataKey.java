package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcInstWDODataKey extends
  Struct<ProcInstWDODataKey> 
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
  private static final long serialVersionUID = 137040931L;

}
