// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class ProgramLocale {
  public static java.lang.String getDefaultServerLocale() { throw new UnsupportedOperationException("SKELETON"); }
  public static java.util.Locale parseLocale(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected ProgramLocale() {}
}
