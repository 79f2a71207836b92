// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.expression.plugin;

public class Expression_specified extends norvora.creole.ruleitem.Expression {
  protected Expression_specified() {}
}
