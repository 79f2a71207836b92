// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.ruleitem;

public class Expression {
  protected Expression() {}
}
