// Stand-in for the CER rules engine's rule attribute: a named, typed attribute of a rule class
// and the expression that derives its value.
package norvora.creole.ruleitem;

import norvora.creole.type.Type;

/**
 * An attribute of a rule class.
 */
public class RuleAttribute {

  /** The attribute name. */
  private final String name;

  /** The type of the attribute's value. */
  private final Type returnType;

  /** The derivation; null for an abstract attribute. */
  private final Expression<?> derivation;

  /**
   * @param name The attribute name.
   * @param returnType The type of the attribute's value.
   * @param derivation The derivation; null for an abstract attribute that subclasses derive.
   */
  public RuleAttribute(String name, Type returnType, Expression<?> derivation) {
    this.name = name;
    this.returnType = returnType;
    this.derivation = derivation;
  }

  /**
   * @return The derivation, or null for an abstract attribute.
   */
  public Expression<?> derivation() {
    return derivation;
  }

  /**
   * @return The attribute name.
   */
  public String name() {
    return name;
  }

  /**
   * @return The type of the attribute's value.
   */
  public Type returnType() {
    return returnType;
  }
}
