// Stand-in for the CER rules engine's "specified" expression: the value of the attribute is
// supplied by the caller (AttributeValue.specifyValue) instead of being computed.
package norvora.creole.expression.plugin;

import norvora.creole.execution.RuleObject;
import norvora.creole.ruleitem.Expression;

import java.util.Map;

/**
 * Marks an attribute whose value the caller specifies.
 */
public class Expression_specified extends Expression<Object> {

  /**
   * Creates the expression.
   */
  public Expression_specified() {
  }

  /**
   * A specified value is never computed; reaching this means none was specified.
   *
   * @throws IllegalStateException Always.
   */
  @Override
  public Object evaluate(RuleObject self, Map<String, Object> variables) {
    throw new IllegalStateException("No value specified on "
      + self.getRuleClass().qualifiedName());
  }
}
