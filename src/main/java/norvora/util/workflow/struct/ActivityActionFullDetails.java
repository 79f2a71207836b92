package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure for returning the details of an action for a given activity along
 * with its link parameters, informational messages and text parameters
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionFullDetails extends
  Struct<ActivityActionFullDetails> {
 
  /**
   * The name of the activity that the action is for
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String activityName;
  
  /**
   * The type of activity
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE"
        )
  public String activityType;
  
  /**
   * The text for the action
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_TEXT",
    mandatory = false,
    base = "ACTION_TEXT"
        )
  public String actionText;
  
  /**
   * The page ID for the action
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PAGE_ID",
    mandatory = false,
    base = "ACTION_PAGE_ID"
        )
  public String pageID;
  
  /**
   * Whether the action is the principal action or not
   */
  @DomainDefinitionAnnotation(
    main = "PRINCIPAL_ACTION_IND",
    mandatory = false,
    base = "PRINCIPAL_ACTION_IND"
        )
  public boolean principalActionInd;
  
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
   * What sort of mapping to use
   */
  @DomainDefinitionAnnotation(
    main = "FILTER_TYPE",
    mandatory = false,
    base = "FILTER_TYPE"
        )
  public String filterType;

  /**
   * The name of the list WDO to use
   */
  @DomainDefinitionAnnotation(
    main = "WDO_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String listWDOToUse;

  /**
   * Whether the list WDO mapping is valid, as a string
   */
  @DomainDefinitionAnnotation(
    main = "VALID_MAPPING_AS_STRING",
    mandatory = false,
    base = "VALID_MAPPING_AS_STRING"
        )
  public String validListWDO;

  /** Indicator representing the "openModalInd" property
   */
  @DomainDefinitionAnnotation(
    main = "OPEN_MODAL_IND",
    mandatory = false,
    base = "OPEN_MODAL_IND"
        )
  public boolean openModalInd;
  
  /**
   * The action parameters for this action
   */
  public ActionLinkParameterDetailsList linkParameter;
  
  /**
   * The informational messages
   */
  public InformationalMessageList message;
  
  /**
   * The text parameters for this action
   */
  public TextParameterDetailsList textParameter;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1792389927L;
  
  /**
   * Default constructor
   */
  public ActivityActionFullDetails() {
    
    // The scalar fields start at empty text, zero or false. validListWDO is a string, not a
    // boolean, so its default is empty text rather than false, and code that reads it must handle
    // the empty case as well as any true or false text.
    this.activityName = "";
    this.activityType = "";
    this.actionText = "";
    this.pageID = "";
    this.principalActionInd = false;
    this.versionNo = 0;
    this.filterType = "";
    this.listWDOToUse = "";
    // An empty validListWDO on a fresh instance means the mapping's validity has not been set.
    this.validListWDO = "";

    // The modal indicator defaults to false.
    this.openModalInd = false;

    // The three lists are created here so linkParameter, message and textParameter are never null
    // on a new instance. An action with no parameters or messages shows up as empty lists rather
    // than nulls.
    this.linkParameter = new ActionLinkParameterDetailsList();
    this.message = new InformationalMessageList();
    this.textParameter = new TextParameterDetailsList();

  }
  
}
