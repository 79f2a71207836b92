package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * The ActivityTaskDetails struct holds details about a task activity
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTaskDetails
extends norvora.util.type.struct.Struct<ActivityTaskDetails>
{

  /**
   * - Activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  activityName
    = "";

  /**
   * - Activity subject.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT", mandatory = false, base = "ACTIVITY_SUBJECT")
  public String
  activitySubject
    = "";

  /**
   * - The task priority.
   */
  @DomainDefinitionAnnotation(main = "TASK_PRIORITY", mandatory = false, base = "CODE_TABLE_CODE")
  public String
  priority
    = "";

  /**
   * - The WDO attribute the task priority is mapped from.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String
  mappedPriority
    = "";

  /**
   * - The valid mapping as string.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String
  mappedPriorityWDOAttributeValid
    = "";

  /**
   * - Administration SID.
   */
  @DomainDefinitionAnnotation(main = "TASK_ADMINISTRATION_SID", mandatory = false, base = "TASK_ADMINISTRATION_SID")
  public String
  administrationSID
    = "";

  /**
   * - The task initial comment.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String
  initialComment
    = "";

  /**
   * - The valid mapping as string.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String
  initialCommentWDOAttributeValid
    = "";

  /**
   * - To check manual forward is allowed.
   */
  @DomainDefinitionAnnotation(main = "TASK_ALLOW_FORWARD_INDICATOR", mandatory = false, base = "TASK_ALLOW_FORWARD_INDICATOR")
  public boolean
  manualForwardAllowed
    = false;

  /**
   * - Deadline override allowed.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_TIME_OVERRIDE_INDICATOR", mandatory = false, base = "DEADLINE_TIME_OVERRIDE_INDICATOR")
  public boolean
  deadlineOverrideAllowed
    = false;

  /**
   * - Filter type for the task.
   */
  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String
  filterType
    = "";

  /**
   * - Optimistic lock.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - The WDO parameters.
   */
  public final ValueList<WorkflowDataObjectAttributeIDDetails>
  dtls
    = new ValueList<WorkflowDataObjectAttributeIDDetails>(
      WorkflowDataObjectAttributeIDDetails.class);

  /**
   * - The message list
   */
  public InformationalMessageList
  message
    = new InformationalMessageList();

  /**
   * Java serialization checks this ID against stored instances and rejects a mismatch. Both
   * mappedPriority and initialComment use the WDO_ATTRIBUTE_ID domain, so they hold attribute IDs
   * rather than literal values. Each pairs with its own VALID_MAPPING_AS_STRING field, and the two
   * booleans default to false. The final dtls list and the message list are created once per
   * instance, and the text fields default to empty strings.
   */
  private static final long
  serialVersionUID = -894820942L;

}
