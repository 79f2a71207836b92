// Stand-in for the CER rules engine's rule set: a named set of rule classes.
package norvora.creole.ruleitem;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A named set of rule classes.
 */
public class RuleSet {

  /** The rule set name. */
  private final String name;

  /** The rule classes by name, in declaration order. */
  private final Map<String, RuleClass> classes =
    new LinkedHashMap<String, RuleClass>();

  /**
   * Creates an empty rule set.
   *
   * @param name The rule set name.
   */
  public RuleSet(String name) {
    this.name = name;
  }

  /**
   * Adds a rule class.
   *
   * @param ruleClass The rule class, of this rule set.
   */
  public void addClass(RuleClass ruleClass) {
    classes.put(ruleClass.name(), ruleClass);
  }

  /**
   * @return The rule classes, in declaration order.
   */
  public Set<? extends RuleClass> classes() {
    return new LinkedHashSet<RuleClass>(classes.values());
  }

  /**
   * Finds a rule class that must exist.
   *
   * @param className The rule class name.
   * @return The rule class.
   * @throws IllegalArgumentException When this rule set has no such class.
   */
  public RuleClass findClass(String className) {
    final RuleClass ruleClass = classes.get(className);

    if (ruleClass == null) {
      throw new IllegalArgumentException("Rule class '" + className
        + "' not found in rule set '" + name + "'");
    }
    return ruleClass;
  }

  /**
   * Looks up a rule class.
   *
   * @param className The rule class name.
   * @return The rule class, or null when this rule set has no such class.
   */
  public RuleClass getClass(String className) {
    return classes.get(className);
  }

  /**
   * @return The rule set name.
   */
  public String name() {
    return name;
  }
}
