// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules.editor;

public class Editor {
  public static norvora.util.rules.editor.data.DataItem getDataItem(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.rules.editor.data.RDO getRulesDataObject(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.rules.editor.model.RuleSetIdAndName[] listGenericRuleSets() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.rules.editor.data.RDO[] listRulesDataObjectsForRuleSet(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected Editor() {}
}
