// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.ruleitem;

public class RuleAttribute {
  public norvora.creole.ruleitem.Expression derivation() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String name() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.creole.type.Type returnType() { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleAttribute() {}
}
