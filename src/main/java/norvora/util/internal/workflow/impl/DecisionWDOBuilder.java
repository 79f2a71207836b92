package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.Answer;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.FreeTextAnswer;
import norvora.util.internal.workflow.metadata.impl.MultipleChoiceAnswer;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

/**
 * Static utility that builds the implicit WDO definitions for decision activities.
 */
public final class DecisionWDOBuilder {

  /**
   * The single attribute name used when a decision's question has a free text answer.
   */
  public static final String kValueAttributeName = "value";

  private DecisionWDOBuilder() {
    // To prevent instantiation.
  }

  /**
   * Returns the WDO definition for the activity or
   *  <code>null</code> if this activity does not
   * have implicit WDO associated with the Decision user attribute.
   * @param activity
   *          the activity
   * @return the WDODefinition for the activity
   */
  public static WDODefinition getDecisionWDO(final DecisionActivity activity) {

    // Decision attributes list
    List<WDOAttributeDefinition> attributes = new ArrayList<WDOAttributeDefinition>();

    // Get question from the decision activity
    Question question = activity.getQuestion();

    MultipleChoiceAnswer multipleChoiceAnswer = null;
    FreeTextAnswer freeTextAnswer = null;
    // Returns null when there is no question, or when the question has neither a multiple choice
    // answer nor a free text answer.
    if (question != null) {
      // Get multiple choice answer from the question
      multipleChoiceAnswer = question.getMultipleChoiceAnswer();

      // Get free text answer from the question
      freeTextAnswer = question.getFreeTextAnswer();

      // Multiple choice takes precedence. When it is present, any free text answer is ignored.
      if (multipleChoiceAnswer != null) {
        // Get answers from the multiple choice
        List<Answer> answers = multipleChoiceAnswer.getAnswers();

        // Process the answers only if decision question has multiple
        // choice answers
        int size = 0;
        // A null answer list is treated as empty. This still produces a definition, but one with
        // no attributes.
        if (answers != null) {
          size = answers.size();
        }

        Answer answer;
        WDOAttributeDefinition attribute;
        for (int i = 0; i < size; i++) {
          answer = answers.get(i);
          attribute = new WDOAttributeDefinition();
          // Each answer becomes a BOOLEAN attribute. The answer name is used as both the attribute
          // name and its display name, so two answers with the same name produce duplicate
          // attributes.
          attribute.setName(answer.getName());
          attribute.setDisplayNameForUserLocale(answer.getName());
          attribute.setType("BOOLEAN");
          attributes.add(attribute);
        }
      } else if (freeTextAnswer != null) {
        WDOAttributeDefinition attribute;

        // Process the free text answer only if multiple choice
        // answers are not specified
        attribute = new WDOAttributeDefinition();
        // The display name is the fixed constant and is not localized.
        attribute.setName(kValueAttributeName);
        attribute.setDisplayNameForUserLocale(kValueAttributeName);
        attribute.setType(freeTextAnswer.getType());
        attributes.add(attribute);
      } else {
        // No multiple choice or free text answers specified, return null
        return null;
      }
    } else {
      // No question, return null
      return null;
    }

    // decision WDO definition
    WDODefinition decisionWDO = new WDODefinition();
    // The name is fixed as "Context_Decision", so every decision activity shares this WDO name.
    decisionWDO.setAttributes(attributes);
    decisionWDO.setName("Context_Decision");
    decisionWDO.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_DECISION_WDO_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));

    return decisionWDO;

  }

  /**
   * Returns a WDO based on single attribute free text answer specified in the
   * activity.
   *
   * @param freeTextAnswer
   *          - free text answer
   * @return WDO - workflow data object object
   */
  public static WDODefinition getFreeTextAnswerWDO(
      final FreeTextAnswer freeTextAnswer) {

    // Free text answer attributes list
    List<WDOAttributeDefinition> attributes = new ArrayList<WDOAttributeDefinition>();

    // WDO attribute of free text answer
    WDOAttributeDefinition attribute = new WDOAttributeDefinition();

    // The free text answer must have a WDO attribute. Both the attribute and the WDO take their
    // names from it, and those names are also used as the display names.
    attribute.setName(freeTextAnswer.getWDOAttribute().getName());
    attribute.setDisplayNameForUserLocale(freeTextAnswer.getWDOAttribute().getName());
    attribute.setType(freeTextAnswer.getType());
    attributes.add(attribute);

    // WDO for free text answer attribute
    WDODefinition freeTextAnswerWDO = new WDODefinition();
    freeTextAnswerWDO.setAttributes(attributes);
    freeTextAnswerWDO.setName(freeTextAnswer.getWDOAttribute().getWDOName());
    freeTextAnswerWDO.setDisplayNameForUserLocale(freeTextAnswer.getWDOAttribute().getWDOName());

    return freeTextAnswerWDO;
  }

}
