/*
 * Carries the values for creating a subflow input mapping: the process ID and version, a version
 * number, the activity ID, and the ID of the subflow's workflow data object attribute.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowInputMappingCreateDetails
  extends Struct<SubflowInputMappingCreateDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1004043233L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Unlike the numeric IDs, this attribute ID is a String in the WDO_ATTRIBUTE_ID domain and
   * defaults to an empty string.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String subflowWorkflowDataObjectAttributeID = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
}
