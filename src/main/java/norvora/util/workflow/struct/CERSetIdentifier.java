package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal structure to refer to a Case Evaluation Rule Set
 * assigned to an activity in Workflow Metadata
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CERSetIdentifier extends Struct<CERSetIdentifier> {

  /** The unique key of the rule set */
  @DomainDefinitionAnnotation(main = "CER_SET_NAME", mandatory = false, base = "CER_SET_NAME")
  public String cerSetName = "";

  /** Unique process ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Process version number */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Unique activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** The activity strategy parent key */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  /** The reminder ID for the case evaluation activity */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /**
   * The type of the activity to which the CER Set is assigned.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";

  /**
   * The activity is found by process ID, process version and activity ID together. The reminder ID
   * and activity type narrow the target further. All of them default to zero or empty, so callers
   * must set every part they rely on.
   */
  private static final long serialVersionUID = -156716212l;
}
