package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details for deleting a subflow output mapping.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowOutputMappingDeleteDetails extends
  Struct<SubflowOutputMappingDeleteDetails> {
  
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
   * Serialization identifier, kept stable across compatible changes. This struct identifies the
   * output mapping to delete by its process ID, process version, activity ID and parent attribute
   * ID. It also carries a version number. Unlike the create struct, it has no subflow attribute
   * ID. Numeric fields default to zero and the string field defaults to empty.
   */
  private static final long serialVersionUID = -1004043233;
}
