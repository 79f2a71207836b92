package norvora.util.internal.events.struct;

import norvora.util.type.struct.Struct;

/**
 * Identifies an event type within its class.
 */
public final class EventTypeKey extends Struct<EventTypeKey> {

  /**
   * Both fields start as empty strings, so a new key never holds null.
   */
  private static final long serialVersionUID = 1L;

  /** The event class. */
  public String eventClass = "";

  /** The event type. */
  public String eventType = "";
}
