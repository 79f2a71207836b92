// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class ItemGroup {
  public ItemGroup(java.lang.String arg0, java.lang.String arg1) throws norvora.util.exception.AppException {}
  public java.util.ArrayList<norvora.util.rules.ItemBase> getItemsAvailable() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected ItemGroup() {}
}
