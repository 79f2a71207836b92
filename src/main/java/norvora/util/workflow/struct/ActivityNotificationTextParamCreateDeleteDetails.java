/*
 * Identifies one text parameter of an activity notification for creation or deletion. It names the
 * activity, the process and process version that hold it, and the workflow data object attribute,
 * by its string ID, that the parameter refers to. versionNo (VERSION_NUM domain) is a separate
 * value from processVersionNo (WORKFLOW_PROCESS_VERSION domain), and the two must not be swapped.
 * Every field is optional by annotation and defaults to zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * - Create Delete parameters of activity notification subject.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityNotificationTextParamCreateDeleteDetails
extends norvora.util.type.struct.Struct<ActivityNotificationTextParamCreateDeleteDetails>
{

  /**
   * - Activity ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long
  activityID
    = 0;

  /**
   * - The process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long
  processID
    = 0;

  /**
   * - Process version no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int
  processVersionNo
    = 0;

  /**
   * - Version No.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - WDO Attribute Id.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String
  wdoAttributeID
    = "";

  /**
   * Stream identifier checked by Java serialization, so keep it stable.
   */
  private static final long
  serialVersionUID = -2015634244L;

}
