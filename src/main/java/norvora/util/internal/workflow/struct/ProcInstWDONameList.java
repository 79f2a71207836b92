package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Compound structure.
 *
 */
public final class ProcInstWDONameList extends
  Struct<ProcInstWDONameList> 
{
  
  
  /**
   * The composite compound list.
   */  
  public final ValueList<ProcInstWDOName>
    dtls = new ValueList<ProcInstWDOName>(ProcInstWDOName.class);
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 1154083217L;

}
