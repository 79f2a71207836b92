// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.parser;

public class MultipleRuleSetXmlReader {
  public MultipleRuleSetXmlReader(org.xml.sax.InputSource[] arg0) {}
  public java.util.List<norvora.creole.ruleitem.RuleSet> getRuleSets() { throw new UnsupportedOperationException("SKELETON"); }
  protected MultipleRuleSetXmlReader() {}
}
