package norvora.util.internal.events.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The event types of an event class.
 */
public final class EventTypeSearchDetailsList extends Struct<EventTypeSearchDetailsList> {

  /**
   * The list is final and created here; searchByEventClass fills it in place, so it is never null,
   * only possibly empty.
   */
  private static final long serialVersionUID = 1L;

  /** The event types. */
  public final ValueList<EventTypeSearchDetails> dtls =
    new ValueList<EventTypeSearchDetails>(EventTypeSearchDetails.class);
}
