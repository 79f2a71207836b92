package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This struct reflects all attributes of the
 * <code>WorkflowTaskDeadline</code> entity.
 *
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDeadlineDtls extends Struct<WorkflowDeadlineDtls> {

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
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /**
   * Time and date for the triggering of the deadline.
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_TIME", mandatory = false, base = "TASK_DEADLINE_TIME")
  public DateTime deadlineTime = DateTime.kZeroDateTime;

  /**
   * Indicates if this deadline is currently suspended.
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_SUSPENDED", mandatory = false, base = "TASK_DEADLINE_SUSPENDED")
  public boolean suspended = false;

  /**
   * Type of the deadline.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODE_TABLE_CODE")
  public String deadlineType = "";

  /**
   * Version number of the workflow task deadline instance.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * The version identifier fixes the serialized form. This struct mirrors the WorkflowTaskDeadline
   * entity, so its fields track that entity's columns. deadlineTime defaults to
   * DateTime.kZeroDateTime rather than null, and versionNo uses the VERSION_NO domain while the
   * other deadline structs use VERSION_NUM.
   */
  private static final long serialVersionUID = 2056454412L;
}
