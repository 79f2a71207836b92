package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Details of tasks due in time period.
 *
 */
public final class TasksDueInNextTimePeriodDetails extends norvora.util.type.struct.Struct<TasksDueInNextTimePeriodDetails> {
  /**
   * A zero deadline and zero count are the defaults when no row has been read.
   */
  public TasksDueInNextTimePeriodDetails() {
  }

  /** Deadline date time */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime deadlineDateTime = DateTime.kZeroDateTime;

  /** Number of tasks due for a workflow object */
  @DomainDefinitionAnnotation(main = "WORKFLOW_NUMBER_OF_RECORDS", mandatory = false, base = "WORKFLOW_NUMBER_OF_RECORDS")
  public int numberOfRecords = 0;

  /**
   * Serialized form identity; altering it breaks reading older serialized instances.
   */
  private static final long serialVersionUID = -1156336512L;
}
