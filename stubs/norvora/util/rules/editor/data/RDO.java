// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules.editor.data;

public class RDO {
  public java.lang.String getDisplayName() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.rules.editor.data.DataItem[] getItems() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getName() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected RDO() {}
}
