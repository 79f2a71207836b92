package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the <code>Process Definition</code> entity.
 *
 */
public final class ProcessDefinitionLatestVersionDetails extends
  Struct<ProcessDefinitionLatestVersionDetails> 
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
   * Process definition version number.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int
     processVersion = 0;  
  
  /**
   * Name of the process definition.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String
     processName = "";  
  
  /**
   * Process category.
   */  
  @DomainDefinitionAnnotation(
    main = "PROCESS_CATEGORY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String
     category = "";  
  
  /**
   * Released status of the process.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean
     released = false;  
  
  /**
   * Date and time of process creation.
   */  
  @DomainDefinitionAnnotation(
    main = "PROCESS_CREATION_DATETIME",
    mandatory = false,
    base = "PROCESS_CREATION_DATETIME")
  public DateTime
     creationTime = DateTime.kZeroDateTime;  
  
  /**
   * Name of the user who created the process.
   */  
  @DomainDefinitionAnnotation(
    main = "PROCESS_USERNAME",
    mandatory = false,
    base = "PROCESS_USERNAME")
  public String
     createdByUserName = "";  
  
  /**
   * Version number.
   */  
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int
     versionNo = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 155060609L;

}
