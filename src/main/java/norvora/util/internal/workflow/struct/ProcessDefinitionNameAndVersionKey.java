package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to hold the name and version of a process definition.
 *
 */
public final class ProcessDefinitionNameAndVersionKey extends
  Struct<ProcessDefinitionNameAndVersionKey> 
{
  
  
  /**
   * The name of the process definition.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String
     processName = "";  
  
  /**
   * The Version for this particular process definition.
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
  private static final long serialVersionUID = -1172083502L;

}
