package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the details for modifying an action link parameter
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterModifyDetails extends
  Struct<ActionLinkParameterModifyDetails> {
 
  /**
   * Action identifier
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
   * The optimistic locking value for the parent action
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM"
        )
  public int versionNo;
  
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
   * The WDO attribute name
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID"
        )
  public String workflowDataObjectAttributeID;
  
  /**
   * The parameter name before modification
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PARAMETER_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String oldParameterName;
  
  /**
   * The action type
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
  private static final long serialVersionUID = 1588591122L;
  
  /**
   * Default constructor
   */
  public ActionLinkParameterModifyDetails() {
    
    // Every field starts at zero or empty text, so no field is null on a new instance. The caller
    // fills in the identifiers and the parent action's versionNo for locking. parameterName holds
    // the new name and oldParameterName holds the name before the change. Both use the same
    // domain, so they accept the same values.
    this.actionID = 0;
    this.activityID = 0;
    this.processID = 0;
    this.processVersionNo = 0;
    this.versionNo = 0;
    this.parameterName = "";
    this.workflowDataObjectAttributeID = "";
    // The old name starts empty, like the new one. If a caller leaves it empty, nothing here tells
    // a rename apart from an update that keeps the same name, so the caller must set it to the
    // stored name.
    this.oldParameterName = "";
    this.actionType = "";
    // The reminder ID starts at zero like the other identifiers.
    this.reminderID = 0;

  }
  
}
