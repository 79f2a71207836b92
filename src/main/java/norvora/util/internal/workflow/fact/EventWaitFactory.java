// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.fact;

public class EventWaitFactory {
  public static norvora.util.internal.workflow.intf.EventWait newInstance() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected EventWaitFactory() {}
}
