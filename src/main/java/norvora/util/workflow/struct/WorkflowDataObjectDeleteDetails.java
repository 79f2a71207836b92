package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Initialize the struct for deleting a Workflow Data Object (WDO).
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectDeleteDetails extends
  Struct<WorkflowDataObjectDeleteDetails> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectDeleteDetails() {
    // A WDO to delete is named by its process id, process version and WDO name, while versionNo
    // gives the record version expected at delete time.
    this.processID = 0;
    this.processVersionNo = 0;
    this.versionNo = 0;
    this.name = "";
  }

  /**
   * The unique identifier of Workflow Process.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    base = "WORKFLOW_PROCESS_ID",
    mandatory = false)
  public long processID;

  /**
   * The version of Workflow Process
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    base = "WORKFLOW_PROCESS_VERSION", mandatory=false)
  public int processVersionNo;

  /**
   * The version of the <code>WorkflowDataObject</code>.
   *
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo;

  /**
   * The name of the WDO.
   *
   */
  @DomainDefinitionAnnotation(
    main = "WDO_NAME",
    base = "WORKFLOW_NAME",
    mandatory = false)
  public String name;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = 486882556L;

}
