package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Provides data a common input data for search queries
 * 
 */
public final class TaskUsernameAndStatusKey extends Struct<TaskUsernameAndStatusKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -552084634L;

  /** The username */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

  /** The status */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String status = "";

}
