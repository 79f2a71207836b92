package norvora.util.events.struct;

/**
 * The class and type of an event.
 */
public class EventDetails extends norvora.util.type.struct.Struct<EventDetails> {

  /**
   * The event class.
   */
  public String eventClass = "";

  /**
   * The event type within its class.
   */
  public String eventType = "";

  /**
   * Kept fixed so that serialized details stay readable while unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates empty details.
   */
  public EventDetails() {}
}
