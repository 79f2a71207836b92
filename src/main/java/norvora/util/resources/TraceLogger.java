// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class TraceLogger {
  public void error(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void info(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected TraceLogger() {}
}
