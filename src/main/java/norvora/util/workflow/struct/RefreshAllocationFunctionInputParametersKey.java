package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Identifies the allocation function input parameters to refresh.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RefreshAllocationFunctionInputParametersKey extends Struct<RefreshAllocationFunctionInputParametersKey>
{

  // <fieldGroup name="RefreshAllocationFunctionInputParametersKey">
  /**
   * Allocation strategy metadata reference.
   */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";
  /**
   * Workflow Process ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Workflow Process Version No.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * Workflow Activity ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Workflow Reminder ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -2114983812L;

}
