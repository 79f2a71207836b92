package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details identifying a subflow input mapping to refresh.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowInputMappingRefreshDetails extends
  Struct<SubflowInputMappingRefreshDetails> {
    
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
   * WORKFLOW_ACTIVITY_ID
   * base: WORKFLOW_ACTIVITY_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * Serialization identifier, kept stable across compatible changes. This struct carries the
   * process ID, process version and activity ID of the mapping to refresh, along with a record
   * version number. Every numeric field defaults to zero, which means unset, and none of the
   * fields is marked mandatory.
   */
  private static final long serialVersionUID = 1300556164;
}
