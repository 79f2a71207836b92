// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.persistence;

public class GuiceWrapper {
  public static com.google.inject.Injector getInjector() { throw new UnsupportedOperationException("SKELETON"); }
  protected GuiceWrapper() {}
}
