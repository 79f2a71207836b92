// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.common.util.deprecation;

public class DeprecationUtils {
  public static norvora.util.common.util.deprecation.DeprecationDetails getAttributeDeprecationDetails(java.lang.String arg0, java.lang.String arg1) throws norvora.util.common.util.deprecation.DeprecationException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.common.util.deprecation.DeprecationDetails getClassDeprecationDetails(java.lang.String arg0) throws norvora.util.common.util.deprecation.DeprecationException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.common.util.deprecation.DeprecationDetails getMethodDeprecationDetails(java.lang.String arg0, java.lang.String arg1, java.lang.String[] arg2) throws norvora.util.common.util.deprecation.DeprecationException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.common.util.deprecation.DeprecationDetails getUIMDeprecationDetails(java.lang.String arg0) throws norvora.util.common.util.deprecation.DeprecationException { throw new UnsupportedOperationException("SKELETON"); }
  protected DeprecationUtils() {}
}
