package norvora.util.internal.events.struct;

import norvora.util.type.struct.Struct;

/**
 * An event type found in a search by event class.
 */
public final class EventTypeSearchDetails extends Struct<EventTypeSearchDetails> {

  /**
   * Holds only the type; the class is the search key.
   */
  private static final long serialVersionUID = 1L;

  /** The event type. */
  public String eventType = "";
}
