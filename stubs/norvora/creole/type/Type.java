// Stand-in for the CER rules engine's type of an attribute value.
package norvora.creole.type;

import norvora.creole.ruleitem.RuleClass;

import java.util.Collections;
import java.util.Set;

/**
 * The type of a rule attribute's value.
 */
public abstract class Type {

  /**
   * Creates the type.
   */
  protected Type() {
  }

  /**
   * Tells whether a value is of this type.
   *
   * @param value The value; may be null.
   * @return Whether the value is a non-null value of this type.
   */
  public abstract boolean isInstance(Object value);

  /**
   * @return The type's name, for example "String", "Person" or "List&lt;Person&gt;".
   */
  public abstract String name();

  /**
   * @return The rule classes among this type's parameters (for example Person for a list of
   *         Person); empty for a type without rule class parameters.
   */
  public Set<RuleClass> ruleClassParameters() {
    return Collections.emptySet();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return name();
  }
}
