package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A class to hold the list of name and version of  process definition.
 *
 */
public final class ProcessDefinitionNameAndVersionKeyList extends
  Struct<ProcessDefinitionNameAndVersionKeyList> 
{
  
  
  /**
   * The key to determine the list of Process Definitions.
   */  
  public final ValueList<ProcessDefinitionNameAndVersionKey>
    dtls = new ValueList<ProcessDefinitionNameAndVersionKey>(ProcessDefinitionNameAndVersionKey.class);
  
  /**
   * Generated serialization identifier.
   */
  private static final long serialVersionUID = 1281265262L;

}
