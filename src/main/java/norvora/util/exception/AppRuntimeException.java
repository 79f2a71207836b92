// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class AppRuntimeException extends java.lang.RuntimeException {
  public AppRuntimeException(norvora.util.message.CatEntry arg0) {}
  public AppRuntimeException(norvora.util.message.CatEntry arg0, java.lang.Exception arg1) {}
  public AppRuntimeException(java.lang.Throwable arg0) {}
  public norvora.util.exception.AppException getAppException() { throw new UnsupportedOperationException("SKELETON"); }
  protected AppRuntimeException() {}
}
