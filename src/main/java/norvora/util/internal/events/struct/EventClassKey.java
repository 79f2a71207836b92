package norvora.util.internal.events.struct;

import norvora.util.type.struct.Struct;

/**
 * Identifies an event class.
 */
public final class EventClassKey extends Struct<EventClassKey> {

  /**
   * The field starts as the empty string, so a new key never holds null.
   */
  private static final long serialVersionUID = 1L;

  /** The event class. */
  public String eventClass = "";
}
