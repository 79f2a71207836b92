// Stand-in for the CER rules engine's factory of interpreted rule objects: objects whose derived
// attributes are computed by evaluating the rule set's expressions.
package norvora.creole.execution.session;

import norvora.creole.execution.RuleObject;
import norvora.creole.ruleitem.RuleClass;

/**
 * Makes rule objects whose derivations are interpreted from the rule set.
 */
public class InterpretedRuleObjectFactory implements RuleObjectFactory {

  /**
   * Creates the factory.
   */
  public InterpretedRuleObjectFactory() {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RuleObject createRuleObject(Session session, RuleClass ruleClass) {
    return new RuleObject(session, ruleClass);
  }
}
