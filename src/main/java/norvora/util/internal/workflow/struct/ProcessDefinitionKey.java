package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the <code>Process Definition</code> table.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcessDefinitionKey extends
  Struct<ProcessDefinitionKey> 
{
  
  
  /**
   * PK of the process definition table, common across different versions
   * of the same process.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long
     processID = 0;  
  
  /**
   * Each process definition entry represents a version of the process.
   * Versions are maintained so that when the process is upgraded any existing
   * instances of this process can continue to execute using the version of the
   * process that was loaded at instance creation.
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
  private static final long serialVersionUID = 1127956821L;

}
