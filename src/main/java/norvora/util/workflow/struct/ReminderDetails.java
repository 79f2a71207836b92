package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details of a Reminder relevant to this activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderDetails extends Struct<ReminderDetails> {

  // ___________________________________________________________________________
  /**
  * The subject line of the notification message.
  */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String notificationSubject = "";

  /**
  * Reminder delivery time
  */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_DELIVERY_TIME", mandatory = false, base = "WORKFLOW_STR_DELIVERY_TIME")
  public String listReminderDeliveryTime = "";

  /**
  * An unique identifier for a reminder.
  */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /**
   * Serial version id 
   */
  private static final long serialVersionUID = -1189808913L;

}
