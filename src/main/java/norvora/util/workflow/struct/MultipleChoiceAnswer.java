/*
 * Holds one answer option as a name paired with the text shown for it; MultipleChoiceAnswerList
 * gathers these in its dtls list.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class MultipleChoiceAnswer extends
  norvora.util.type.struct.Struct<MultipleChoiceAnswer> {

  /**
   * Both string fields start empty, not null, and neither domain is marked mandatory.
   */
  @DomainDefinitionAnnotation(
    main = "ANSWER_NAME", mandatory = false, base = "ANSWER_NAME")
  public String name = "";

  @DomainDefinitionAnnotation(
    main = "ANSWER_DISPLAY_VALUE", mandatory = false, base = "ANSWER_DISPLAY_VALUE")
  public String displayValue = "";

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -552084634L;

}
