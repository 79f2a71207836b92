package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Has the same fields as NotificationBodyModifyDetails but carries the subject in place of the
 * body.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class NotificationSubjectModifyDetails extends
  norvora.util.type.struct.Struct<NotificationSubjectModifyDetails> {

  /**
   * The subject details of the notification to be modified
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String notificationSubject = "";

  /**
   * The version number of the user notification
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The id of the workflow process
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The version number of the workflow process
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * The id of the workflow process activity
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * The id of the user notification
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = -1437168464L;

}
