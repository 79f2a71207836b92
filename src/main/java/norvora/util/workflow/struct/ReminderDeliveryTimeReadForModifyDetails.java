package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Model deliveryTime returned in Reminder Processor to be displayed on
 * wizard in Create or Modify Reminder mode.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderDeliveryTimeReadForModifyDetails extends
  norvora.util.type.struct.Struct<ReminderDeliveryTimeReadForModifyDetails> {

  // ___________________________________________________________________________
  /**
   * A varying time increment component, in days.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_HANDLER_NUM_DAYS", mandatory = false, base = "DEADLINE_HANDLER_NUM_DAYS")
  public int days = 0;

  // ___________________________________________________________________________
  /**
   * A varying time increment component, in hours.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_HANDLER_NUM_HOURS", mandatory = false, base = "DEADLINE_HANDLER_NUM_HOURS")
  public int hours = 0;

  // ___________________________________________________________________________
  /**
   * A varying time increment component, in minutes.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_HANDLER_NUM_MINUTES", mandatory = false, base = "DEADLINE_HANDLER_NUM_MINUTES")
  public int minutes = 0;

  // ___________________________________________________________________________
  /**
   * The version number of this record.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // ___________________________________________________________________________
  /**
   * The name of the Activity
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  // ___________________________________________________________________________
  /**
   * The Reminder delivery time including days hours minutes
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME", mandatory = false, base = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME")
  public String mappedDeliveryTime = "";

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = -1051431213L;

}
