package norvora.util.internal.workflow.impl;

import norvora.util.events.impl.EventService;
import norvora.util.events.struct.Event;
import norvora.util.events.struct.EventKey;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Answer;
import norvora.util.internal.workflow.metadata.impl.ChoiceOutputMapping;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.FreeTextAnswer;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleChoiceAnswer;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.internal.workflow.struct.ActivityInstanceSummaryDetails;
import norvora.util.internal.workflow.struct.ActivityVersionKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.CodeTableItemIdentifier;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.impl.LocalizableStringResolver;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.AnswerDetails;
import norvora.util.workflow.struct.QuestionDetails;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utility class to provide functionality to read/process user
 * decisions.
 *
 */
public final class WorkflowDecisionUtil {

  /**
   * Private constructor for static class.
   */
  private WorkflowDecisionUtil() {
    // Only static methods called from this class.
  }

  /**
   * Extract question information. This method is to be called on
   * task's with category "Decision".
   *
   * @param taskKey - task key
   * @return question information
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   *
   */
  public static QuestionDetails readQuestionDetails(final TaskKey taskKey)
    throws AppException, InformationalException {

    // Returned empty, with no text and no answers, when the activity defines no question; callers
    // must accept that.
    final QuestionDetails questionDetails = new QuestionDetails();

    // read the task to obtain its WDO snapshot
    TaskDtls taskDtls = new TaskDtls();

    // A missing task is reported as ID_TASK_NOT_FOUND carrying the task ID, rather than as a
    // RecordNotFoundException.
    try {
      final Task taskObj = TaskFactory.newInstance();
      taskDtls = taskObj.read(taskKey);
    } catch (final RecordNotFoundException e) {
      final AppException exception = new AppException(
        WORKFLOW.ID_TASK_NOT_FOUND);
      exception.arg(taskKey.taskID);
      throw exception;
    }

    // get activity definition within decision process
    final DecisionActivity decisionActivity = getDecisionActivity(taskKey);

    // getDecisionActivity casts the task's activity to DecisionActivity, so a task belonging to
    // another activity kind fails there with a ClassCastException.
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = decisionActivity.getProcess();
    // The snapshot is built against the process's WDO definitions so that message parameters
    // referring to WDO attributes can be resolved into the question text.
    final WDOSnapshotList wdoSnapshot = LocalizableStringResolver.getWDOSnapshot(
      taskKey.taskID, taskDtls.wdoSnapshot, processDefinition.getWDOs(),
      processDefinition.getName());

    final Question question = decisionActivity.getQuestion();

    if (question != null) {
      final Message message = question.getMessage();

      // Question text stays unset when the message has no text for the question.
      if (message.getMessageText() != null) {
        // obtain question text, performing WDO resolution as required
        questionDetails.questionText = LocalizedTextUtil.resolveLocalizableString(
          message.getMessageText().getTextForCurrentUserLocale(),
          message.getParameters(), wdoSnapshot);
      }

      // Only multiple-choice questions list answers; a free-text question returns none. answerID
      // is the answer name, which is the token answerMultipleChoiceQuestion expects back.
      if (question.getMultipleChoiceAnswer() != null) {
        final List<Answer> answers = question.getMultipleChoiceAnswer().getAnswers();
        final int size = answers.size();

        for (int i = 0; i < size; i++) {
          final AnswerDetails answerDetails = new AnswerDetails();
          final Answer answer = answers.get(i);
          answerDetails.answerID = answer.getName();
          answerDetails.answer = answer.getAnswerText().getTextForCurrentUserLocale();

          questionDetails.answers.add(answerDetails);
        }
      }
    }

    return questionDetails;
  }

  /**
   * Updates process data object corresponding to current context
   * with the answer passed into this method.<br>
   * This method is to be called on task's with category "Decision".
   *
   * @param taskKey - task key
   * @param answer - String containing the answer
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   */
  public static void answerMultipleChoiceQuestion(final TaskKey taskKey,
    final String answer) throws AppException, InformationalException {

    // Tab is the default separator, so "A\tB" selects answers A and B.
    answerMultipleChoiceQuestion(taskKey, answer, "\t");
  }

