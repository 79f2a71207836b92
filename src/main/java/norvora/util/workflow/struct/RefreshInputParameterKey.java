package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Input parameter key struct.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RefreshInputParameterKey extends Struct<RefreshInputParameterKey>
{

  // <fieldGroup name="RefreshInputParameterKey">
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
   * Reference to the referring BPO method.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME", mandatory = false, base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";
  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1844249363L;

}
