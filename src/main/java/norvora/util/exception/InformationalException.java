// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class InformationalException extends java.lang.Exception {
  public java.lang.String[] getExceptionDetails() throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public int getNumberOfContainedExceptions() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected InformationalException() {}
}
