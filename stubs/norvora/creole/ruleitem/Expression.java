// Stand-in for the CER rules engine's expression: the derivation of a rule attribute's value.
package norvora.creole.ruleitem;

import norvora.creole.execution.RuleObject;

import java.util.Map;

/**
 * An expression that computes a value for a rule object.
 *
 * @param <T> The type of the value.
 */
public abstract class Expression<T> {

  /**
   * Creates the expression.
   */
  protected Expression() {
  }

  /**
   * Computes the value.
   *
   * @param self The rule object whose attribute is derived.
   * @param variables The variables in scope (for example a list item being mapped), by name.
   * @return The value.
   */
  public abstract T evaluate(RuleObject self, Map<String, Object> variables);
}
