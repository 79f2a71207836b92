package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of the process ID in the process definition entity.
 *
 */
public final class ProcessDefinitionIDDetails extends
  Struct<ProcessDefinitionIDDetails> 
{
  
  
  /**
   * Process identifier.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long
     processID = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 999795048L;

}
