// Stand-in for the CER rules engine's rule class type: values that are rule objects of a rule
// class or of one of its subclasses.
package norvora.creole.type;

import norvora.creole.execution.RuleObject;
import norvora.creole.ruleitem.RuleClass;

/**
 * The type of rule objects of a rule class.
 */
public class RuleClassType extends Type {

  /** The rule class. */
  private final RuleClass ruleClass;

  /**
   * @param ruleClass The rule class.
   */
  public RuleClassType(RuleClass ruleClass) {
    this.ruleClass = ruleClass;
  }

  /**
   * @return The rule class.
   */
  public RuleClass getRuleClass() {
    return ruleClass;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isInstance(Object value) {
    return value instanceof RuleObject
      && ruleClass.isAssignableFrom(((RuleObject) value).getRuleClass());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String name() {
    return ruleClass.name();
  }
}
