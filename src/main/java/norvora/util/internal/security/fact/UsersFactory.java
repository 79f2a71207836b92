// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.security.fact;

public class UsersFactory {
  public static norvora.util.internal.security.intf.Users newInstance() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected UsersFactory() {}
}
