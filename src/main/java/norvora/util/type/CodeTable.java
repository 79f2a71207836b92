// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class CodeTable {
  public static java.lang.String getOneItem(java.lang.String arg0, java.lang.String arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String getOneItem(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected CodeTable() {}
}
