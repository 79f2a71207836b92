package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details for modifying a subflow output mapping.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowOutputMappingModifyDetails extends
  Struct<SubflowOutputMappingModifyDetails> {

  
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
  public String oldParentWorkflowDataObjectAttributeID = "";

  /**
   * Serialization identifier. SubflowOutputMappingCreateDetails uses the same value, which is fine
   * because each class has its own identifier space. Besides the new parent attribute ID, this
   * struct carries oldParentWorkflowDataObjectAttributeID alongside it. Keeping both lets the
   * modify step locate the existing mapping while changing its parent attribute. Both IDs default
   * to empty strings.
   */
  private static final long serialVersionUID = -2068334440;
}
