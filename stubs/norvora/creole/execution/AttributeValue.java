// Stand-in for the CER rules engine's attribute value: the value of one attribute of one rule
// object, either specified by the caller or derived, once, from the attribute's expression.
package norvora.creole.execution;

import norvora.creole.expression.plugin.Expression_specified;
import norvora.creole.ruleitem.Expression;
import norvora.creole.ruleitem.RuleAttribute;

import java.util.HashMap;

/**
 * The value of an attribute of a rule object. Recalculation is prohibited: a derived value is
 * computed on first read and kept.
 */
public class AttributeValue {

  /** The object the value belongs to. */
  private final RuleObject owner;

  /** The attribute. */
  private final RuleAttribute attribute;

  /** The value, once specified or computed. */
  private Object value;

  /** Whether the value has been specified or computed. */
  private boolean known;

  /** Whether the derivation is being computed (to detect cycles). */
  private boolean computing;

  /**
   * @param owner The object the value belongs to.
   * @param attribute The attribute.
   */
  AttributeValue(RuleObject owner, RuleAttribute attribute) {
    this.owner = owner;
    this.attribute = attribute;
  }

  /**
   * Returns the value: the specified one, or the one computed from the derivation.
   *
   * @return The value.
   * @throws IllegalStateException When a specified attribute has no value, the attribute is
   *           abstract, or its derivation depends on itself.
   */
  public Object getValue() {
    if (known) {
      return value;
    }
    final Expression<?> derivation = attribute.derivation();

    if (derivation instanceof Expression_specified) {
      throw new IllegalStateException("No value specified for " + describe());
    }
    if (derivation == null) {
      throw new IllegalStateException("No derivation for " + describe());
    }
    if (computing) {
      throw new IllegalStateException("Circular derivation of " + describe());
    }
    computing = true;
    try {
      value = derivation.evaluate(owner, new HashMap<String, Object>());
      known = true;
    } finally {
      computing = false;
    }
    return value;
  }

  /**
   * Specifies the value of a specified attribute; a later call replaces an earlier value.
   *
   * @param newValue The value.
   * @throws IllegalStateException When the attribute's value is derived, not specified.
   */
  public void specifyValue(Object newValue) {
    if (!(attribute.derivation() instanceof Expression_specified)) {
      throw new IllegalStateException("Cannot specify the derived " + describe());
    }
    value = newValue;
    known = true;
  }

  /**
   * @return The attribute and its object's class, for messages.
   */
  private String describe() {
    return "attribute '" + attribute.name() + "' of "
      + owner.getRuleClass().qualifiedName();
  }
}
