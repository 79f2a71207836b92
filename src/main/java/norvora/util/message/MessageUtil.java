// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.message;

public class MessageUtil {
  public static java.lang.String mergeTextAndArguments(java.lang.String arg0, java.util.List<?> arg1, java.util.Locale arg2) { throw new UnsupportedOperationException("SKELETON"); }
  protected MessageUtil() {}
}
