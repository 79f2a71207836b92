/*
 * Returns, for a reorder read, a condition's description, its version number, its expression list
 * and a list of informational messages.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Results for read transition condition for reorder details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionConditionReadForReorderResult extends norvora.util.type.struct.Struct<TransitionConditionReadForReorderResult> {
  /**
   * Creates both nested lists, expressions first and messages second, so neither dtls nor message
   * is null on a new instance.
   */
  public TransitionConditionReadForReorderResult() {
    dtls = new ExpressionList();
    message = new InformationalMessageList();
  }

  /** Description */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_DESCRIPTION", mandatory = false, base = "TRANSITION_CONDITION_DESCRIPTION")
  public String conditionDescription = "";

  /** Version number */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Expression details */
  public ExpressionList dtls;

  /**
   * Unlike the scalar fields, this has no domain annotation; it is a nested struct like dtls.
   */
  public InformationalMessageList message;

  private static final long serialVersionUID = 1064896286L;
}
