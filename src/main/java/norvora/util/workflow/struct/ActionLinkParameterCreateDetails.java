package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the details required to create an action link parameter
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterCreateDetails extends
  Struct<ActionLinkParameterCreateDetails> {
 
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
  private static final long serialVersionUID = 101129524L;
  
  /**
   * Default constructor
   */
  public ActionLinkParameterCreateDetails() {
    
    // Every field is set explicitly so a new instance holds no nulls. The three strings start as
    // empty text rather than null, so code that reads or compares them can call string methods at
    // once. The numeric identifiers start at zero, which here means not yet set. A caller must
    // fill in actionID, activityID, processID, processVersionNo and versionNo before the structure
    // identifies a real action.
    this.actionID = 0;
    this.activityID = 0;
    this.processID = 0;
    this.processVersionNo = 0;
    this.versionNo = 0;
    // The name, attribute and type strings begin empty, not null. A blank value therefore has to
    // be checked with an emptiness test, since a null check would never see it.
    this.parameterName = "";
    this.workflowDataObjectAttributeID = "";
    this.actionType = "";
    // The reminder ID defaults to zero like the other identifiers. This structure carries both an
    // activity ID and a reminder ID, so code that leaves one of them unset will see zero there.
    this.reminderID = 0;

  }
  
}
