package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Deadline attributes for workflow.
 *
 */
public final class WorkflowDeadlineInfo extends Struct<WorkflowDeadlineInfo> {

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
   * Time and date for the triggering of the deadline.
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime deadlineTime = DateTime.kZeroDateTime;

  /**
   * Type of the deadline.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODE_TABLE_CODE")
  public String deadlineType = "";

  /**
   * Is this deadline currently suspended?
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_SUSPENDED", mandatory = false, base = "TASK_DEADLINE_SUSPENDED")
  public boolean suspended = false;

  /**
   * Version number of the workflow task deadline instance.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The version identifier fixes the serialized form. activityInstanceID carries the DEADLINE_ID
   * domain here; deadlineTime defaults to DateTime.kZeroDateTime and suspended defaults to false.
   */
  private static final long serialVersionUID = -1499038688L;
}
