package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key for creating or deleting an activity subject text parameter.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySubjectTextParameterCreateDeleteKey
extends norvora.util.type.struct.Struct<ActivitySubjectTextParameterCreateDeleteKey> {

  /**
   * Process identifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long
  processID
    = 0;

  /**
   * Process version number.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int
  processVersionNo
    = 0;

  /**
   * Activity identifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long
  activityID
    = 0;

  /**
   * WDO attribute identifier for a workflow data object attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String
  workflowDataObjectAttributeID
    = "";

  /**
   * Record version number used for optimistic locking.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * Java serialization checks this value against serialized data when reading. The record is
   * identified by processID, processVersionNo and activityID together with
   * workflowDataObjectAttributeID. All numeric fields default to 0 and the attribute ID defaults
   * to an empty string, so each must be set before the key identifies anything.
   */
  private static final long
  serialVersionUID = 1844249363L;

}
