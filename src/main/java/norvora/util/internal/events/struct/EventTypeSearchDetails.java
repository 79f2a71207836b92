// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.struct;

public class EventTypeSearchDetails {
  public java.lang.String eventType;
  protected EventTypeSearchDetails() {}
}
