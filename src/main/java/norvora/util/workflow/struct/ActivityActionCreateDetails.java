package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the details used to create a workflow activity
 * action
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionCreateDetails extends
  Struct<ActivityActionCreateDetails> {
 
  /** 
   * The page ID that is to be called
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PAGE_ID",
    mandatory = false,
    base = "ACTION_PAGE_ID"
        )
  public String pageID;
  
  /** 
   * The text to be displayed on the button or in the link.
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_TEXT",
    mandatory = false,
    base = "ACTION_TEXT"
        )
  public String actionText;
  
  /**
   * The internal activity ID for which this action is associated
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID"
        )
  public long activityID;
  
  /**
   * The internal process ID that the activity belongs to, which this action is
   * associated
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID"
        )
  public long processID;
  
  /**
   * The version of the process, which the activity belongs to, for which this
   * action is associated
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
   * Indicates whether the activity action is the principal action. 
   * If set to TRUE then this will be the primary action that will occur when 
   * the activity is performed
   */
  @DomainDefinitionAnnotation(
    main = "PRINCIPAL_ACTION_IND",
    mandatory = false,
    base = "PRINCIPAL_ACTION_IND"
        )
  public boolean principalActionInd;
  
  /**
   * A flag that indicates whether or not this action can occur multiple times on
   * the task list. True indicates this action can occur multiple times on the
   * task list.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN"
        )
  public boolean multipleOccuringAction;
  
  /**
   * The WDO attribute name to use
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID"
        )
  public String listWDOToUse;

  /**
   * The internal reminder ID that is associated to the action
   */
  @DomainDefinitionAnnotation(
  main = "WORKFLOW_REMINDER_ID",
  mandatory = false,
  base = "WORKFLOW_REMINDER_ID"
  )
  public int reminderID;

  /** Indicator representing the "openModalInd" property
   */
  @DomainDefinitionAnnotation(
    main = "OPEN_MODAL_IND",
    mandatory = false,
    base = "OPEN_MODAL_IND"
        )
  public boolean openModalInd;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1492367208L;
  
  /**
   * Default constructor
   */
  public ActivityActionCreateDetails() {
    
    // Every field is set so nothing is null. The strings start empty, the identifiers and the lock
    // value start at zero, and all the indicators start false. A new action is therefore not the
    // principal action, not allowed to occur more than once on the task list, and not opened in a
    // modal, unless the caller sets those flags.
    this.pageID = "";
    this.actionText = "";
    this.activityID = 0;
    this.processID = 0;
    this.processVersionNo = 0;
    this.versionNo = 0;
    // Both indicators default to false, so an action is only principal or repeatable when it is
    // marked that way explicitly.
    this.principalActionInd = false;
    this.multipleOccuringAction = false;
    // The list WDO attribute starts empty, not null.
    this.listWDOToUse = "";
    // The reminder ID starts at zero. A caller that links the action to an activity fills in
    // activityID instead, and the unused one of the two stays at zero.
    this.reminderID = 0;

    // The modal indicator defaults to false, so the action page opens normally unless a caller
    // sets it.
    this.openModalInd = false;
  }
  
}
