/*
 * Identifies a workflow process for deletion by three values: a numeric process ID, a process
 * version number and a process name. Each field is tagged with its domain definition and marked
 * non-mandatory. Callers set the public fields directly, since the only method is the no-argument
 * constructor.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key to the process to be deleted.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessDeleteKey extends norvora.util.type.struct.Struct<ProcessDeleteKey> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -181136613L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessDeleteKey() {
    // After the base Struct constructor runs, the field initialisers apply, so a new key holds
    // processID 0, processVersionNo 0 and an empty processName until a caller assigns them.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID = 0L;

  /**
   * The process version number.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", base = "WORKFLOW_PROCESS_VERSION", mandatory = false)
  public int processVersionNo = 0;

  /**
   * The process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String processName = "";
}
