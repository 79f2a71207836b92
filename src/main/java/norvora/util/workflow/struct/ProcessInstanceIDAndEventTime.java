package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * A process instance ID and an event time.
 */
public final class ProcessInstanceIDAndEventTime extends norvora.util.type.struct.Struct<ProcessInstanceIDAndEventTime> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 99956079L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceIDAndEventTime() {
    // eventTime uses the last-updated domain and defaults to the zero date-time constant, so an
    // unset time is that constant rather than null. The instance ID defaults to zero.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process instance ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", base = "WORKFLOW_PROCESS_INST_ID", mandatory = false)
  public long processInstanceID = 0L;

  /**
   * The time of the event.
   */
  @DomainDefinitionAnnotation(main = "LAST_UPDATED", base = "LAST_UPDATED", mandatory = false)
  public norvora.util.type.DateTime eventTime = norvora.util.type.DateTime.kZeroDateTime;
}
