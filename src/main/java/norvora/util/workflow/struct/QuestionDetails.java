/*
 * Pairs the text of a question with its collection of answer records, so both travel together as
 * one struct.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The answers list is final, so callers add answers to the list it was built with rather than
 * assign another; questionText defaults to an empty string.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class QuestionDetails extends Struct<QuestionDetails>
{

  // <fieldGroup name="QuestionDetails">
  /**
   * Text of the question.
   */
  @DomainDefinitionAnnotation(main = "QUESTION_TEXT", mandatory = false, base = "QUESTION_TEXT")
  public String questionText = "";
  /**
   * Collection of answers.
   */
  public final ValueList<AnswerDetails> answers = new ValueList<AnswerDetails>(AnswerDetails.class);
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -1734728425L;

}
