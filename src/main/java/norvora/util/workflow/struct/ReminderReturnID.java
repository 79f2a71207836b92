package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Return id of the reminder
 */
public final class ReminderReturnID extends norvora.util.type.struct.Struct<ReminderReturnID> {

  // ___________________________________________________________________________

  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = 340908721L;

}
