package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The profile validation type(s).
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AnswerFormatType extends Struct<AnswerFormatType> {

  /** The answer format. */
  @DomainDefinitionAnnotation(
    main = "ANSWER_FORMAT_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String answerFormatType = "";

  /** For serialization */
  private static final long serialVersionUID = -1726826593L;
}
