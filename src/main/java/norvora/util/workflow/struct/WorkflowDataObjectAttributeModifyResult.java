package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The result of modifying a WDO attribute.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeModifyResult extends
  Struct<WorkflowDataObjectAttributeModifyResult> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectAttributeModifyResult() {
    // Starts empty and at zero, so a result that was never filled in shows blank names and version
    // zero rather than nulls.
    this.attributeName = "";
    this.attributeDisplayName = "";
    // versionNo carries the attribute version after the modify, which a later modify of the same
    // attribute can pass back.
    this.versionNo = 0;
  }

  /**
   * The name of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String attributeName;

  /**
   * The display name of the WDO attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String attributeDisplayName;

  /**
   * The version number of the <code>WDOAttribute</code> class.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", base = "VERSION_NUM",
    mandatory = false)
  public int versionNo;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -1189808913L;

}
