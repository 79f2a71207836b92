// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules.editor.data;

public class DataItem {
  public norvora.util.rules.ItemBase getItemBase() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getQualifiedName() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getShortName() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  protected DataItem() {}
}
