// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class StringUtil {
  public static norvora.util.type.StringList delimitedText2StringList(java.lang.String arg0, char arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public static boolean isNullOrEmpty(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String replace(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String rtrim(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.StringList tabText2StringListWithTrim(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected StringUtil() {}
}
