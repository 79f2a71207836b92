// Stand-in for the CER rules engine's data storage: where a session's rule objects are made and
// kept.
package norvora.creole.storage;

import norvora.creole.execution.RuleObject;
import norvora.creole.execution.session.Session;
import norvora.creole.ruleitem.RuleClass;

/**
 * Makes and keeps the rule objects of a session.
 */
public interface DataStorage {

  /**
   * Makes a rule object and keeps it.
   *
   * @param session The session the object will live in.
   * @param ruleClass The object's class, not abstract.
   * @return The new object.
   */
  RuleObject createRuleObject(Session session, RuleClass ruleClass);
}
