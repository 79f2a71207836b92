// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.fact;

public class ProcessInstanceFactory {
  public static norvora.util.internal.workflow.intf.ProcessInstance newInstance() { throw new UnsupportedOperationException("SKELETON"); }
  protected ProcessInstanceFactory() {}
}
