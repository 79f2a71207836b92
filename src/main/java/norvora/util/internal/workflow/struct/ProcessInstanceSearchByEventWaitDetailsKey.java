package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Key structure for searching process instances by event wait details
 */
public final class ProcessInstanceSearchByEventWaitDetailsKey extends norvora.util.type.struct.Struct<ProcessInstanceSearchByEventWaitDetailsKey> {

  /**
   * Default constructor
   */
  public ProcessInstanceSearchByEventWaitDetailsKey () {
    // The event class and type sit alongside a locale identifier and a translation type code.
    // Every field starts as an empty string, never null.
    super();
  }

  /**
   /  Event class
   */
  @DomainDefinitionAnnotation ( 
       main = "EVENT_CLASS", 
       mandatory = false, 
       base = "EVENT_CLASS")
  public String eventClass = "";


  /**
   /  Event type
   */
  @DomainDefinitionAnnotation ( 
       main = "EVENT_TYPE", 
       mandatory = false, 
       base = "EVENT_TYPE")
  public String eventType = "";


  /**
   /  Locale identifier of the process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_LOCALE", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";


  /**
   /  Process translation type
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATION_TYPE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String type = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 986343688L;

}
