// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.struct;

public class EventTypeKey {
  public java.lang.String eventClass;
  public java.lang.String eventType;
  public EventTypeKey() {}
}
