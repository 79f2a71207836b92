package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct to hold the details for a process definition
 */
public final class ProcessDefinitionSummaryDetails extends norvora.util.type.struct.Struct<ProcessDefinitionSummaryDetails> {

  /**
   * Default constructor
   */
  public ProcessDefinitionSummaryDetails () {
    // Every field starts at a non-null default (0, false or an empty string), so a new instance
    // never holds null in any field. Callers can read any field before setting it. processVersion
    // and versionNo are separate fields, and versionNo is typed to the VERSION_NUM domain.
    super();
  }

  /**
   /  ProcessID
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;


  /**
   /  The process version (ProcessDefinitionVersion)
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_VERSION", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;


  /**
   /  Process Name
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_NAME", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";


  /**
   /  Released flag
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_BOOLEAN", 
       mandatory = false, 
       base = "WORKFLOW_BOOLEAN")
  public boolean released = false;


  /**
   /  Process Category
   */
  @DomainDefinitionAnnotation ( 
       main = "PROCESS_CATEGORY", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String category = "";


  /**
   /  Version No
   */
  @DomainDefinitionAnnotation ( 
       main = "VERSION_NUM", 
       mandatory = false, 
       base = "VERSION_NUM")
  public int versionNo = 0;


  /**
   /  Display name for the process - in the local session language
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName = "";


  /**
   /  Locale identifier for the process - in the local session locale
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_LOCALE", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -1305486452L;

}
