// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.struct;

public class EventTypeSearchDetailsList {
  public norvora.util.type.ValueList<norvora.util.internal.events.struct.EventTypeSearchDetails> dtls;
  protected EventTypeSearchDetailsList() {}
}
