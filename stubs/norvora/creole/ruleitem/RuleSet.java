// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.ruleitem;

public class RuleSet {
  public java.util.Set<? extends norvora.creole.ruleitem.RuleClass> classes() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.creole.ruleitem.RuleClass findClass(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.creole.ruleitem.RuleClass getClass(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String name() { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleSet() {}
}
