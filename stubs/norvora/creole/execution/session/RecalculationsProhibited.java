// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.execution.session;

public class RecalculationsProhibited {
  public RecalculationsProhibited() {}
}
