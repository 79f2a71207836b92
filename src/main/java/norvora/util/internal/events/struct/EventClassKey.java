// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.struct;

public class EventClassKey {
  public java.lang.String eventClass;
  public EventClassKey() {}
}
