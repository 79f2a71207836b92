package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the <code>ProcessDefinition</code> entity.
 *
 */
public final class ProcessDefinitionReleasedKey extends
  Struct<ProcessDefinitionReleasedKey> 
{
  
  
  /**
   * Key Released status of the process.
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
  private static final long serialVersionUID = -1970960280L;

}
