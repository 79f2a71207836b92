package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct is used for transition details for the reorder operation.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionForReorderDetails extends norvora.util.type.struct.Struct<TransitionForReorderDetails> {
  /**
   * dtls and message are allocated here since neither field is initialized at declaration. This
   * keeps both non-null for callers.
   */
  public TransitionForReorderDetails() {
    dtls = new OutgoingTransitionDetailsList();
    message = new InformationalMessageList();
  }

  /** Transition version number. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** From transition activity name. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String fromActivityName = "";

  /** To transition activity name. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String toActivityName = "";

  /** Transitions details. */
  public OutgoingTransitionDetailsList dtls;

  /** Messages. */
  public InformationalMessageList message;

  /**
   * Keep stable for serialized compatibility.
   */
  private static final long serialVersionUID = -932382017L;
}
