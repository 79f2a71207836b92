package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Key for reading a subflow input mapping for modification.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowInputMappingReadForModifyKey extends
  Struct<SubflowInputMappingReadForModifyKey> {
  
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
   * WDO_NAME
   * base: WORKFLOW_NAME
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String subflowWorkflowDataObjectAttributeName = "";

  /**
   * WORKFLOW_ACTIVITY_ID
   * base: WORKFLOW_ACTIVITY_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * Serialization identifier, kept stable for compatible reads of stored or transmitted instances.
   * The key's fields default to zero and empty strings. A zero process ID or activity ID therefore
   * means the field was never set, and all four fields are marked not mandatory by their domain
   * annotations.
   */
  private static final long serialVersionUID = -736980549;
}
