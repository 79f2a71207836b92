package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of the task action of an activity.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTaskActionDetails
extends norvora.util.type.struct.Struct<ActivityTaskActionDetails>
{

  /**
   * - An activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  activityName
    = "";

  /**
   * - Optimistic locking.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - Task action text.
   */
  @DomainDefinitionAnnotation(main = "ACTION_TEXT", mandatory = false, base = "ACTION_TEXT")
  public String
  taskAction
    = "";

  /**
   * - Type of filter.
   */
  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String
  filterType
    = "";

  /**
   * - The message list
   */
  public InformationalMessageList
  message
    = new InformationalMessageList();

  /**
   * - The list of text parameters.
   */
  public TextParameterDetailsList
  textParameter
    = new TextParameterDetailsList();

  /**
   * Deserialization requires this ID to match. The message list and textParameter list are created
   * with the struct, so neither is null by default. The text fields start empty and versionNo
   * starts at 0.
   */
  private static final long
  serialVersionUID = 273414770L;

}
