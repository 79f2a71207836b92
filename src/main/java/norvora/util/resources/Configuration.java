// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class Configuration {
  public static boolean getBooleanProperty(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static boolean getBooleanProperty(java.lang.String arg0, boolean arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String getProperty(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static int getReadMultiMax() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static boolean runningInAppServer() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static void setProperty(java.lang.String arg0, java.lang.String arg1) { throw new UnsupportedOperationException("SKELETON"); }
  protected Configuration() {}
}