  /**
   * Updates process data object corresponding to current context
   * with the answer passed into this method.<br>
   * This method is to be called on task's with category "Decision".
   *
   * @param taskKey - Task key.
   * @param answer - String containing the answer.
   * @param delimiter - Token delimiter included where multiple selections
   * are specified in the answer argument.
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   */
  public static void answerMultipleChoiceQuestion(final TaskKey taskKey,
    final String answer, final String delimiter) throws AppException,
      InformationalException {

    // Null or empty answers are rejected before any lookup or update.
    if (StringUtil.isNullOrEmpty(answer)) {
      throw new AppException(WORKFLOW.ID_ANSWER_NOT_SPECIFIED);
    }

    boolean multipleSelection = false;

    final DecisionActivity decisionActivity = getDecisionActivity(taskKey);

    Question question = null;

    if (decisionActivity != null) {
      question = decisionActivity.getQuestion();

    }

    MultipleChoiceAnswer multipleChoiceAnswer = null;

    if (question != null) {
      multipleChoiceAnswer = question.getMultipleChoiceAnswer();
    }

    if (multipleChoiceAnswer != null) {
      multipleSelection = multipleChoiceAnswer.getMultipleSelection();
      // StringTokenizer treats each character of delimiter as a separator and skips empty tokens,
      // so "A\t\tB" yields two selections. An answer made only of delimiters yields none.
      final StringTokenizer tokenizer = new StringTokenizer(answer, delimiter);

      // Single-selection questions need exactly one token. With multiple selection allowed, zero
      // tokens passes and every attribute below is set to "false".
      if (!multipleSelection && tokenizer.countTokens() != 1) {
        throw new AppException(WORKFLOW.ID_SINGLE_ANSWER_SELECTION_ONLY);
      }

      final List<String> selected = new ArrayList<String>();

      while (tokenizer.hasMoreTokens()) {
        final String selectedAnswer = tokenizer.nextToken();

        selected.add(selectedAnswer);
      }

      final WDODefinition wdoMetadata = DecisionWDOBuilder.getDecisionWDO(
        decisionActivity);

      if (wdoMetadata == null) {
        throw new AppException(WORKFLOW.ID_ANSWER_PROCESSING_FAILURE);
      }

      final WorkflowDataObjectInstance wdoInstance = WorkflowDataObjectLoader.getInstance(
        wdoMetadata);
      final List<WDOAttributeDefinition> attributes = wdoMetadata.getAttributes();
      int size = attributes.size();

      // Every attribute of the decision WDO is written as the string "true" or "false". Tokens
      // that match no attribute name are ignored, and a repeated token counts once.
      for (int i = 0; i < size; i++) {
        final WDOAttributeDefinition attribute = attributes.get(i);

        if (selected.contains(attribute.getName())) {
          wdoInstance.setAttributeData(attribute.getName(), "true");
        } else {
          wdoInstance.setAttributeData(attribute.getName(), "false");
        }
      }

      final norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
      final ActivityInstanceSummaryDetails activityInstanceSummaryDetails = activityInstanceObj.readActivityInstanceByTaskID(taskKey);
      ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(wdoInstance,
        activityInstanceSummaryDetails.processInstanceID,
        activityInstanceSummaryDetails.activityInstanceID, true);

      // Runs after the context WDO update, so both the per-decision flags and any mapped process
      // attributes are written before the event is raised.
      persistMultipleChoiceAnswerOutput(activityInstanceSummaryDetails,
        selected, multipleChoiceAnswer);

      // The event's handler runs in a transaction of its own, so the answer data is written first.
      ProcessInstanceWDODataUtil.persistCache();

      // The DECISION/MADE event is raised only after all answer data is stored. Its primary data
      // is the task ID.
      final Event event = new Event();
      event.eventKey = new EventKey();
      event.eventKey.eventClass = "DECISION";
      event.eventKey.eventType = "MADE";
      event.primaryEventData = taskKey.taskID;

      EventService.raiseEvent(event);

    } else {
      // Reached when the activity has no question or the question has no multiple-choice answer.
      throw new AppException(WORKFLOW.ID_ANSWER_PROCESSING_FAILURE);
    }
  }

  /*
   * Populate attributes in WDO instances based on answer selected
   */
  private static void persistMultipleChoiceAnswerOutput(
    final ActivityInstanceSummaryDetails activityInstanceSummary,
    final List<String> selected,
    final MultipleChoiceAnswer multipleChoiceAnswer) throws AppException,
      InformationalException {

    for (final Object answerObj : multipleChoiceAnswer.getAnswers()) {
      final Answer answer = (Answer) answerObj;
      final ChoiceOutputMapping choiceOutputMapping = answer.getChoiceOutputMapping();

      // Answers without an output mapping write nothing to process WDOs.
      if (choiceOutputMapping == null) {
        continue;
      }

      String selectedValue = null;
      String notSelectedValue = null;

      // If no values are configured, selected maps to true and
      // not selected to false
      if (StringUtil.isNullOrEmpty(choiceOutputMapping.getSelectedValue())
          && StringUtil.isNullOrEmpty(choiceOutputMapping.getNotSelectedValue())) {
        selectedValue = "true";
        notSelectedValue = "false";
      } else {
        selectedValue = choiceOutputMapping.getSelectedValue();
        notSelectedValue = choiceOutputMapping.getNotSelectedValue();
      }

      if (selected.contains(answer.getName())) {
        ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(
          activityInstanceSummary.processInstanceID,
          choiceOutputMapping.getWDOAttribute().getWDOName(),
          choiceOutputMapping.getWDOAttribute().getName(), selectedValue);
      } else {
        // A null not-selected value leaves the mapped attribute untouched rather than clearing it.
        if (notSelectedValue != null) {
          ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(
            activityInstanceSummary.processInstanceID,
            choiceOutputMapping.getWDOAttribute().getWDOName(),
            choiceOutputMapping.getWDOAttribute().getName(), notSelectedValue);
        }
      }
    }
  }

