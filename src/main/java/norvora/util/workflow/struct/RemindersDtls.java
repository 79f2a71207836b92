package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details for reminders
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class RemindersDtls extends norvora.util.type.struct.Struct<RemindersDtls> {

  // ___________________________________________________________________________
  /**
   * The delivery date for reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_DELIVERY_DATE", mandatory = false, base = "WORKFLOW_REMINDER_DELIVERY_DATE")
  public norvora.util.type.DateTime deliveryDate = norvora.util.type.DateTime.kZeroDateTime;

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  // ___________________________________________________________________________
  /**
   * Activity instance unique identifier.
   * This is the local system identifier used to uniquely identify the
   * activity instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /** Serial version id */
  private static final long serialVersionUID = 700801545L;

}
