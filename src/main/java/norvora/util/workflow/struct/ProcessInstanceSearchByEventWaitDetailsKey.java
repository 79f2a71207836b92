/*
 * Search key that holds an event class and an event type as two separate strings, each tied to its
 * own domain and marked non-mandatory. Callers set the public fields directly.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Search key details.
 */
public final class ProcessInstanceSearchByEventWaitDetailsKey extends norvora.util.type.struct.Struct<ProcessInstanceSearchByEventWaitDetailsKey> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -552084634L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceSearchByEventWaitDetailsKey() {
    // Field initialisers run after this base call, so eventClass and eventType both start empty
    // until a caller assigns them.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", base = "EVENT_CLASS", mandatory = false)
  public String eventClass = "";

  /**
   * Event type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", base = "EVENT_TYPE", mandatory = false)
  public String eventType = "";
}
