package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of reorder operation for transition condition and condition to
 * insert before.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionConditionReorderDetails extends norvora.util.type.struct.Struct<TransitionConditionReorderDetails> {
  /**
   * insertBeforeConditionID names the condition that the moved one is placed ahead of. It shares
   * the condition ID domain, and zero means not set.
   */
  public TransitionConditionReorderDetails() {
  }

  /** Condition ID */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_ID", mandatory = false, base = "TRANSITION_CONDITION_ID")
  public long conditionID = 0L;

  /** Insert before condition ID */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_ID", mandatory = false, base = "TRANSITION_CONDITION_ID")
  public long insertBeforeConditionID = 0L;

  /** Transition ID */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  /** Process ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /** Process version number */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Version number of the transition. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Changing this breaks deserialization of stored reorder details.
   */
  private static final long serialVersionUID = 1260648647L;
}
