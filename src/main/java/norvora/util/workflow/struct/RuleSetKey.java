package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct contains the primary key of an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleSetKey extends norvora.util.type.struct.Struct<RuleSetKey> {

  // ___________________________________________________________________________
  /**
   * Unique identifier which identifies an activity relative to a given version of
   * a workflow.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityIdentifier = 0L;

  // ___________________________________________________________________________
  /**
   * Unique identifier of the workflow to which this activity belongs.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  // ___________________________________________________________________________
  /**
   * An integer which indicates the version number of the workflow to which this activity belongs.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Serial version id */
  private static final long serialVersionUID = -2122479791L;

}
