package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the task user name, the task status and the task
 * version number.
 *
 */
public final class TaskReservedByAndStatusDetails extends Struct<TaskReservedByAndStatusDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1189808913L;

  /** The reserved by */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String reservedBy = "";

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
