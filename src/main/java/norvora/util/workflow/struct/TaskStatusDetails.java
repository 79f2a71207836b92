package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the task status and the task version number.
 * 
 */
public final class TaskStatusDetails extends Struct<TaskStatusDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1172083502L;

  /** The task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

  /** The versionNo */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo = 0;

}
