package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.ValueList;

/**
 * An enactment event entry
 */
public final class ProcessEnactmentEventDetails extends norvora.util.type.struct.Struct<ProcessEnactmentEventDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -930585262L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEnactmentEventDetails() {
    // The dtls list is final and created here, so it is never null and is never replaced; callers
    // add mappings to it in place. Its element class is passed to the ValueList constructor as
    // well as given as the type parameter. The flag enabled defaults to false, so a new entry
    // starts disabled until it is set.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process enactment event id.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_START_EVENT_ID", base = "PROCESS_START_EVENT_ID", mandatory = false)
  public long processStartEventID = 0L;

  /**
   * The class name of the event
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", base = "EVENT_CLASS", mandatory = false)
  public String eventClass = "";

  /**
   * The event type name
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", base = "EVENT_TYPE", mandatory = false)
  public String eventType = "";

  /**
   * The name of the process to start
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String processToStart = "";

  /**
   * A flag to indicate whether the process start is enabled or disabled
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", base = "BOOLEAN_TYPE", mandatory = false)
  public boolean enabled = false;

  /**
   * The process enactment event mapping details
   */
  public final ValueList<ProcessEnactmentEventData> dtls = new ValueList<ProcessEnactmentEventData>(
      ProcessEnactmentEventData.class);

}
