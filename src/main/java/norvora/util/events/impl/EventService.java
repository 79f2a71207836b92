// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.events.impl;

public class EventService {
  public static void raiseEvent(norvora.util.events.struct.Event arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected EventService() {}
}
