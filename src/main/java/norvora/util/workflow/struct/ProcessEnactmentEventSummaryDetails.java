package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * The details of an input event that can be used to enact a process
 */
public final class ProcessEnactmentEventSummaryDetails extends norvora.util.type.struct.Struct<ProcessEnactmentEventSummaryDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 1512398993L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEnactmentEventSummaryDetails() {
    // All fields default to zero, empty or false, so a new summary shows the event as disabled and
    // with no process. processID and processVersionNo together name one process definition
    // version, and processToStart holds a name from the same domain as the process name.
    // processDisplayName comes from the translated text domain, so it is the text to show users
    // rather than the name.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process definition id that will be started to handle the event
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID = 0L;

  /**
   * The process version number of the process definition id.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", base = "WORKFLOW_PROCESS_VERSION", mandatory = false)
  public int processVersionNo = 0;

  /**
   * The process enactment event id
   */
  @DomainDefinitionAnnotation(main = "PROCESS_START_EVENT_ID", base = "PROCESS_START_EVENT_ID", mandatory = false)
  public long processStartEventID = 0L;

  /**
   * The event class
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", base = "EVENT_CLASS", mandatory = false)
  public String eventClass = "";

  /**
   * The event type
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", base = "EVENT_TYPE", mandatory = false)
  public String eventType = "";

  /**
   * The name of the process to enact when the event is received
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String processToStart = "";

  /**
   * Indicates whether process start is enable or disabled
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", base = "BOOLEAN_TYPE", mandatory = false)
  public boolean enabled = false;

  /**
   * The display name for the process that will be started
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", base = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false)
  public String processDisplayName = "";
}
