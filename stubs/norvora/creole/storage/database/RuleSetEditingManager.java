// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage.database;

public class RuleSetEditingManager {
  public java.util.SortedSet<norvora.creole.storage.database.RuleSetDisplayDetails> listAllRuleSets() { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleSetEditingManager() {}
}
