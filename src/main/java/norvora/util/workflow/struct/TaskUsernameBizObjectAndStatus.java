package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Provides data used to retrieve a list of tasks based on the user
 * name, bizObjectID, bizObjectType and status.
 * 
 */
public final class TaskUsernameBizObjectAndStatus extends Struct<TaskUsernameBizObjectAndStatus> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -849407226L;

  /** The username */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

  /** The bizObjectID */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_ID",
    base = "BIZ_OBJECT_ID",
    mandatory = false)
  public long bizObjectID = 0L;

  /** The object type */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_TYPE",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String bizObjectType = "";

  /** The Task status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

}
