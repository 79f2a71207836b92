// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage.database;

public class RuleSetManager {
  public norvora.creole.ruleitem.RuleSet readRuleSet(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleSetManager() {}
}
