package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Workflow reminder details required for a deadline.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderDeliveryTimeModifyDetails extends Struct<ReminderDeliveryTimeModifyDetails>
{

  // <fieldGroup name="ReminderDeliveryTimeModifyDetails">
  /**
   * Number of days.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_HANDLER_NUM_DAYS", mandatory = false, base = "DEADLINE_HANDLER_NUM_DAYS")
  public int days = 0;
  /**
   * Number of hours.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_HANDLER_NUM_HOURS", mandatory = false, base = "DEADLINE_HANDLER_NUM_HOURS")
  public int hours = 0;
  /**
   * Number of minutes.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_HANDLER_NUM_MINUTES", mandatory = false, base = "DEADLINE_HANDLER_NUM_MINUTES")
  public int minutes = 0;
  /**
   * Workflow process ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Version No
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Workflow Process Version No
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * Workflow activity ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  /**
   * A formatted representation of the delivery time of the reminders for the
   * deadline
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME", mandatory = false, base = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME")
  public String mappedDeliveryTime = "";
  /**
   * Workflow Reminder ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -1592963432L;

}
