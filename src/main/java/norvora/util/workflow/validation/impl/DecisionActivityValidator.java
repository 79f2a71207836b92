/*
 * Validates one decision activity of a process definition and gathers every problem as
 * ProcessValidationDetails instead of stopping at the first. getActivitySpecificValidationDetails
 * casts the activity and passes it to validateOneDecisionActivity. That method runs the subject,
 * allocation strategy, task action, secondary action, deadline, reminder and question checks in a
 * fixed order and joins their lists. Each check builds its own list and tags each entry with a
 * page id such as DecisionActivityQuestionRedirectPage, so one activity can produce many entries.
 * Message text is read for the fallback locale, and an AppException from that read counts the same
 * as missing text.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Answer;
import norvora.util.internal.workflow.metadata.impl.ChoiceOutputMapping;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.FreeTextAnswer;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleChoiceAnswer;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class contains method specific to processing Decision Activity of the
 * process.
 */
class DecisionActivityValidator extends ActivityValidator {
  /**
   * Entry point from the activity validator: the cast means only DecisionActivity instances may be
   * passed, and any other Activity subtype fails with a ClassCastException before any check runs.
   */
  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(
    final Activity object) {
    final List<ProcessValidationDetails> validationDetailsList = new ArrayList<>();
    final DecisionActivity activity = (DecisionActivity) object;
    validationDetailsList.addAll(validateOneDecisionActivity(activity));
    return validationDetailsList;
  }

  /**
   * Runs every check and concatenates the results, so the list order follows the call order below:
   * subject errors first, question errors last. Nothing here short-circuits, so an activity
   * missing both subject and question gets errors from both.
   */
  private List<ProcessValidationDetails> validateOneDecisionActivity(
    final DecisionActivity decisionActivity) {
    final ProcessDefinition processDefinition = decisionActivity.getProcess();
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    validationErrors.addAll(validateSubject(decisionActivity));
    validationErrors.addAll(validateAllocationStrategy(decisionActivity));
    validationErrors.addAll(validateTaskAction(decisionActivity));
    validationErrors
      .addAll(validateSecondaryActionsForDecisionActivity(decisionActivity,
        processDefinition));
    // Deadline data is validated on every call, using the activity's event wait data directly.
    validationErrors.addAll(validateDeadlineData(decisionActivity,
      decisionActivity.getEventWaitData()));
    // Reminder checks run only when the wait data carries a reminder list; a null list adds no
    // reminder errors.
    if ((decisionActivity.getEventWaitData().getReminders()) != null) {
      validationErrors.addAll(validateReminderData(decisionActivity,
        decisionActivity.getEventWaitData()));
    }
    validationErrors.addAll(validateQuestionTextAndAnswerFormat(
      decisionActivity));
    validationErrors.addAll(validateQuestion(decisionActivity));
    return validationErrors;
  }

