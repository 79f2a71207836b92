package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * ProcessInstanceID + message status pair to track the status of any failed messages
 */
public final class ProcessInstanceIDAndMessageStatus extends norvora.util.type.struct.Struct<ProcessInstanceIDAndMessageStatus> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDAndMessageStatus () {
    // The messageStatus field uses the WORKFLOW_FAILED_MESSAGE_STATUS domain and starts as an
    // empty string. This struct has the same serialVersionUID as ProcessInstanceIDAndStatusKey.
    super();
  }

  /**
   /  Process Instance identifier
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_INST_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;


  /**
   /  Message status
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_FAILED_MESSAGE_STATUS", 
       mandatory = false, 
       base = "WORKFLOW_FAILED_MESSAGE_STATUS")
  public String messageStatus = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 137040931L;

}
