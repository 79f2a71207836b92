package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the details of a given activity action to modify
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionForModifyDetails extends
  Struct<ActivityActionForModifyDetails> {
 
  /**
   * The name of the activity
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String activityName;
  
  /** 
   * The text to display on the button or in the link
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_TEXT",
    mandatory = false,
    base = "ACTION_TEXT"
        )
  public String actionText;
  
  /** 
   * The page ID to be called, when the button or link is pressed.
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PAGE_ID",
    mandatory = false,
    base = "ACTION_PAGE_ID"
        )
  public String pageID;
  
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
   * True if the action is the principal action, otherwise FALSE
   */
  @DomainDefinitionAnnotation(
    main = "PRINCIPAL_ACTION_IND",
    mandatory = false,
    base = "PRINCIPAL_ACTION_IND"
        )
  public boolean principalActionInd;
  
  /**
   * The name of the list WDO to use
   */
  @DomainDefinitionAnnotation(
    main = "WDO_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String listWDOToUse;
  
  /** Indicator representing the "openModalInd" property
   */
  @DomainDefinitionAnnotation(
    main = "OPEN_MODAL_IND",
    mandatory = false,
    base = "OPEN_MODAL_IND"
        )
  public boolean openModalInd;
  
  /**
   * The serial version UID
   */
  private static final long serialVersionUID = -582487833L;
  
  /**
   * Default constructor
   */
  public ActivityActionForModifyDetails() {
    
    // The strings start empty and the lock value at zero, so nothing is null. Both indicators
    // start false, so a modify request that never sets them asks for a non-principal action that
    // does not open in a modal. This structure has no identifier fields, so the action it changes
    // is named by a separate key.
    this.activityName = "";
    this.actionText = "";
    this.pageID = "";
    this.versionNo = 0;
    this.principalActionInd = false;
    // The list WDO name starts empty rather than null.
    this.listWDOToUse = "";
    // The modal indicator defaults to false.
    this.openModalInd = false;
  }
  
}
