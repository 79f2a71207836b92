// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.execution.session;

public class InterpretedRuleObjectFactory implements norvora.creole.execution.session.RuleObjectFactory {
  public InterpretedRuleObjectFactory() {}
}
