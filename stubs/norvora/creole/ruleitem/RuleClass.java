// Stand-in for the CER rules engine's rule class: a class of rule objects with a superclass, an
// abstract flag and declared attributes.
package norvora.creole.ruleitem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A rule class. Attributes are inherited from the superclass chain; a declared attribute
 * overrides an inherited one of the same name.
 */
public class RuleClass {

  /** The rule set that declares this class. */
  private final RuleSet ruleSet;

  /** The class name. */
  private final String name;

  /** Whether the class is abstract. */
  private final boolean isAbstract;

  /** The superclass; null for none. */
  private RuleClass superclass;

  /** The declared attributes, in declaration order. */
  private final List<RuleAttribute> attributes = new ArrayList<RuleAttribute>();

  /**
   * Creates a rule class without attributes.
   *
   * @param ruleSet The rule set that declares the class.
   * @param name The class name.
   * @param isAbstract Whether the class is abstract.
   */
  public RuleClass(RuleSet ruleSet, String name, boolean isAbstract) {
    this.ruleSet = ruleSet;
    this.name = name;
    this.isAbstract = isAbstract;
  }

  /**
   * @param superclass The superclass; null for none.
   */
  public void setSuperclass(RuleClass superclass) {
    this.superclass = superclass;
  }

  /**
   * Declares an attribute.
   *
   * @param attribute The attribute.
   */
  public void addAttribute(RuleAttribute attribute) {
    attributes.add(attribute);
  }

  /**
   * @return The attributes this class declares (not the inherited ones), in declaration order.
   */
  public List<? extends RuleAttribute> declaredAttributes() {
    return Collections.unmodifiableList(attributes);
  }

  /**
   * Looks up an attribute, declared or inherited.
   *
   * @param attributeName The attribute name.
   * @return The attribute, or null when neither this class nor a superclass declares it.
   */
  public RuleAttribute getAttribute(String attributeName) {
    for (RuleClass current = this; current != null; current = current.superclass) {
      for (RuleAttribute attribute : current.attributes) {
        if (attribute.name().equals(attributeName)) {
          return attribute;
        }
      }
    }
    return null;
  }

  /**
   * @return Whether the class is abstract.
   */
  public boolean isAbstract() {
    return isAbstract;
  }

  /**
   * Tells whether the other class is this class or a subclass of it. Classes are compared by
   * qualified name, so classes of separately read copies of a rule set match.
   *
   * @param other The other class.
   * @return Whether the other class is this class or extends it.
   */
  public boolean isAssignableFrom(RuleClass other) {
    for (RuleClass current = other; current != null; current = current.superclass) {
      if (current.qualifiedName().equals(qualifiedName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return The class name.
   */
  public String name() {
    return name;
  }

  /**
   * @return The rule set that declares this class.
   */
  public RuleSet ruleSet() {
    return ruleSet;
  }

  /**
   * @return The qualified name, "RuleSet.Class".
   */
  public String qualifiedName() {
    return ruleSet.name() + "." + name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return qualifiedName();
  }
}
