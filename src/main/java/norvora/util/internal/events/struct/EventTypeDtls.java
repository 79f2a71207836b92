package norvora.util.internal.events.struct;

import norvora.util.type.struct.Struct;

/**
 * An event type: an event that can be raised, and that a process definition may wait on.
 */
public final class EventTypeDtls extends Struct<EventTypeDtls> {

  /**
   * Both fields start as empty strings, so a new record never holds null.
   */
  private static final long serialVersionUID = 1L;

  /** The event class. */
  public String eventClass = "";

  /** The event type. */
  public String eventType = "";
}
