// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class ItemBase {
  public java.lang.String getName() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setStringValue(norvora.util.rules.RulesParameters arg0, java.lang.String arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected ItemBase() {}
}
