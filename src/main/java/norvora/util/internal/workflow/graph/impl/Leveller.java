// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.graph.impl;

public class Leveller {
  public Leveller(norvora.util.internal.workflow.graph.impl.Blackboard arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException {}
  protected Leveller() {}
}
