package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The profile answers.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AnswerDetails extends Struct<AnswerDetails> {

  /** The answer text. */
  @DomainDefinitionAnnotation(
    main = "ANSWER_TEXT",
    mandatory = false,
    base = "ANSWER_TEXT")
  public String answer = "";

  /** The answer identifier */
  @DomainDefinitionAnnotation(
    main = "ANSWER_IDENTIFIER",
    mandatory = false,
    base = "ANSWER_IDENTIFIER")
  public String answerID = "";

  /** For serialization */
  private static final long serialVersionUID = -552084634L;
}
