package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains information relating to a WDO Attribute.
 */
public final class WorkflowDataObjectAttributeSummaryDetails extends
  Struct<WorkflowDataObjectAttributeSummaryDetails> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectAttributeSummaryDetails() {
    // Fields start empty and false, so summary rows that were never filled in hold blank text, not
    // null.
    this.name = "";
    this.displayName = "";
    this.type = "";
    // requiredAtEnactment uses the general BOOLEAN_TYPE domain, unlike the other structs, which
    // use REQUIRED_FOR_ENACTMENT for this flag.
    this.requiredAtEnactment = false;
  }

  /**
   * The WDOAttribute name.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String name;

  /**
   * The WDOAttribute display name.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_DISPLAY_NAME",
    base = "WDO_ATTRIBUTE_DISPLAY_NAME", mandatory = false)
  public String displayName;

  /**
   * The WDOAttribute type.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
    base = "CODE_TABLE_CODE", mandatory = false)
  public String type;

  /**
   * Flag for whether the attribute is required at enactment.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE",
    base = "BOOLEAN_TYPE", mandatory = false)
  public boolean requiredAtEnactment;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -464693679L;

}
