/*
 * Input for modifying a transition: the transition ID, the owning process ID and process version
 * number, the transition's version number, and the to and from activity IDs. processVersionNo and
 * versionNo are both int but use different domains, WORKFLOW_PROCESS_VERSION and VERSION_NUM, so a
 * value meant for one must not be put in the other. Unlike TransitionForModifyDetails, it holds
 * only IDs and versions, with no activity names or nested lists.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details required to modify a transition.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionModifyDetails extends norvora.util.type.struct.Struct<TransitionModifyDetails> {
  /**
   * Every ID starts at 0L and both version numbers at 0 until the caller sets them.
   */
  public TransitionModifyDetails() {
  }

  /** Transition ID */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  /** Process ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /** Process version number */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Version number. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** To activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long toActivityID = 0L;

  /** From transition activity ID. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long fromActivityID = 0L;

  private static final long serialVersionUID = -126995222L;
}
