package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the WDO snapshot details.
 *
 */
public final class ProcInstWDOSnapshotDetails extends
  Struct<ProcInstWDOSnapshotDetails> 
{
  
  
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
   * Indicates if there is overflow of this WDO.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_OVERFLOW_IND",
    mandatory = false,
    base = "WDO_OVERFLOW_IND")
  public boolean
     overflowInd = false;  
  
  /**
   * A String encrypted BLOB representing the accept snap-shot of the context
   * WDO.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT",
    mandatory = false,
    base = "WDO_SNAPSHOT")
  public String
     wdoSnapshot = "";
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 843653406L;

}
