package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the <code>Process Definition</code> table.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcessDefinitionDtls extends
  Struct<ProcessDefinitionDtls> 
{
  
  
  /**
   * PK of the process definition table, common across different versions
   * of the same process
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
   * The name of the process
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String
     processName = "";  
  
  /**
   * A name that can be used to group processes.
   */  
  @DomainDefinitionAnnotation(
    main = "PROCESS_CATEGORY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String
     category = "";  
  
  /**
   * Indicates whether a process is available for creation of new process
   * instances.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean
     released = false;  
  
  /**
   * Contains the raw definition of the process.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_DEFINITION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_DEFINITION")
  public String
     definition = "";  
  
  /**
   * The date and time when the process definition was created.
   */  
  @DomainDefinitionAnnotation(
    main = "PROCESS_CREATION_DATETIME",
    mandatory = false,
    base = "PROCESS_CREATION_DATETIME")
  public DateTime
     creationTime = DateTime.kZeroDateTime;  
  
  /**
   * The user name of the user that created the process definition.
   */  
  @DomainDefinitionAnnotation(
    main = "PROCESS_USERNAME",
    mandatory = false,
    base = "PROCESS_USERNAME")
  public String
     createdByUsername = "";  
  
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
  private static final long serialVersionUID = -1400750547L;

}
