// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.execution;

public class RuleObject {
  public norvora.creole.execution.AttributeValue getAttributeValue(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.creole.ruleitem.RuleClass getRuleClass() { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleObject() {}
}
