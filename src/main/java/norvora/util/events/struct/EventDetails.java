// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.events.struct;

public class EventDetails {
  public java.lang.String eventClass;
  public java.lang.String eventType;
  protected EventDetails() {}
}
