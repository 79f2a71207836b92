/*
 * Locates a transition condition for a reorder read using the condition, transition and process
 * IDs and the process version number. It holds the same identifiers, with the same domains, as
 * TransitionConditionDeleteKey but has no condition versionNo.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key details of a transition condition.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionConditionReadForReorderKey extends norvora.util.type.struct.Struct<TransitionConditionReadForReorderKey> {
  /**
   * Every field starts at zero until the caller fills the key.
   */
  public TransitionConditionReadForReorderKey() {
  }

  /** Condition ID. */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_ID", mandatory = false, base = "TRANSITION_CONDITION_ID")
  public long conditionID = 0L;

  /** Transition ID. */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  /** Process ID. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /** Process version number. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  private static final long serialVersionUID = 1215607275L;
}
