// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.jmx;

public class NorvoraJMXUtil {
  public static java.lang.Object runAndRecord(java.util.concurrent.Callable arg0, java.lang.String arg1, java.lang.String arg2) throws norvora.util.jmx.NorvoraJMXUtil.CallableException, norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected NorvoraJMXUtil() {}
  public static class CallableException extends java.lang.Exception {
    protected CallableException() {}
  }
}
