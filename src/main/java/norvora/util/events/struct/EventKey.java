package norvora.util.events.struct;

/**
 * Identifies a kind of event by its class and type, e.g. DECISION and MADE.
 */
public class EventKey extends norvora.util.type.struct.Struct<EventKey> {

  /**
   * The event class.
   */
  public String eventClass = "";

  /**
   * The event type within its class.
   */
  public String eventType = "";

  /**
   * Kept fixed so that serialized keys stay readable while the fields are unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an empty key.
   */
  public EventKey() {}
}
