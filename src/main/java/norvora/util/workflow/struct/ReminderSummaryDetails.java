package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Summary details of a reminder.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderSummaryDetails extends norvora.util.type.struct.Struct<ReminderSummaryDetails> {

  // ___________________________________________________________________________
  /**
   * The time which reminder will be sent.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_REMINDER_DATETIME", mandatory = false, base = "WORKFLOW_STR_REMINDER_DATETIME")
  public String reminderDeliveryTime = "";

  // ___________________________________________________________________________
  /**
   * The time which reminder will be sent
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME", mandatory = false, base = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME")
  public String mappedReminderDeliveryTime = "";

  // ___________________________________________________________________________
  /**
   * The mechanism by which the notification is to be delivered.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_DELIVERY", mandatory = false, base = "CODE_TABLE_CODE")
  public String deliveryMechanism = "";

  // ___________________________________________________________________________
  /**
   * Subject of the notification about this activity.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String notificationSubject = "";

  // ___________________________________________________________________________
  /**
   * Unique identifier for the activity (within the workflow version).
   */
  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int activityID = 0;

  /** Serial version id */
  private static final long serialVersionUID = -708022157L;

}
