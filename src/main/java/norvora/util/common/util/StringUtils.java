// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.common.util;

public class StringUtils {
  public static boolean isNullOrEmpty(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected StringUtils() {}
}
