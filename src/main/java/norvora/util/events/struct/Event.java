// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.events.struct;

public class Event {
  public norvora.util.events.struct.EventKey eventKey;
  public long primaryEventData;
  public java.lang.String raisedByUser;
  public long secondaryEventData;
  public Event() {}
}
