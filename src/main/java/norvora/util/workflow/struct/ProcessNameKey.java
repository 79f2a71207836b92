package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class is intended to includes the name of a process.
 */
public final class ProcessNameKey extends Struct<ProcessNameKey> {

  /**
   * The process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName;

  /**
   * The name starts as an empty string, not null.
   */
  public ProcessNameKey() {

    this.processName = "";
  }

  private static final long serialVersionUID = -1726826593L;
}
