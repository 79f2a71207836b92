// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.fact;

public class EventTypeFactory {
  public static norvora.util.internal.events.intf.EventType newInstance() { throw new UnsupportedOperationException("SKELETON"); }
  protected EventTypeFactory() {}
}
