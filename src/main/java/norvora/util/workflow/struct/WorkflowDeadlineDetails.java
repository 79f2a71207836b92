package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Deadline attributes for workflow.
 *
 *
 */
public final class WorkflowDeadlineDetails extends Struct<WorkflowDeadlineDetails> {

  /**
   * Unique ID of the Workflow task deadline.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long deadlineID = 0L;

  /**
   * Unique ID of the task associated with the deadline.
   */
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false, base = "TASK_ID")
  public long taskID = 0L;

  /**
   * Unique ID of the Workflow activity instance for which the deadline is
   * monitored.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long activityInstanceID = 0L;

  /**
   * The version identifier fixes the serialized form. activityInstanceID is annotated with the
   * DEADLINE_ID domain here, while WorkflowDeadlineDtls uses WORKFLOW_ACTIVITY_INST_ID for the
   * same field name.
   */
  private static final long serialVersionUID = -1693948083L;
}
