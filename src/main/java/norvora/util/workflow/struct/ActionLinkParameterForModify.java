package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure for containing the details used to modify an action link
 * parameter.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterForModify extends
  Struct<ActionLinkParameterForModify> {
 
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
   * The parameter name
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PARAMETER_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String parameterName;
  
  /**
   * The WDO attribute name to use
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID"
        )
  public String workflowDataObjectAttributeID;
  
  /**
   * Filter type to use
   */
  @DomainDefinitionAnnotation(
    main = "FILTER_TYPE",
    mandatory = false,
    base = "FILTER_TYPE"
        )
  public String filterType;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1429866734L;
  
  /**
   * Default constructor
   */
  public ActionLinkParameterForModify() {
    
    // The lock value starts at zero and the strings start empty rather than null. A modify request
    // must carry the parent action's current versionNo for optimistic locking, so a caller that
    // leaves zero here depends on the stored value also being zero.
    this.versionNo = 0;
    this.parameterName = "";
    this.workflowDataObjectAttributeID = "";
    // The filter type starts empty, not null, so string comparisons on it work on a fresh
    // instance.
    this.filterType = "";

  }
  
}
