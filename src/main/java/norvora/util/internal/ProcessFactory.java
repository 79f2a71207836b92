// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal;

public class ProcessFactory {
  public static java.lang.Object getInstance(java.lang.Class<?> arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.Object useInstance(java.lang.Object arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected ProcessFactory() {}
}