  /**
   * Updates process data object corresponding to current context
   * with the answer passed into this method.
   * This method is to be called on task's with category "Decision".
   *
   * @param taskKey - task key
   * @param answer - String containing the answer
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   */
  public static void answerFreeFormQuestion(final TaskKey taskKey,
    final String answer) throws AppException, InformationalException {

    // Null or empty answers are rejected before any lookup or update.
    if (StringUtil.isNullOrEmpty(answer)) {
      throw new AppException(WORKFLOW.ID_ANSWER_NOT_SPECIFIED);
    }

    final DecisionActivity decisionActivity = getDecisionActivity(taskKey);

    Question question = null;

    if (decisionActivity != null) {
      question = decisionActivity.getQuestion();
    }

    FreeTextAnswer freeTextAnswer = null;

    if (question != null) {
      freeTextAnswer = question.getFreeTextAnswer();
    }

    String type = null;

    QualifiedWDOAttributeName wdoAttributeToMap = null;

    if (freeTextAnswer != null) {
      type = freeTextAnswer.getType();
      wdoAttributeToMap = freeTextAnswer.getWDOAttribute();

      // check type compatibility
      final Class<?> typeClass = MappingConstants.getDomainToPrimitive(type);

      String checkAnswer = answer;

      // STRING answers are wrapped in quotes so the type check sees a string literal. For example,
      // abc is checked as "abc", while the unquoted answer is what gets stored.
      if (type.equals("STRING")) {
        checkAnswer = "\"" + answer + "\"";
      }

      if (!BPOMethodMappingUtil.assignableData(checkAnswer, "==", typeClass)) {
        final AppException exception = new AppException(
          WORKFLOW.ID_ANSWER_NOT_VALID_DATATYPE);
        // The error names the expected type as a DomainType code table item.
        exception.arg(new CodeTableItemIdentifier("DomainType", type));
        throw exception;
      }

      final WDODefinition wdoMetadata = DecisionWDOBuilder.getDecisionWDO(
        decisionActivity);

      if (wdoMetadata == null) {
        throw new AppException(WORKFLOW.ID_ANSWER_PROCESSING_FAILURE);
      }

      final WorkflowDataObjectInstance wdoInstance = WorkflowDataObjectLoader.getInstance(
        wdoMetadata);

      // The decision WDO of a free-text question carries the answer in its single "value"
      // attribute.
      wdoInstance.setAttributeData("value", answer);

      final norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
      final ActivityInstanceSummaryDetails activityInstanceSummaryDetails = activityInstanceObj.readActivityInstanceByTaskID(taskKey);

      ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(wdoInstance,
        activityInstanceSummaryDetails.processInstanceID,
        activityInstanceSummaryDetails.activityInstanceID, true);

      // When the question maps to a process WDO attribute, that attribute also receives the raw
      // answer, in the WDO named by getFreeTextAnswerWDO.
      if (wdoAttributeToMap != null) {
        // additionally populate the WDO attribute mapped to the answer
        // with the same answer value
        final WDODefinition answerWDOMetadata = DecisionWDOBuilder.getFreeTextAnswerWDO(
          freeTextAnswer);

        ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(
          activityInstanceSummaryDetails.processInstanceID,
          answerWDOMetadata.getName(), freeTextAnswer.getWDOAttribute().getName(),
          answer);
      }

      // The answer data is written before the event is raised, as above.
      ProcessInstanceWDODataUtil.persistCache();

      final Event event = new Event();
      event.eventKey = new EventKey();
      event.eventKey.eventClass = "DECISION";
      event.eventKey.eventType = "MADE";
      event.primaryEventData = taskKey.taskID;

      EventService.raiseEvent(event);
    } else {
      // Reached when the activity has no question or the question has no free-text answer.
      throw new AppException(WORKFLOW.ID_ANSWER_PROCESSING_FAILURE);
    }
  }

  /*
   * Convenience method to obtain decision definition.
   */
  private static DecisionActivity getDecisionActivity(final TaskKey taskKey)
    throws AppException, InformationalException {

    final norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    ActivityVersionKey activityKey = new ActivityVersionKey();
    activityKey = activityInstanceObj.getActivityVersionDetailsByTaskID(taskKey);

    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().getProcessDefinition(activityKey.processID,
      activityKey.processVersion, true);
    // The cast throws ClassCastException if the task's activity is not a decision activity.
    return (DecisionActivity) processDefinition.getActivity(
      activityKey.activityID);

  }
}
