package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct to hold the task id and wdo snapshot of a task.
 * 
 */
public final class TaskWDOSnapshotDetails extends Struct<TaskWDOSnapshotDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 137040931L;

  /** The task id */
  @DomainDefinitionAnnotation(
    main = "TASK_ID",
    base = "TASK_ID",
    mandatory = false)
  public long taskID = 0L;

  /** The wdo snapshot */
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT",
    base = "WDO_SNAPSHOT",
    mandatory = false)
  public String wdoSnapshot = "";

}
