// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.ruleitem;

public class RuleClass {
  public java.util.List<? extends norvora.creole.ruleitem.RuleAttribute> declaredAttributes() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.creole.ruleitem.RuleAttribute getAttribute(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public boolean isAbstract() { throw new UnsupportedOperationException("SKELETON"); }
  public boolean isAssignableFrom(norvora.creole.ruleitem.RuleClass arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String name() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String qualifiedName() { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleClass() {}
}
