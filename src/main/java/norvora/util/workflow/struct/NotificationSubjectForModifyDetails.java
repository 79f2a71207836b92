package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Carries no process or activity IDs, only the activity name, subject, version and reminder ID.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class NotificationSubjectForModifyDetails extends
  norvora.util.type.struct.Struct<NotificationSubjectForModifyDetails> {

  /**
   * The version number of the notification subject
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The name of the notification activity
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * The notification subject
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String notificationSubject = "";

  /**
   * The id of the user notification
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = 797096190L;

}
