// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules.editor.model;

public class RuleSetIdAndName {
  public java.lang.String getName() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getRuleSetID() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleSetIdAndName() {}
}
