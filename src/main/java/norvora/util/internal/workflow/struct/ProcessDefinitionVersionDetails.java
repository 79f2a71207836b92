package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct that is used to hold the details from a process definition version
 */
public final class ProcessDefinitionVersionDetails extends norvora.util.type.struct.Struct<ProcessDefinitionVersionDetails> {

  /**
   * Default constructor
   */
  public ProcessDefinitionVersionDetails () {
    // The processVersion and versionNo fields are distinct ints, and versionNo uses the
    // VERSION_NUM domain. All fields default to zero.
    super();
  }

  /**
   /  Process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;


  /**
   /  Process version
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_VERSION", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;


  /**
   /  Version Number
   */
  @DomainDefinitionAnnotation ( 
       main = "VERSION_NUM", 
       mandatory = false, 
       base = "VERSION_NUM")
  public int versionNo = 0;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 642752969L;

}
