// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class XMLBinding {
  public static java.lang.String marshal(java.lang.Object arg0, boolean arg1, java.lang.Class[] arg2) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.Object unmarshal(java.io.Reader arg0, java.lang.Class[] arg1) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  protected XMLBinding() {}
}
