package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Structure containing the details of a wdo for storing in the process instance
 * table in the Process inst record.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcInstWDODataDtls extends
  Struct<ProcInstWDODataDtls> 
{
  
  
  /**
   * The process instance ID.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID")
  public long
     processInstanceID = 0;  
  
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
   * State of the WDO at the accept state. This attribute indicates whether the
   * WDO is a context WDO or not.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACCEPT_FLAG",
    mandatory = false,
    base = "WORKFLOW_ACCEPT_FLAG")
  public boolean
     isContextWDO = false;  
  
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
   * Indicates if there is overflow of this WDO.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_OVERFLOW_IND",
    mandatory = false,
    base = "WDO_OVERFLOW_IND")
  public boolean
     overflowInd = false;  
  
  /**
   * The version number of the row.
   */  
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    mandatory = false,
    base = "VERSION_NO")
  public int
     versionNo = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -412735849L;

}