  /**
   * Reports ID_NO_ACTIVITY_SUBJECT_DEFINED when there is no message or its fallback-locale text is
   * null or empty. Only a subject with text goes on to the shared message validations. Parameter
   * mapping and placeholder count checks follow regardless, so a subject with empty text can
   * produce several entries.
   */
  private List<ProcessValidationDetails> validateSubject(
    final DecisionActivity decisionActivity) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    final Message message = decisionActivity.getMessage();
    if (message != null) {
      boolean hasSubjectText = false;
      // A failed lookup of the fallback text leaves hasSubjectText false, so the user sees the
      // missing-subject error rather than an exception.
      try {
        final String localizedText = message.getTextForFallbackLocale();
        if (!StringUtil.isNullOrEmpty(localizedText)) {
          hasSubjectText = true;
        }
      } catch (final AppException e) {
        // fall through
      }
      if (!hasSubjectText) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "ActivitySubjectPage", null,
          PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED,
          WorkflowConstantsPDT.kValidationError));
      } else {
        validationErrors
          .addAll(AdminUtil.getMessageValidations(decisionActivity,
            "ActivitySubjectPage", null, message,
            decisionActivity.getProcess()));
      }
    } else {
      // A null message gets the same error id and page as empty text, so the editor cannot tell
      // the two cases apart.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "ActivitySubjectPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED,
        WorkflowConstantsPDT.kValidationError));
    }
    // WDO attributes mapped to text parameters are checked whenever a message exists, even when
    // its text was empty; index 0 and the subject context key identify where the mapping lives.
    if (message != null) {
      List<ProcessValidationDetails> subjectTextParametersValidationError = new ArrayList<ProcessValidationDetails>();
      subjectTextParametersValidationError = invalidWDOAttributesMappedToTextParameters(
        decisionActivity, message, 0,
        "DECISION_ACTIVITY_SUBJECT");
      if (!subjectTextParametersValidationError.isEmpty()) {
        validationErrors.addAll(subjectTextParametersValidationError);
      }
    }
    // The placeholder count check is called on every pass, with whatever getMessage returns,
    // including null.
    validationErrors.addAll(invalidNumberOfPlaceHoldersInSubjectText(
      decisionActivity, decisionActivity.getMessage()));
    return validationErrors;
  }

  /**
   * A missing allocation strategy is one error on the view page. Otherwise the inherited
   * invalidAllocationData inspects the strategy under the allocation-strategy context key.
   */
  private List<ProcessValidationDetails> validateAllocationStrategy(
    final DecisionActivity decisionActivity) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    if (decisionActivity.getAllocationStrategyData() == null) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_ALLOCATION_STRATEGY_DEFINED,
        WorkflowConstantsPDT.kValidationError));
    } else {
      validationErrors
        .addAll(invalidAllocationData(decisionActivity,
          decisionActivity.getAllocationStrategyData(),
          "DECISION_ACTIVITY_ALLOCATION_STRATEGY"));
    }
    return validationErrors;
  }

  /**
   * Only the first non-secondary action decides whether task action text exists. With three
   * actions where the first has empty text and the second has text, the missing-text error is
   * still reported. Each action then has its parameter mappings checked, followed by a placeholder
   * count pass over the list.
   */
  private List<ProcessValidationDetails> validateTaskAction(
    final DecisionActivity decisionActivity) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    boolean hasActionText = false;
    final List<Action> actions = decisionActivity
      .getActionsWithoutSecondaryActions();
    // The null and empty checks guard get(0); without them an activity with no actions would throw
    // instead of reporting missing text.
    if ((actions != null) && (!actions.isEmpty())) {
      final Action taskAction = actions.get(0);
      final Message taskActionMessage = taskAction.getMessage();
      if (taskActionMessage != null) {
        try {
          final String localizedText = taskActionMessage
            .getTextForFallbackLocale();
          if (!StringUtil.isNullOrEmpty(localizedText)) {
            hasActionText = true;
          }
        } catch (final AppException e) {
          // fall through
        }
      }
    }
    if (!hasActionText) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "DecisionActivityTaskActionPage", null,
        PROCESSDEFINITIONTOOL.ID_TASK_ACTION_TEXT_NOT_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }
    // The ternary turns a null action list into zero iterations; j is passed as the mapping index,
    // so the error for the third action carries index 2.
    for (int j = 0, actionsSize = (actions == null) ? 0 : actions.size(); j < actionsSize; j++) {
      final Action action = actions.get(j);
      List<ProcessValidationDetails> subjectTextParametersValidationError = new ArrayList<ProcessValidationDetails>();
      subjectTextParametersValidationError = invalidWDOAttributesMappedToTextParameters(
        decisionActivity, action.getMessage(), j,
        "DECISION_ACTIVITY_TASK_ACTION");
      if (!subjectTextParametersValidationError.isEmpty()) {
        validationErrors.addAll(subjectTextParametersValidationError);
      }
    }
    // The list is fetched from the activity again rather than reusing actions; the helper handles
    // a null list by returning no errors.
    validationErrors
      .addAll(invalidNumberOfPlaceHoldersInDecisionActionText(decisionActivity,
        decisionActivity.getActionsWithoutSecondaryActions()));
    return validationErrors;
  }

  /**
   * A null secondary action list yields no errors at all. Otherwise the list is first checked as a
   * whole by invalidActions. Each action with a message is then checked for its placeholder count
   * and by the shared message validations.
   */
  private List<ProcessValidationDetails> validateSecondaryActionsForDecisionActivity(
    final DecisionActivity decisionActivity,
    final ProcessDefinition processDefinition) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    final List<SecondaryAction> secondaryActionList = decisionActivity
      .getSecondaryActions();
    if (secondaryActionList == null) {
      return validationErrors;
    }
    validationErrors.addAll(invalidActions(decisionActivity,
      secondaryActionList, "DECISION_ACTIVITY_SECONDARY_ACTION"));
    for (int i = 0, numberOfSecondaryActions = secondaryActionList
      .size(); i < numberOfSecondaryActions; i++) {
      final SecondaryAction secondaryAction = secondaryActionList.get(i);
      final Message message = secondaryAction.getMessage();
      // The action's position, as a string, is the identifier sent with each error so the redirect
      // page can find the action; the first action is "0".
      final String stringActionID = Integer.toString(i);
      if (message != null) {
        if (hasInvalidNumberOfPlaceHoldersInMessage(message)) {
          final ArrayList<String> argList = new ArrayList<String>();
          // A missing page id is reported as an empty string so the argument list always holds
          // exactly one entry for the message.
          final String pageId = (secondaryAction.getPageId() == null)
            ? "" : secondaryAction.getPageId();
          argList.add(pageId);
          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(decisionActivity,
              "SecondaryActionsRedirectToPage", stringActionID,
              PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_SECONDARY_ACTION_MESSAGE_PLACEHOLDERS,
              argList, WorkflowConstantsPDT.kValidationError));
        }
        validationErrors
          .addAll(AdminUtil.getMessageValidations(decisionActivity,
            "SecondaryActionsRedirectToPage", stringActionID,
            message, processDefinition));
      }
    }
    return validationErrors;
  }

  /**
   * A null question produces both the missing-text and the missing-answer-format errors. The
   * format counts as present if either a free text or a multiple choice answer is set; having both
   * also passes here.
   */
  private List<ProcessValidationDetails> validateQuestionTextAndAnswerFormat(
    final DecisionActivity decisionActivity) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    final Question question = decisionActivity.getQuestion();
    boolean hasAnswerFormat = false;
    boolean hasQuestionText = false;
    if (question != null) {
      final FreeTextAnswer freeTextAnswer = question.getFreeTextAnswer();
      final MultipleChoiceAnswer multipleChoiceAnswer = question
        .getMultipleChoiceAnswer();
      if ((freeTextAnswer != null) || (multipleChoiceAnswer != null)) {
        hasAnswerFormat = true;
      }
      // Both a null message and a failed fallback-text lookup leave hasQuestionText false and lead
      // to ID_QUESTION_TEXT_NOT_SPECIFIED.
      try {
        final Message message = question.getMessage();
        if (message != null) {
          final String localizedText = message.getTextForFallbackLocale();
          if (!StringUtil.isNullOrEmpty(localizedText)) {
            hasQuestionText = true;
          }
        }
      } catch (final AppException e) {
        // fall through
      }
    }
    if (!hasQuestionText) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "DecisionActivityQuestionRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_QUESTION_TEXT_NOT_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }
    if (!hasAnswerFormat) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "DecisionActivityQuestionRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_ANSWER_FORMAT_NOT_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  /**
   * Returns nothing for a null question, because validateQuestionTextAndAnswerFormat has already
   * reported it. Otherwise it checks the question message's parameter mappings, placeholder count
   * and general validity, then both answer kinds.
   */
  private List<ProcessValidationDetails> validateQuestion(
    final DecisionActivity decisionActivity) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    final Question question = decisionActivity.getQuestion();
    if (question == null) {
      return validationErrors;
    }
    final ProcessDefinition processDefinition = decisionActivity.getProcess();
    final Message questionMessage = question.getMessage();
    if (questionMessage != null) {
      List<ProcessValidationDetails> questionTextParametersValidationError = new ArrayList<ProcessValidationDetails>();
      questionTextParametersValidationError = invalidWDOAttributesMappedToTextParameters(
        decisionActivity, questionMessage, 0,
        "DECISION_ACTIVITY_QUESTION");
      if (!questionTextParametersValidationError.isEmpty()) {
        validationErrors.addAll(questionTextParametersValidationError);
      }
      // Compares the message's parameter list against the placeholders in its message text; a
      // mismatch is one error with no arguments.
      if (!numberParametersMatchLocalizedText(
        questionMessage.getParameters(), questionMessage.getMessageText())) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_QUESTION_PLACEHOLDERS,
          WorkflowConstantsPDT.kValidationError));
      }
      validationErrors.addAll(
        AdminUtil.getMessageValidations(decisionActivity,
          "DecisionActivityQuestionRedirectPage", null,
          questionMessage, processDefinition));
    }
    // Both answer validators are always called; each returns an empty list when its answer is
    // null, so only the kind that is set adds errors.
    final FreeTextAnswer freeTextAnswer = question.getFreeTextAnswer();
    validationErrors.addAll(validateFreeTextAnswerForDecisionActivity(
      freeTextAnswer, decisionActivity, processDefinition));
    final MultipleChoiceAnswer multipleChoiceAnswer = question
      .getMultipleChoiceAnswer();
    validationErrors.addAll(validateMultipleChoiceAnswerForDecisionActivity(
      multipleChoiceAnswer, decisionActivity));
    return validationErrors;
  }

  /**
   * A free text answer with no data type gets one error, and none of the mapping checks run. When
   * a type is set and a WDO attribute is mapped, the attribute must exist and accept the answer
   * type. It must also not be a constant or belong to a list WDO.
   */
  private List<ProcessValidationDetails> validateFreeTextAnswerForDecisionActivity(
    final FreeTextAnswer freeTextAnswer,
    final DecisionActivity decisionActivity,
    final ProcessDefinition processDefinition) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    if (freeTextAnswer == null) {
      return validationErrors;
    }
    final String answerDataType = freeTextAnswer.getType();
    if (answerDataType == null) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "DecisionActivityQuestionRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_ANSWER_DATA_TYPE_NOT_SPECIFIED_FOR_FREE_TEXT_ANSWER,
        WorkflowConstantsPDT.kValidationError));
    } else {
      final QualifiedWDOAttributeName qualifiedWDOAttributeName = freeTextAnswer
        .getWDOAttribute();
      boolean isListWDOIndex = false;
      boolean isParallelListWDOIndex = false;
      // Mapping to a list WDO index or a parallel activity list WDO index adds the invalid-mapping
      // error and returns at once, so the type, constant and list checks below are skipped.
      if (qualifiedWDOAttributeName != null) {
        // Can't map to List WDO Index
        isListWDOIndex = WDOUtil
          .isListWDOIndex(qualifiedWDOAttributeName.getWDOName());
        isParallelListWDOIndex = WDOUtil
          .isParallelActivityListWDOIndex(qualifiedWDOAttributeName.getWDOName());
        if (isListWDOIndex || isParallelListWDOIndex) {
          final List<String> argList = new ArrayList<String>();
          argList.add(qualifiedWDOAttributeName.getWDOName());
          argList.add(qualifiedWDOAttributeName.getName());
          validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
            decisionActivity, "DecisionActivityQuestionRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_FREE_FORM_QUESTION_INVALID_RESULT_MAPPING_WDO_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));
          return validationErrors;
        }
      }
      // An attribute whose type cannot be found and one whose type does not accept the answer type
      // exclude each other. The constant and list WDO checks after them still run in either case.
      if (qualifiedWDOAttributeName != null) {
        // validate the WDO attribute
        final Class<?> wdoAttributeTypeClass = WDOUtil
          .getWDOAttributeDataTypeClass(qualifiedWDOAttributeName.getWDOName(),
            qualifiedWDOAttributeName.getName(), processDefinition);
        if (wdoAttributeTypeClass == null) {
          final List<String> argList = new ArrayList<String>();
          argList.add(qualifiedWDOAttributeName.getWDOName());
          argList.add(qualifiedWDOAttributeName.getName());
          validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
            decisionActivity, "DecisionActivityQuestionRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_FREE_FORM_QUESTION_INVALID_RESULT_MAPPING_WDO_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));
        } else if (!BPOMethodMappingUtil.assignableDataTypes(
          TypeMapper.getPrimitiveTypeForDomainType(answerDataType),
          wdoAttributeTypeClass)) {
          final List<String> argList = new ArrayList<String>();
          argList.add(qualifiedWDOAttributeName.getWDOName());
          argList.add(qualifiedWDOAttributeName.getName());
          validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
            decisionActivity, "DecisionActivityQuestionRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_ANSWER_DATA_TYPE,
            argList, WorkflowConstantsPDT.kValidationError));
        }
        if (WDOUtil.isConstantWDOAttribute(processDefinition,
          freeTextAnswer.getWDOAttribute())) {
          final List<String> argList = new ArrayList<String>();
          argList.add(qualifiedWDOAttributeName.getName());
          validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
            decisionActivity, "DecisionActivityQuestionRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE,
            argList, WorkflowConstantsPDT.kValidationError));
        }
        // The qualified WDO name is reduced by getWDONameForSingleInstanceofListWDO, and the
        // result is tested as a list WDO, which this mapping type does not allow.
        final String wdoName = WDOUtil.getWDONameForSingleInstanceofListWDO(
          qualifiedWDOAttributeName.getWDOName());
        if (WDOUtil.isListWDO(processDefinition, wdoName)) {
          final List<String> argList = new ArrayList<String>();
          argList.add(qualifiedWDOAttributeName.getWDOName());
          validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
            decisionActivity, "DecisionActivityQuestionRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
            argList, WorkflowConstantsPDT.kValidationError));
        }
      }
    }
    return validationErrors;
  }

  /**
   * Checks a multiple choice answer as a set: at least one answer, and each answer name a valid
   * Java identifier. Each output mapping is checked on its own. WDO attribute, selected value and
   * not-selected value must each be set on every answer or on none.
   */
  private List<ProcessValidationDetails> validateMultipleChoiceAnswerForDecisionActivity(
    final MultipleChoiceAnswer multipleChoiceAnswer,
    final DecisionActivity decisionActivity) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    if (multipleChoiceAnswer == null) {
      return validationErrors;
    }
    final boolean multipleSelectionAllowed = multipleChoiceAnswer
      .getMultipleSelection();
    int answersSize = 0;
    final List<Answer> answers = multipleChoiceAnswer.getAnswers();
    final List<String> answerOutputMappingWDOAttributes = new ArrayList<String>();
    if (answers != null) {
      answersSize = answers.size();
    }
    // A null answer list and an empty one both leave answersSize at 0 and get the same error; the
    // loop below then does nothing.
    if (answersSize == 0) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "DecisionActivityQuestionRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_ANSWER_DEFINED_FOR_MULTIPLE_CHOICE_QUESTION,
        WorkflowConstantsPDT.kValidationError));
    }
    int numberOfWDOAttributeMappings = 0;
    int numberOfSelectedValues = 0;
    int numberOfNotSelectedValues = 0;
    boolean answerOutputMappingsNotUnique = false;
    // Counters record how many answers set each output field, for the all-or-none checks after the
    // loop.
    for (int i = 0; i < answersSize; i++) {
      final Answer answer = answers.get(i);
      if (!AdminUtil.isValidJavaIdentifier(answer.getName())) {
        final List<String> argList = new ArrayList<String>();
        argList.add(answer.getName());
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_VALID_JAVA_IDENTIFIER,
          argList, WorkflowConstantsPDT.kValidationError));
      }
      final ChoiceOutputMapping outputMappingDetails = answer
        .getChoiceOutputMapping();
      // Answers without an output mapping add nothing to any counter, so they count as unset for
      // all three all-or-none checks.
      if (outputMappingDetails != null) {
        validationErrors.addAll(validateAnswerChoiceOutputMapping(
          decisionActivity, outputMappingDetails));
        String wdoAttributeString = null;
        if (outputMappingDetails.getWDOAttribute() != null) {
          wdoAttributeString = outputMappingDetails.getWDOAttribute()
            .toString();
        }
        // Attributes are compared by their string form. Duplicates matter only when multiple
        // selection is allowed. There, two answers writing to the same attribute flag the whole
        // question once, however many repeats there are.
        if (!StringUtil.isNullOrEmpty(wdoAttributeString)) {
          numberOfWDOAttributeMappings += 1;
          if (multipleSelectionAllowed) {
            if (answerOutputMappingWDOAttributes
              .contains(wdoAttributeString)) {
              answerOutputMappingsNotUnique = true;
            } else {
              answerOutputMappingWDOAttributes.add(wdoAttributeString);
            }
          }
        }
        if (!StringUtil.isNullOrEmpty(outputMappingDetails.getSelectedValue())) {
          numberOfSelectedValues += 1;
        }
        if (!StringUtil
          .isNullOrEmpty(outputMappingDetails.getNotSelectedValue())) {
          numberOfNotSelectedValues += 1;
        }
      }
    }
    // All-or-none rule: with three answers and two attribute mappings, 2 != 3 gives an error. With
    // zero mappings the check is skipped entirely.
    if (numberOfWDOAttributeMappings > 0) {
      if (numberOfWDOAttributeMappings != answersSize) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_MUST_BE_SPECIFIED_FOR_ALL_ANSWERS_OR_NO_ANSWERS,
          WorkflowConstantsPDT.kValidationError));
      }
    }
    // The same rule for selected values: one of four answers with a selected value is an error,
    // while none or all four pass.
    if (numberOfSelectedValues > 0) {
      if (numberOfSelectedValues != answersSize) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_ANSWER_SELECTED_VALUE_MUST_BE_SPECIFIED_FOR_ALL_ANSWERS_OR_NO_ANSWERS,
          WorkflowConstantsPDT.kValidationError));
      }
    }
    if (numberOfNotSelectedValues > 0) {
      if (numberOfNotSelectedValues != answersSize) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_ANSWER_NOT_SELECTED_VALUE_MUST_BE_SPECIFIED_FOR_ALL_ANSWERS_OR_NO_ANSWERS,
          WorkflowConstantsPDT.kValidationError));
      }
    }
    if (answerOutputMappingsNotUnique) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        decisionActivity, "DecisionActivityQuestionRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_NOT_UNIQUE_WHILST_MULTIPLE_ANSWERS_ALLOWED,
        WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  /**
   * Checks one answer's output mapping. Without an attribute, neither a selected nor a
   * not-selected value may be given. With an attribute, it must be valid. Unless its type is
   * primitive boolean it needs a selected value, and each value given must be a literal of that
   * type.
   */
  private List<ProcessValidationDetails> validateAnswerChoiceOutputMapping(
    final DecisionActivity decisionActivity,
    final ChoiceOutputMapping outputMappingDetails) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    if (outputMappingDetails == null) {
      return validationErrors;
    }
    final ProcessDefinition processDefinition = decisionActivity.getProcess();
    String wdoAttributeString = null;
    final QualifiedWDOAttributeName qualifiedWDOAttributeName = outputMappingDetails
      .getWDOAttribute();
    if (qualifiedWDOAttributeName != null) {
      wdoAttributeString = qualifiedWDOAttributeName.toString();
    }
    final String selectedValue = outputMappingDetails.getSelectedValue();
    final String notSelectedValue = outputMappingDetails.getNotSelectedValue();
    // A mapping with no attribute and no values is accepted; only values that have no attribute to
    // write to are an error.
    if (StringUtil.isNullOrEmpty(wdoAttributeString)) {
      if (!StringUtil.isNullOrEmpty(selectedValue)
        || !StringUtil.isNullOrEmpty(notSelectedValue)) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_ANSWER_OUTPUT_MAPPING_WDO_ATTRIBUTE_NOT_SPECIFIED,
          WorkflowConstantsPDT.kValidationError));
      }
    } else {
      // An invalid attribute is reported but checking continues; the type lookup below uses the
      // attribute's string form and may still find nothing.
      if (!WDOUtil.isValidWDOAttribute(qualifiedWDOAttributeName.getWDOName(),
        qualifiedWDOAttributeName.getName(), processDefinition)) {
        final List<String> argList = new ArrayList<String>();
        argList.add(wdoAttributeString);
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          decisionActivity, "DecisionActivityQuestionRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_INVALID, argList,
          WorkflowConstantsPDT.kValidationError));
      }
      final Class<?> wdoAttributeDataTypeClass = WDOUtil
        .getWDOAttributeDataTypeClass(wdoAttributeString, processDefinition);
      // When the type cannot be found, no value checks run, so an invalid attribute adds only the
      // one error above.
      if (wdoAttributeDataTypeClass != null) {
        // Class.isAssignableFrom with a primitive argument is true only for that same primitive,
        // so every attribute type other than primitive boolean, including the Boolean wrapper,
        // requires a selected value.
        if (!(wdoAttributeDataTypeClass.isAssignableFrom(Boolean.TYPE))) {
          if (StringUtil.isNullOrEmpty(selectedValue)) {
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              decisionActivity, "DecisionActivityQuestionRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_NOT_BOOLEAN_AND_SELECTED_VALUE_NOT_SPECIFIED,
              WorkflowConstantsPDT.kValidationError));
          }
        }
        if (!StringUtil.isNullOrEmpty(selectedValue)) {
          String selectedValueData = selectedValue;
          // String and char values are checked as quoted literals
          if ((wdoAttributeDataTypeClass.isAssignableFrom(String.class))
            || (wdoAttributeDataTypeClass.isAssignableFrom(Character.TYPE))) {
            // A selected value of yes becomes yes wrapped in double quotes, so assignableData
            // treats it as a string literal rather than an identifier or number.
            selectedValueData = "\""
              + selectedValueData + "\"";
          }
          // The value is tested as the right side of an "==" comparison against the attribute's
          // class; the quoted form is also what the error message shows.
          if (!BPOMethodMappingUtil.assignableData(selectedValueData,
            "==", wdoAttributeDataTypeClass)) {
            final List<String> argList = new ArrayList<String>();
            argList.add(selectedValueData);
            // The second argument is the domain name for the attribute's class, so the message
            // shows both the rejected value and the expected type.
            argList.add(MappingConstants.getPrimitiveToDomain(
              wdoAttributeDataTypeClass));
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              decisionActivity, "DecisionActivityQuestionRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_ANSWER_SELECTED_VALUE_TYPE_INCOMPATIBLE_WITH_WDO_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
          }
        }
        if (!StringUtil.isNullOrEmpty(notSelectedValue)) {
          // The not-selected value goes through the same quoting and literal check as the selected
          // value, with its own error id.
          String notSelectedValueData = notSelectedValue;
          if ((wdoAttributeDataTypeClass.isAssignableFrom(String.class))
            || (wdoAttributeDataTypeClass.isAssignableFrom(Character.TYPE))) {
            notSelectedValueData = "\""
              + notSelectedValueData + "\"";
          }
          if (!BPOMethodMappingUtil.assignableData(
            notSelectedValueData, "==",
            wdoAttributeDataTypeClass)) {
            final List<String> argList = new ArrayList<String>();
            argList.add(notSelectedValueData);
            argList.add(MappingConstants.getPrimitiveToDomain(
              wdoAttributeDataTypeClass));
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              decisionActivity, "DecisionActivityQuestionRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_ANSWER_NOT_SELECTED_VALUE_TYPE_INCOMPATIBLE_WITH_WDO_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
          }
        }
      }
    }
    return validationErrors;
  }

  /**
   * Reports action messages whose placeholder count is wrong, naming the action's page id or an
   * empty string. It also adds the shared message validations for each action. The loop stops at
   * the first action without a message and returns what it has, so later actions are not checked
   * here.
   */
  private List<ProcessValidationDetails> invalidNumberOfPlaceHoldersInDecisionActionText(
    final Activity activity, final List<Action> actions) {
    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    if (actions == null) {
      return validationErrors;
    }
    for (int j = 0, actionsSize = actions.size(); j < actionsSize; j++) {
      final Action action = actions.get(j);
      final Message actionMessage = action.getMessage();
      if (actionMessage == null) {
        return validationErrors;
      }
      if (hasInvalidNumberOfPlaceHoldersInMessage(actionMessage)) {
        final ArrayList<String> argList = new ArrayList<String>();
        final String pageId = (action.getPageId() == null)
          ? "" : action.getPageId();
        argList.add(pageId);
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          activity, "DecisionActivityTaskActionPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_ACTION_PLACEHOLDERS,
          argList, WorkflowConstantsPDT.kValidationError));
      }
      // Every action's message validations are tagged with the identifier "0", whatever its
      // position in the list.
      validationErrors.addAll(AdminUtil.getMessageValidations(activity,
        "DecisionActivityTaskActionPage", "0", actionMessage,
        activity.getProcess()));
    }
    return validationErrors;
  }
}
