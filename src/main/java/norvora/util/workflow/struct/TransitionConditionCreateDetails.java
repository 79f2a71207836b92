/*
 * Input for creating a condition on a transition: the target transition ID plus a nested
 * ConditionDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details on creating a transition condition
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionConditionCreateDetails extends norvora.util.type.struct.Struct<TransitionConditionCreateDetails> {
  public TransitionConditionCreateDetails() {
    // Allocates ConditionDetails up front so callers can fill its fields without a null check;
    // dtls stays public and reassignable.
    dtls = new ConditionDetails();
  }

  /** Transition ID. */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  /** Condition details */
  public ConditionDetails dtls;

  private static final long serialVersionUID = 462495218L;
}
