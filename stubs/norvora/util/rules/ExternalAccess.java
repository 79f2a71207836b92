// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public interface ExternalAccess {
  void createLink(java.lang.String arg0, java.lang.String arg1);
  void deleteRuleSet(java.lang.String arg0);
  java.util.List<java.lang.String> getAllComponentRuleSets() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  java.lang.String getRuleSetName(java.lang.String arg0);
  norvora.util.rules.ExternalAccess.RuleSetDefinition getRuleSet(java.lang.String arg0) throws norvora.util.exception.AppException;
  java.lang.String getRuleSetText(java.lang.String arg0);
  norvora.util.rules.editor.model.RuleSetIdAndName[] getRuleSetsByType(java.lang.String arg0);
  int getVersionNo(java.lang.String arg0);
  java.lang.String[] listRuleSetsIncludingSubRuleSet(java.lang.String arg0);
  java.lang.String[] listSubRuleSetsInRuleSet(java.lang.String arg0);
  void removeLink(java.lang.String arg0, java.lang.String arg1);
  void saveRuleSet(java.lang.String arg0, norvora.util.rules.ExternalAccess.RuleSetDefinition arg1);
  public static class RuleSetDefinition {
    public RuleSetDefinition(norvora.common.util.xml.dom.Document arg0, int arg1) {}
    protected RuleSetDefinition() {}
  }
}
