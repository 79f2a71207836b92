package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
public final class ProcInstPIDVerIdxStruct extends
  Struct<ProcInstPIDVerIdxStruct> 
{
  
  
  /**
   * PK of the process definition table, common across different versions
   * of the same process.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long
     processID = 0;  
  
  /**
   * The version of the process that this instance is associated with
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int
     processVersion = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 1127956821L;

}
