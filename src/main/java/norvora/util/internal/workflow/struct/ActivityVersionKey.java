package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * This structure is used to retrieve the specific ACTIVITYVERSION record
 */
public final class ActivityVersionKey extends
  norvora.util.type.struct.Struct<ActivityVersionKey> {

  /**
   * ID of activity.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID"
  )
  public long activityID = 0L;

  /**
   * ID of process that contains the activity.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID"
  )
  public long processID = 0L;

  /**
   * Version of the process.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION"
  )
  public int processVersion = 0;

  /**
   * Fixed serialization identifier; changing it makes previously serialized ActivityVersionKey
   * instances unreadable by this class. All three fields default to zero, so an unset key selects
   * activity 0, process 0, version 0.
   */
  private static final long serialVersionUID = -2122479791L;
}
