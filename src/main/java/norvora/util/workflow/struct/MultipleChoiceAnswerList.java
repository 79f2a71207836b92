/*
 * Wraps a list of MultipleChoiceAnswer values so a question's answers move as one struct, as the
 * answer field of MultipleChoiceQuestionDetails does.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class MultipleChoiceAnswerList extends
  norvora.util.type.struct.Struct<MultipleChoiceAnswerList> {

  /**
   * Final, so the list object is fixed while its contents change; MultipleChoiceAnswer.class is
   * passed as the element type.
   */
  public final norvora.util.type.ValueList<MultipleChoiceAnswer> dtls = new norvora.util.type.ValueList<MultipleChoiceAnswer>(
    MultipleChoiceAnswer.class);

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = 1082317245L;

}
