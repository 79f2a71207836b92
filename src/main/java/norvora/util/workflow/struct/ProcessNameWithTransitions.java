package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds information to represent a process name along with a list of the
 * transitions in all the versions of the process.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessNameWithTransitions
  extends Struct<ProcessNameWithTransitions> {

  /**
   * The process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName;

  /**
   * A list of all the transitions in all the versions of a given process.
   */
  public FullTransitionList dtls;

  /**
   * The transition list is created empty here, so callers can add to it at once.
   */
  public ProcessNameWithTransitions() {

    this.processName = "";
    // This field is not final, so the whole transition list may be replaced.
    this.dtls = new FullTransitionList();
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -1604688881L;
}
