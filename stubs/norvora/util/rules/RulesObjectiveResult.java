// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class RulesObjectiveResult {
  public java.lang.String getObjectiveID() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected RulesObjectiveResult() {}
}
