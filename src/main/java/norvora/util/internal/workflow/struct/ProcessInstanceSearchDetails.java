/*
 * Gathers what a process instance search returns for one instance: its identifier, the owning
 * process by ID, name and version, its status code, its start time, and the process name
 * translated for a locale together with that locale's identifier. Every field is public and marked
 * not mandatory in its domain annotation, so a result may leave any of them at its default. The
 * start time defaults to DateTime.kZeroDateTime rather than null.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Details for a process instance
 */
public final class ProcessInstanceSearchDetails extends norvora.util.type.struct.Struct<ProcessInstanceSearchDetails> {

  /**
   * Default constructor
   */
  public ProcessInstanceSearchDetails () {
    // Field initializers run after this call, so every string starts empty, both IDs and the
    // version start at zero, and the start time is the zero DateTime.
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
   /  Process ID
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;


  /**
   /  Process name
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_NAME", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";


  /**
   /  Status of the process instance
   */
  @DomainDefinitionAnnotation ( 
       main = "PROCESS_INSTANCE_STATUS", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String status = "";


  /**
   /  Start time of process instance
   */
  @DomainDefinitionAnnotation ( 
       main = "PROCESS_INSTANCE_START_TIME", 
       mandatory = false, 
       base = "PROCESS_INSTANCE_START_TIME")
  public norvora.util.type.DateTime startDateTime = 
    norvora.util.type.DateTime.kZeroDateTime;


  /**
   /  Localized process name
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName = "";


  /**
   /  Version of the process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_VERSION", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;


  /**
   /  Locale identifier of the process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_LOCALE", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1468815622L;

}
