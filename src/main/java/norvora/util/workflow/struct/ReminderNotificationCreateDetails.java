package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details used to create a reminder notification for an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderNotificationCreateDetails extends norvora.util.type.struct.Struct<ReminderNotificationCreateDetails> {

  // ___________________________________________________________________________
  /**
   * Unique identifier of the workflow.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  // ___________________________________________________________________________
  /**
   * Version number of the workflow to which this activity belongs.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  // ___________________________________________________________________________
  /**
   * Subject of the notification about this activity.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String notificationSubject = "";

  // ___________________________________________________________________________
  /**
   * Version number of the Activity.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // ___________________________________________________________________________
  /**
   * Unique identifier for the activity (within the workflow version).
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /** Serial version id */
  private static final long serialVersionUID = -1564489525L;

}
