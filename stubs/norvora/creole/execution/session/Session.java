// Stand-in for the CER rules engine's session: the scope in which rule objects are created and
// their values computed.
package norvora.creole.execution.session;

import norvora.creole.execution.RuleObject;
import norvora.creole.ruleitem.RuleClass;
import norvora.creole.storage.DataStorage;

/**
 * A session of rule objects.
 */
public class Session {

  /** The storage that makes and keeps the session's rule objects. */
  private final DataStorage storage;

  /**
   * @param storage The storage that makes and keeps the session's rule objects.
   */
  Session(DataStorage storage) {
    this.storage = storage;
  }

  /**
   * Creates a rule object.
   *
   * @param ruleClass The object's class.
   * @return The new object, with no values specified.
   * @throws IllegalArgumentException When the class is null or abstract.
   */
  public RuleObject createRuleObject(RuleClass ruleClass) {
    if (ruleClass == null) {
      throw new IllegalArgumentException("No rule class given");
    }
    if (ruleClass.isAbstract()) {
      throw new IllegalArgumentException("Rule class '"
        + ruleClass.qualifiedName() + "' is abstract");
    }
    return storage.createRuleObject(this, ruleClass);
  }
}
