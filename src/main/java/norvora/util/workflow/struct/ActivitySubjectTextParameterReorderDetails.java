package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Defines the details for re-ordering an activity subject text parameter.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySubjectTextParameterReorderDetails
extends norvora.util.type.struct.Struct<ActivitySubjectTextParameterReorderDetails> {

  /**
   * The process identifier.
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
   * The WDO attribute identifier of the WDO attribute being moved.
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
   * The WDO attribute identifier of the WDO attribute to insert the WDO
   * attribute being moved before.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String
  insertBeforeWorkflowDataObjectAttributeID
    = "";

  /**
   * Reading a serialized instance requires this ID to match the stored one. Both
   * workflowDataObjectAttributeID and insertBeforeWorkflowDataObjectAttributeID share the
   * WDO_ATTRIBUTE_ID domain. The first names the attribute being moved, and the second names the
   * attribute it is placed before. Each defaults to an empty string, and the numeric keys and
   * versionNo default to 0.
   */
  private static final long
  serialVersionUID = 1072332012L;

}
