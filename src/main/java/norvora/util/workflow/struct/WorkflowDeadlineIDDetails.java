package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Deadline details.
 *
 */
public final class WorkflowDeadlineIDDetails extends Struct<WorkflowDeadlineIDDetails> {

  /**
   * Unique ID of the Workflow task deadline.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long deadlineID = 0L;

  /**
   * The version identifier fixes the serialized form and matches that of other single-ID structs.
   */
  private static final long serialVersionUID = 999795048L;
}
