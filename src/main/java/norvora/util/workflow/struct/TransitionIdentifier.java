/*
 * Carries a transition ID alongside a list of informational messages.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * A transition identifier.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionIdentifier extends norvora.util.type.struct.Struct<TransitionIdentifier> {
  public TransitionIdentifier() {
    // Here dtls is an InformationalMessageList, not a details struct; creating it in the
    // constructor means it is non-null on a new instance.
    dtls = new InformationalMessageList();
  }

  /** Transition ID */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  public InformationalMessageList dtls;

  private static final long serialVersionUID = 1428051635L;
}
