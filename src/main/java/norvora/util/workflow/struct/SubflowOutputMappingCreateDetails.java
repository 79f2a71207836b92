package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details for creating a subflow output mapping.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowOutputMappingCreateDetails extends
  Struct<SubflowOutputMappingCreateDetails> {
  
  /**
   * WORKFLOW_PROCESS_ID
   * base: WORKFLOW_PROCESS_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * WORKFLOW_PROCESS_VERSION
   * base: WORKFLOW_PROCESS_VERSION
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * VERSION_NUM
   * base: VERSION_NUM
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * WDO_ATTRIBUTE_ID
   * base: WDO_ATTRIBUTE_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String parentWorkflowDataObjectAttributeID = "";

  /**
   * WORKFLOW_ACTIVITY_ID
   * base: WORKFLOW_ACTIVITY_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * WDO_ATTRIBUTE_ID
   * base: WDO_ATTRIBUTE_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String subflowWorkflowDataObjectAttributeID = "";

  /**
   * Serialization identifier. SubflowOutputMappingModifyDetails declares the same value,
   * -2068334440, so the two classes share one identifier. That causes no clash, because the
   * identifier is only checked against the same class. This struct carries both the parent and the
   * subflow attribute IDs of the new output mapping. The process ID, process version and activity
   * ID default to zero, and the string fields default to empty.
   */
  private static final long serialVersionUID = -2068334440;
}
