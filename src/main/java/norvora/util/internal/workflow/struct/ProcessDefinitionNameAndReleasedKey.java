package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to hold the name and released status of a Prcoess Definition.
 *
 */
public final class ProcessDefinitionNameAndReleasedKey extends
  Struct<ProcessDefinitionNameAndReleasedKey> 
{
  
  
  /**
   * The name of the Process Definition.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String
     processName = "";  
  
  /**
   * The released status of the Process Definition.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean
     released = false;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 1319290812L;

}
