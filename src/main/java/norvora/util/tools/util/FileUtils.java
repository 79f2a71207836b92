// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.tools.util;

public class FileUtils {
  public static java.lang.String loadFile(java.io.File arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected FileUtils() {}
}
