package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Container for a Process instance ID and a given status
 */
public final class ProcessInstanceIDAndStatusKey extends norvora.util.type.struct.Struct<ProcessInstanceIDAndStatusKey> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDAndStatusKey () {
    // Here status uses the INTERMEDIATE_CODETABLE_CODE domain, while
    // ProcessInstanceIDAndTypeDetails uses PROCESS_INSTANCE_STATUS. This struct has the same
    // serialVersionUID as ProcessInstanceIDAndMessageStatus.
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
   /  Status of the process instance
   */
  @DomainDefinitionAnnotation ( 
       main = "INTERMEDIATE_CODETABLE_CODE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String status = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 137040931L;

}
