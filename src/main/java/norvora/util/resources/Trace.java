// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class Trace {
  public static norvora.util.resources.TraceLogger kWorkflowLogger;
  protected Trace() {}
}
