package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Structure containing details of process definitions.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcessDefinitionDtlsList extends
  Struct<ProcessDefinitionDtlsList> 
{
  
  
  /**
   * The process definition details.
   */  
  public final ValueList<ProcessDefinitionDtls>
    dtls = new ValueList<ProcessDefinitionDtls>(ProcessDefinitionDtls.class);
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 428496086L;

}
