package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the information required to delete an action for an
 * activity
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionDeleteKey extends
  Struct<ActivityActionDeleteKey> {
 
  /**
   * The internal process ID for which the activity action is associated
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID"
        )
  public long processID;
  
  /**
   * The version of the process for which the activity action is associated
   */
  @DomainDefinitionAnnotation(
    main = "PROCESS_VERSION_NUMBER",
    mandatory = false,
    base = "PROCESS_VERSION_NUMBER"
        )
  public int processVersionNo;
  
  /**
   * The optimistic locking value
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM"
        )
  public int versionNo;
  
  /**
   * The activity ID to delete an action for
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID"
        )
  public long activityID;
  
  /**
   * The external action ID to delete
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_ID",
    mandatory = false,
    base = "ACTION_ID"
        )
  public int actionID;
    
  /**
   * The action type of the action to delete
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_TYPE",
    mandatory = false,
    base = "ACTION_TYPE"
        )
  public String actionType;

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
  private static final long serialVersionUID = -1869679424L;
  
  /**
   * Default constructor
   */
  public ActivityActionDeleteKey() {
    
    // All key fields start at zero or empty text, so the key holds no nulls. Before a delete, the
    // caller must set the identifiers of the action to remove and the current versionNo for
    // optimistic locking.
    this.processID = 0;
    this.processVersionNo = 0;
    this.versionNo = 0;
    this.activityID = 0;
    this.actionID = 0;
    // The action type starts empty rather than null, so string comparisons on it work on a default
    // key.
    this.actionType = "";
    // The reminder ID defaults to zero, like the other identifiers.
    this.reminderID = 0;

  }
  
}
