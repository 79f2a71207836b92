/*
 * Pairs a condition's ID and text with its list of expressions, held as a nested ExpressionList.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Transition condition details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionCondition extends norvora.util.type.struct.Struct<TransitionCondition> {
  public TransitionCondition() {
    // Creating the ExpressionList here makes dtls non-null on every new instance; the field is not
    // final, so a caller can still replace it.
    dtls = new ExpressionList();
  }

  /** Condition ID */
  @DomainDefinitionAnnotation(main = "CONDITION_ID", mandatory = false, base = "CONDITION_ID")
  public long conditionID = 0L;

  /** Condition description */
  @DomainDefinitionAnnotation(main = "CONDITION_TEXT", mandatory = false, base = "CONDITION_TEXT")
  public String conditionText = "";

  /** Expression details */
  public ExpressionList dtls;

  private static final long serialVersionUID = 1192216890L;
}
