package norvora.util.ctm.bom.workflow.impl;

/**
 * Holds various constants used by the Process Definition and Process Event
 * Config Manifests.
 */
public final class WorkflowBOMConstants {

  /**
   * Constructor.
   */
  private WorkflowBOMConstants() {
  }

  /**
   * Business object module offset position when the module is used.
   */
  public static final int kBusinessObjectModuleOffsetZero = 0;

  /**
   * The business type to be used by the Process Definition manifests.
   */
  public static final String kProcessDefinitionBusinessType =
    "ProcessDefinition";

  /**
   * The business type to be used by the Process Event Config manifests.
   */
  public static final String kProcessEnactmentEventConfigBusinessType =
    "ProcessEnactmentEventConfig";

  /**
   * This is the view process home page attribute value.
   */
  public static final String kViewProcessDefinitionHomePage =
    "ProcessDefinitionTool_viewProcess";

  /**
   * This parameter is used to hold the process id of the Process Definition's
   * home page.
   */
  public static final String kProcessIDProcessDefinitionHomePageParameter =
    "processID";

  /**
   * This parameter is used to hold the version id of the Process Definition's
   * home page.
   */
  public static final String kProcessVersionProcessDefinitionHomePageParameter =
    "processVersionNo";

  /**
   * Name of the Process Definition entity.
   */
  public static final String kProcessDefinitionEntityName = "ProcessDefinition";

  /**
   * Interface class name for the process definition.
   */
  public static final String kProcessDefinitionInterfaceClassName =
    "norvora.util.internal.workflow.intf.ProcessDefinition";

  /**
   * Read process definition SID.
   */
  public static final String kReadProcessDefinitionSID =
    "ProcessAdmin.readProcess";

  /**
   * Create process definition SID.
   */
  public static final String kCreateProcessDefinitionSID =
    "ProcessAdmin.createProcess";

  /**
   * Release process definition SID.
   */
  public static final String kReleaseProcessDefinitionSID =
    "ProcessAdmin.releaseProcess";

  /**
   * Modify process definition SID.
   */
  public static final String kModifyProcessDefinitionSID =
    "ProcessAdmin.modifyProcess";

  /**
   * Delete process definition SID.
   */
  public static final String kDeleteProcessDefinitionSID =
    "ProcessAdmin.deleteProcess";

  /**
   * List all process definitions.
   */
  public static final String kListAllProcessDefinitionsSID =
    "ProcessAdmin.listAllProcesses";

  /**
   * List latest released process definition versions.
   */
  public static final String kListLatestReleasedProcessDefinitionsSID =
    "ProcessAdmin.listLatestReleasedProcesses";

  /**
   * List latest unreleased process definition versions.
   */
  public static final String kListLatestUnReleasedProcessDefinitionsSID =
    "ProcessAdmin.listLatestUnreleasedProcesses";

  /**
   * Search processes SID.
   */
  public static final String kSearchProcessesSID =
    "WorkflowEvents.searchProcesses";

  /**
   * Get all process enactments for an event SID.
   */
  public static final String kGetAllProcessEnactmentsForEventSID =
    "WorkflowEvents.getAllProcessEnactmentsForEvent";

  /**
   * Read process enactment SID.
   */
  public static final String kReadProcessEnactmentSID =
    "WorkflowEvents.readProcessEnactment";

  /**
   * Read process enactment event data SID.
   */
  public static final String kReadProcessEnactmentEventDataSID =
    "WorkflowEvents.readProcessEnactmentEventData";

  /**
   * Disable process enactment SID.
   */
  public static final String kDisableProcessEnactmentSID =
    "WorkflowEvents.disableProcessEnactment";

  /**
   * Enable process enactment SID.
   */
  public static final String kEnableProcessEnactmentSID =
    "WorkflowEvents.enableProcessEnactment";

  /**
   * Create process enactment for an event SID.
   */
  public static final String kCreateProcessEnactmentForEventSID =
    "WorkflowEvents.createProcessEnactmentForEvent";

  /**
   * Modify process enactment event data SID.
   */
  public static final String kModifyProcessEnactmentEventDataSID =
    "WorkflowEvents.modifyProcessEnactmentEventData";

  /**
   * Delete process enactment for an event SID.
   */
  public static final String kDeleteProcessEnactmentForEventSID =
    "WorkflowEvents.deleteProcessEnactmentForEvent";

  /**
   * Publish changes SID.
   */
  public static final String kPublishChangesSID =
    "WorkflowEvents.publishChanges";

  /**
   * Process definition name attribute.
   */
  public static final String kProcessNameAttributeName = "processName";

  /**
   * Name of the Process Event Configuration entity.
   */
  public static final String kProcEnactmentEvtEntityName =
    "ProcEnactmentEvt";

  /**
   * Primary key name of the Process Event Configuration entity.
   */
  public static final String kProcEnactmentEvtPrimaryKeyName =
    "procStartEventID";

  /**
   * Domain class name Process Event Configuration entity.
   */
  public static final String kProcEnactmentEvtClassName =
    "norvora.util.internal.workflow.intf.ProcEnactmentEvt";

  /**
   * Name of the Process Event Data Configuration entity.
   */
  public static final String kProcEnactEvtDataEntityName =
    "ProcEnactEvtData";

  /**
   *  Domain class name for the Process Event Data entity.
   */
  public static final String kProcEnactEvtDataClassName =
    "norvora.util.internal.workflow.intf.ProcEnactEvtData";

  /**
   *  Primary key for the Process Event Data entity.
   */
  public static final String kProcEnactEvtDataPrimaryKey =
    "procEvtMappingID";

  /**
   * Business Type for allocation target.
   */
  public static final String kAllocationTargetBusinessType = "AllocationTarget";
}
