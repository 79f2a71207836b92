// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class Loader {
  public Loader() {}
  public void setName(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
}
