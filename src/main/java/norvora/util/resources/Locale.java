// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class Locale {
  public static java.lang.String getFallbackLocale() { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String getFormattedDateTime(norvora.util.type.DateTime arg0, java.lang.String arg1) { throw new UnsupportedOperationException("SKELETON"); }
  protected Locale() {}
}
