package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure containing the details for an action link parameter
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterDetails extends
  Struct<ActionLinkParameterDetails> {
 
  /**
   * The parameter name
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_PARAMETER_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String name;
  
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
   * Valid mapping if TRUE otherwise FALSE
   */
  @DomainDefinitionAnnotation(
    main = "VALID_MAPPING",
    mandatory = false,
    base = "VALID_MAPPING"
        )
  public boolean valid;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1225916666L;
  
  /**
   * Default constructor
   */
  public ActionLinkParameterDetails() {
    
    // Both strings start empty so callers can read them without a null check. The valid flag
    // starts false, so a mapping counts as not valid until code sets it to true.
    this.name = "";
    this.workflowDataObjectAttributeID = "";
    // Leaving this false means a details object that was never filled in reads as an invalid
    // mapping, never as a valid one.
    this.valid = false;
    
  }
  
}
