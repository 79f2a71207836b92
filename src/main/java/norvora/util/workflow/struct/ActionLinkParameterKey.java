package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the key required to read action link parameter
 * details
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterKey extends
  Struct<ActionLinkParameterKey> {
 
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
   * The parameter name
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PARAMETER_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String parameterName;
  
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
  private static final long serialVersionUID = -705901691L;
  
  /**
   * Default constructor
   */
  public ActionLinkParameterKey() {
    
    // Every key field starts at zero or empty text, so a fresh key holds no nulls. A read made
    // with a default key looks for zero identifiers and an empty name. The caller must fill in the
    // fields that pick out the parameter.
    this.actionID = 0;
    this.activityID = 0;
    this.processID = 0;
    this.processVersionNo = 0;
    // The parameter name and action type start empty, never null, so string methods can be called
    // on them directly.
    this.parameterName = "";
    this.actionType = "";
    // The reminder ID defaults to zero, the same as the other identifier fields.
    this.reminderID = 0;

  }
  
}
