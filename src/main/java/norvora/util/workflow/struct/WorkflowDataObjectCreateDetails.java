package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Initialize the struct for storing the details on the creation
 * on a Workflow Data Object (WDO).
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectCreateDetails extends
  Struct<WorkflowDataObjectCreateDetails> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectCreateDetails() {
    // The process id and process version start at zero and must be set to name the process version
    // the new WDO belongs to.
    this.processID = 0;
    this.processVersionNo = 0;
    // versionNo is the version of the WDO record, not the process version.
    this.versionNo = 0;
    this.name = "";
    this.displayName = "";
    this.description = "";
    // Both flags start false, so a WDO is created as a plain object without initialized attributes
    // unless a caller asks otherwise.
    this.isListWDO = false;
    this.initializeAttributes = false;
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

  /**
   * The display name of the WDO.
   *
   */
  @DomainDefinitionAnnotation(
    main = "WDO_DISPLAY_NAME",
    base = "WDO_DISPLAY_NAME",
    mandatory = false)
  public String displayName;

  /**
   * The description of the WDO.
   *
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_DESCRIPTION",
    base = "WORKFLOW_DESCRIPTION",
    mandatory = false)
  public String description;

  /**
   * A flag indicating whether the WDO is a List WDO.
   *
   */
  @DomainDefinitionAnnotation(
    main = "WDO_IS_LIST",
    base = "WDO_IS_LIST",
    mandatory = false)
  public boolean isListWDO;

  /**
   * The flag to set the WDO creation to initialize attributes.
   *
   */
  @DomainDefinitionAnnotation(
    main = "WDO_INITIALIZE_ATTRIBUTES",
    base = "WDO_INITIALIZE_ATTRIBUTES",
    mandatory = false)
  public boolean initializeAttributes;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = 1688288914L;

}
