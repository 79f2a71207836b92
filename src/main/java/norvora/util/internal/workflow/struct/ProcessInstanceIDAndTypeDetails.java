/*
 * Pairs a process instance identifier with its process type and status, both held as code table
 * code strings. The status is bound to the PROCESS_INSTANCE_STATUS domain while the type uses the
 * intermediate code table domain, so the two codes belong to different code domains.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * ProcessInstanceID Details
 */
public final class ProcessInstanceIDAndTypeDetails extends norvora.util.type.struct.Struct<ProcessInstanceIDAndTypeDetails> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDAndTypeDetails () {
    // Field initializers run after this call, leaving the ID zero and both codes empty.
    super();
  }

  /**
   /  Process instance identifier
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_INST_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;


  /**
   /  Process type
   */
  @DomainDefinitionAnnotation ( 
       main = "INTERMEDIATE_CODETABLE_CODE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String processType = "";


  /**
   /  Status of the process instance
   */
  @DomainDefinitionAnnotation ( 
       main = "PROCESS_INSTANCE_STATUS", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String status = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -194344766L;

}
