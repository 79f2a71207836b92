package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the key required to delete an action link parameter
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterDeleteKey extends
  Struct<ActionLinkParameterDeleteKey> {
 
  /**
   * External action identifier
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_ID",
    mandatory = false,
    base = "ACTION_ID"
  )
  public int actionID;
    
  /**
   * Internal activity ID
   */
  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_ID"
          )
  public long activityID;
  
  /**
   * The internal process ID
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID"
        )
  public long processID;
  
  /**
   * The version of the process for which the action link parameter is associated
   * to
   */
  @DomainDefinitionAnnotation(
    main = "PROCESS_VERSION_NUMBER",
    mandatory = false,
    base = "PROCESS_VERSION_NUMBER"
        )
  public int processVersionNo;
  
  /**
   * The parameter name to delete
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PARAMETER_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String parameterName;
  
  /**
   * Optimistic locking value for the parent action
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM"
        )
  public int versionNo;
  
  /**
   * The type of action that this parameter is for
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
  private static final long serialVersionUID = -328549117L;
  
  /**
   * Default constructor
   */
  public ActionLinkParameterDeleteKey() {
    
    // All key fields start at zero or empty text, so an unfilled key never holds a null. A delete
    // made with a default key matches only rows whose stored identifiers are zero. The caller must
    // set every identifier it needs, and versionNo for the parent action.
    this.actionID = 0;
    this.activityID = 0;
    this.processID = 0;
    this.processVersionNo = 0;
    // The parameter name starts empty rather than null. Together with actionID it picks out the
    // parameter to delete, so it must be set before use.
    this.parameterName = "";
    this.versionNo = 0;
    this.actionType = "";
    // The reminder ID stays zero unless the caller sets it.
    this.reminderID = 0;

  }
  
}
