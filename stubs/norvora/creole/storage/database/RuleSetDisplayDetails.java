// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage.database;

public class RuleSetDisplayDetails {
  public java.lang.String getName() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.type.Blob getRuleSetDefinition() { throw new UnsupportedOperationException("SKELETON"); }
  public long getRuleSetID() { throw new UnsupportedOperationException("SKELETON"); }
  protected RuleSetDisplayDetails() {}
}
