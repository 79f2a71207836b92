package norvora.util.resources;

/**
 * The program's loggers.
 */
public class Trace {

  /** The workflow logger; the command-line tools print their results through it. */
  public static final TraceLogger kWorkflowLogger = new TraceLogger();

  /**
   * The class holds only static members.
   */
  protected Trace() {
  }
}
