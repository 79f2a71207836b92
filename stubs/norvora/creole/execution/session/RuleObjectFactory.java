// Stand-in for the CER rules engine's rule object factory: how a data storage makes the rule
// objects a session asks for.
package norvora.creole.execution.session;

import norvora.creole.execution.RuleObject;
import norvora.creole.ruleitem.RuleClass;

/**
 * Makes rule objects.
 */
public interface RuleObjectFactory {

  /**
   * Makes a rule object.
   *
   * @param session The session the object will live in.
   * @param ruleClass The object's class, not abstract.
   * @return The new object.
   */
  RuleObject createRuleObject(Session session, RuleClass ruleClass);
}
