/*
 * Identifies a transition condition to delete by its condition ID, owning transition ID, process
 * ID and process version, plus the condition's own version number. The condition ID is declared
 * with the TRANSITION_CONDITION_ID domain, while TransitionCondition.conditionID uses
 * CONDITION_ID. Two int version fields sit side by side: processVersionNo in the
 * WORKFLOW_PROCESS_VERSION domain and versionNo in VERSION_NUM. They must not be swapped.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key containing transition condition information.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionConditionDeleteKey extends norvora.util.type.struct.Struct<TransitionConditionDeleteKey> {
  /**
   * All IDs start at 0L and both version numbers at 0.
   */
  public TransitionConditionDeleteKey() {
  }

  /** Condition ID. */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_ID", mandatory = false, base = "TRANSITION_CONDITION_ID")
  public long conditionID = 0L;

  /** Transition ID. */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  /** Process version number. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Version number of the transition condition. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Process ID. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  private static final long serialVersionUID = 1972222810L;
}
