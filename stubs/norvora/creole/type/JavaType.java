// Stand-in for the CER rules engine's Java type: values of a Java class, possibly with type
// parameters (a list's element type).
package norvora.creole.type;

import norvora.creole.ruleitem.RuleClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A type given by a Java class and its type parameters.
 */
public class JavaType extends Type {

  /** The Java class. */
  private final Class<?> javaClass;

  /** The type parameters. */
  private final List<Type> parameters;

  /**
   * @param javaClass The Java class.
   * @param parameters The type parameters; empty for none.
   */
  public JavaType(Class<?> javaClass, List<Type> parameters) {
    this.javaClass = javaClass;
    this.parameters = new ArrayList<Type>(parameters);
  }

  /**
   * @return The Java class.
   */
  public Class<?> getJavaClass() {
    return javaClass;
  }

  /**
   * @return The type parameters.
   */
  public List<Type> getParameters() {
    return Collections.unmodifiableList(parameters);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isInstance(Object value) {
    return javaClass.isInstance(value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String name() {
    if (parameters.isEmpty()) {
      return javaClass.getSimpleName();
    }
    final StringBuilder name = new StringBuilder(javaClass.getSimpleName())
      .append('<');

    for (int i = 0; i < parameters.size(); i++) {
      name.append(i == 0 ? "" : ", ").append(parameters.get(i).name());
    }
    return name.append('>').toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<RuleClass> ruleClassParameters() {
    final Set<RuleClass> result = new LinkedHashSet<RuleClass>();

    for (Type parameter : parameters) {
      if (parameter instanceof RuleClassType) {
        result.add(((RuleClassType) parameter).getRuleClass());
      }
    }
    return result;
  }
}
