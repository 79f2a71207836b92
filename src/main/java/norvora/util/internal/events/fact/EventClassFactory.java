// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.fact;

public class EventClassFactory {
  public static norvora.util.internal.events.intf.EventClass newInstance() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected EventClassFactory() {}
}
