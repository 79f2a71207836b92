package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Provides the user name for task searches.
 * 
 */
public final class TaskUsernameKey extends Struct<TaskUsernameKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1726826593L;

  /** The username */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String username = "";

}
