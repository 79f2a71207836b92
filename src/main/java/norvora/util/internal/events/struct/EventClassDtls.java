package norvora.util.internal.events.struct;

import norvora.util.type.struct.Struct;

/**
 * An event class: a group of event types.
 */
public final class EventClassDtls extends Struct<EventClassDtls> {

  /**
   * The field starts as the empty string, so a new record never holds null.
   */
  private static final long serialVersionUID = 1L;

  /** The event class. */
  public String eventClass = "";
}
