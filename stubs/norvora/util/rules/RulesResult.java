// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class RulesResult {
  public java.util.List<norvora.util.rules.RulesObjectiveResult> getRulesObjectiveResultList() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.List<norvora.util.rules.TagResult> getTagResultList() { throw new UnsupportedOperationException("SKELETON"); }
  protected RulesResult() {}
}
