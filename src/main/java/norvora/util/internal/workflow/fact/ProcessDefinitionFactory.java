// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.fact;

public class ProcessDefinitionFactory {
  public static norvora.util.internal.workflow.intf.ProcessDefinition newInstance() { throw new UnsupportedOperationException("SKELETON"); }
  protected ProcessDefinitionFactory() {}
}
