package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Structure containing a list of process instance WDO details.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcInstWDODataDtlsList extends
  Struct<ProcInstWDODataDtlsList> 
{
  
  
  /**
   * The process instance WDO details.
   */  
  public final ValueList<ProcInstWDODataDtls>
    dtls = new ValueList<ProcInstWDODataDtls>(ProcInstWDODataDtls.class);
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -350783982L;

}
