package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure representing the creation of an action
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionCreateResult extends Struct<ActionCreateResult> {
 
  /**
   * The optimistic locking value for the action
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM"
        )
  public int versionNo;
  
  /**
   * The ID of the created action
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_ID",
    mandatory = false,
    base = "ACTION_ID"
        )
  public int actionID;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1217002891L;
  
}
