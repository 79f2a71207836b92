package norvora.util.events.struct;

/**
 * An event: its class and type, the data an event wait is matched on (primary), further data
 * (secondary) and the user who raised it.
 */
public class Event extends norvora.util.type.struct.Struct<Event> {

  /**
   * The event class and type.
   */
  public EventKey eventKey = new EventKey();

  /**
   * The data event waits are matched on.
   */
  public long primaryEventData = 0L;

  /**
   * Further data carried by the event.
   */
  public long secondaryEventData = 0L;

  /**
   * The user who raised the event.
   */
  public String raisedByUser = "";

  /**
   * Kept fixed so that serialized events stay readable while the fields stay the same.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an empty event.
   */
  public Event() {}
}
