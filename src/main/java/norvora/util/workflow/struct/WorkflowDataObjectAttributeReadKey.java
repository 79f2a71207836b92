package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Class containing the parameters required for reading
 * a WDO Attribute.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeReadKey extends
  Struct<WorkflowDataObjectAttributeReadKey> {

  /**
   * Default constructor for the class
   * <code>WorkflowDataObjectAttributeReadKey</code>
   */
  public WorkflowDataObjectAttributeReadKey() {

    // An attribute is found by process id, process version, WDO name and attribute name together.
    // With their defaults of zero and empty, no attribute has been chosen.
    this.processID = 0;
    this.processVersionNo = 0;
    this.attributeName = "";
    this.workflowDataObjectName = "";
  }

  /**
   * The Workflow Data Object (WDO) process identifier.
   *
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID;

  /**
   * The Workflow Data Object (WDO) process version number.
   *
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    base = "WORKFLOW_PROCESS_VERSION", mandatory = false)
  public int processVersionNo;

  /**
   * The Workflow Data Object Attribute (WDOAttr) name for which the user wants
   * to get the value.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
    base = "WORKFLOW_NAME", mandatory = false)
  public String attributeName;

  /**
   * The name of the Workflow Data Object (WDO) that has the attribute.
   *
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", base = "WORKFLOW_NAME",
    mandatory = false)
  public String workflowDataObjectName;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = 453342808L;

}
