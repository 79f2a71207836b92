package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * The ID of a process instance.
 */
public final class ProcessInstanceID extends norvora.util.type.struct.Struct<ProcessInstanceID> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 999795048L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceID() {
    // The ID defaults to zero, not null. The serial version UID value is the same as in
    // ProcessIDKey and ProcessEnactmentEventKey.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Process instance id
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", base = "WORKFLOW_PROCESS_INST_ID", mandatory = false)
  public long processInstanceID = 0L;
}
