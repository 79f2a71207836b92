package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Details used to identify an activity instance in relation to reminders
 * Return the Activity instance id and reminderID
 */
public final class RemindersReturnStruct extends
norvora.util.type.struct.Struct<RemindersReturnStruct> {

  // ___________________________________________________________________________
  /**
   * Activity instance unique identifier.
   * This is the local system identifier used to uniquely identify the
   * activity instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = 1127956821L;

}
