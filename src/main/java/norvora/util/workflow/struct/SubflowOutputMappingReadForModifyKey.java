package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Key for reading a subflow output mapping for modification.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowOutputMappingReadForModifyKey extends
  Struct<SubflowOutputMappingReadForModifyKey> {
  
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
   * WORKFLOW_ACTIVITY_ID
   * base: WORKFLOW_ACTIVITY_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * WDO_NAME
   * base: WORKFLOW_NAME
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String parentWorkflowDataObjectAttributeID = "";

  /**
   * Serialization identifier, kept stable across compatible changes. The field
   * parentWorkflowDataObjectAttributeID is annotated with the WDO_NAME domain, even though its
   * name says ID. The process ID, process version and activity ID default to zero, and the string
   * defaults to empty.
   */
  private static final long serialVersionUID = 867921572;
}
