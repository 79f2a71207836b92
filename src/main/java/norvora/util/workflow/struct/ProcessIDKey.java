/*
 * Single-field key that carries a workflow process ID, tagged with the WORKFLOW_PROCESS_ID domain
 * and marked non-mandatory.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * The ID of a process.
 */
public final class ProcessIDKey extends norvora.util.type.struct.Struct<ProcessIDKey> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 999795048L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessIDKey() {
    // The field initialiser runs after this base call, so processID stays 0 until a caller sets
    // it.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID = 0L;
}
