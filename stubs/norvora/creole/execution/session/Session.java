// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.execution.session;

public class Session {
  public norvora.creole.execution.RuleObject createRuleObject(norvora.creole.ruleitem.RuleClass arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected Session() {}
}
