/*
 * Describes one instance of an activity: its instance ID, the activity's name and type, a status
 * code, start and end times and a task ID. It has no AccessLevel annotation. Lists of these are
 * held by ActivityInstanceDetailsList.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

public final class ActivityInstanceDetails
  extends norvora.util.type.struct.Struct<ActivityInstanceDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String activityType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_INSTANCE_STATUS", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String status = "";
  /**
   * Both timestamps default to DateTime.kZeroDateTime rather than null, so code reading them must
   * compare against that constant to detect an unset time.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_INSTANCE_START_TIMESTAMP", mandatory = false,
    base = "ACTIVITY_INSTANCE_START_TIMESTAMP")
  public DateTime startDateTime = DateTime.kZeroDateTime;
  @DomainDefinitionAnnotation(main = "ACTIVITY_INSTANCE_END_TIMESTAMP", mandatory = false,
    base = "ACTIVITY_INSTANCE_END_TIMESTAMP")
  public DateTime endDateTime = DateTime.kZeroDateTime;
  /**
   * The field is named taskID, but its domain is PAGE_LINK_ID.
   */
  @DomainDefinitionAnnotation(main = "PAGE_LINK_ID", mandatory = false, base = "PAGE_LINK_ID")
  public String taskID = "";

  private static final long serialVersionUID = -514081362L;

}
