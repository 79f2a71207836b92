package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key identifying a reminder of an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderKey extends norvora.util.type.struct.Struct<ReminderKey> {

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
   * Unique identifier for the activity (within the workflow version).
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = -1451089720L;

}
