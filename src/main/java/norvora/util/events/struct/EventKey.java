// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.events.struct;

public class EventKey {
  public java.lang.String eventClass;
  public java.lang.String eventType;
  public EventKey() {}
}
