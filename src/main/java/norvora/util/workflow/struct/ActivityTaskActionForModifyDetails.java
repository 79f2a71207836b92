package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Task action details of an activity, read for modification.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTaskActionForModifyDetails
extends norvora.util.type.struct.Struct<ActivityTaskActionForModifyDetails>
{

  /**
   * - Optimistic locking.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - The name of the activity.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  activityName
    = "";

  /**
   * - Task action text.
   */
  @DomainDefinitionAnnotation(main = "ACTION_TEXT", mandatory = false, base = "ACTION_TEXT")
  public String
  taskAction
    = "";

  /**
   * This ID is compared on deserialization, and a different value makes stored instances
   * unreadable. The fields default to 0 and empty strings, so an unread struct carries no null
   * values.
   */
  private static final long
  serialVersionUID = 2052489433L;

}
