// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.type;

public abstract class Type {
  public boolean isInstance(java.lang.Object arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String name() { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.Set<norvora.creole.ruleitem.RuleClass> ruleClassParameters() { throw new UnsupportedOperationException("SKELETON"); }
  protected Type() {}
}
