package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Data passed into task search methods.
 * Key fields of task are the username, priority and status.
 * 
 */
public final class TaskUserPriorityAndStatusKey extends Struct<TaskUserPriorityAndStatusKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -226424645L;

  /** The username */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

  /** The priority */
  @DomainDefinitionAnnotation(
    main = "TASK_PRIORITY",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String priority = "";

  /** The Task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

}
