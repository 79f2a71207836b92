/*
 * Carries the values for changing a subflow input mapping. It holds the same fields as
 * SubflowInputMappingCreateDetails, plus the ID of a parent workflow data object attribute.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowInputMappingModifyDetails
  extends Struct<SubflowInputMappingModifyDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -2068334440L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * versionNo (VERSION_NUM) is distinct from processVersionNo (WORKFLOW_PROCESS_VERSION), and each
   * is set on its own.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Both attribute IDs in this struct are Strings in the WDO_ATTRIBUTE_ID domain; they share that
   * domain but are set separately, and each defaults to empty.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String subflowWorkflowDataObjectAttributeID = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  /**
   * Holds the ID of the parent WorkflowDataObjectAttribute
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String parentWorkflowDataObjectAttributeID = "";
}
