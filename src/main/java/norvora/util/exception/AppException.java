// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class AppException extends java.lang.Exception {
  public AppException(norvora.util.message.CatEntry arg0) {}
  public AppException(norvora.util.message.CatEntry arg0, java.lang.Throwable arg1) {}
  public norvora.util.exception.AppException arg(norvora.util.type.CodeTableItemIdentifier arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.exception.AppException arg(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.exception.AppException arg(int arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.exception.AppException arg(long arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.message.CatEntry getCatEntry() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.exception.AppException getNext() { throw new UnsupportedOperationException("SKELETON"); }
  public void setLoggable(boolean arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected AppException() {}
}
