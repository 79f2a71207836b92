package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure for containing the key to use to read in the details of an
 * action for a given activity
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionKey extends Struct<ActivityActionKey> {
 
  /**
   * The internal process ID for which this action key is associated
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID"
        )
  public long processID;
  
  /**
   * The version number of the process for which this action key is associated
   */
  @DomainDefinitionAnnotation(
    main = "PROCESS_VERSION_NUMBER",
    mandatory = false,
    base = "PROCESS_VERSION_NUMBER"
        )
  public int processVersionNo;
  
  /**
   * The internal activity ID for which this action key is associated
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID"
        )
  public long activityID;
  
  /**
   * The action id of the internal action key
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_ID",
    mandatory = false,
    base = "ACTION_ID"
        )
  public int actionID;

  /**
   *
   * The reminder ID
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID",
    mandatory = false,
    base = "WORKFLOW_REMINDER_ID"
  )
  public int reminderID;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 501209934L;
  
  /**
   * Default constructor
   */
  public ActivityActionKey() {
    
    // All identifiers start at zero, so a default key holds no unset values beyond zeros.
    // processID, processVersionNo and activityID together select the activity, and actionID picks
    // the action within it.
    this.processID = 0;
    this.processVersionNo = 0;
    this.activityID = 0;
    this.actionID = 0;
    // The reminder ID also defaults to zero. The caller sets it only when the key refers to a
    // reminder action.
    this.reminderID = 0;

  }
  
}
