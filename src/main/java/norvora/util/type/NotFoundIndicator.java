// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class NotFoundIndicator {
  public NotFoundIndicator() {}
  public boolean isNotFound() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
}
