/*
 * Static admin operations that read and edit one decision activity inside a workflow process
 * definition: its task action text, its question and answer format, its multiple-choice answers
 * and its secondary actions. Every method fetches the definition through the WorkflowModelLoader
 * singleton and resolves the activity, mostly through getDecisionActivity, which unwraps a
 * parallel activity. Read methods copy model values into result structs and return the
 * definition's versionNo. Edit methods first validate their input, then change the model objects
 * in place, set the caller's versionNo on the definition and pass the whole definition to
 * updateProcessDefinition. The read-for-modify methods and some edits refuse a released definition
 * by throwing the released-definition error with its display name and version.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Answer;
import norvora.util.internal.workflow.metadata.impl.ChoiceOutputMapping;
import norvora.util.internal.workflow.metadata.impl.DecisionAction;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.FreeTextAnswer;
import norvora.util.internal.workflow.metadata.impl.LinkParameter;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleChoiceAnswer;
import norvora.util.internal.workflow.metadata.impl.MultipleOccurringAction;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.PlaceHolder;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActionCreateResult;
import norvora.util.workflow.struct.ActionLinkParameterDetails;
import norvora.util.workflow.struct.ActionLinkParameterDetailsList;
import norvora.util.workflow.struct.ActivityActionCreateDetails;
import norvora.util.workflow.struct.ActivityActionForModifyDetails;
import norvora.util.workflow.struct.ActivityActionFullDetails;
import norvora.util.workflow.struct.ActivityActionKey;
import norvora.util.workflow.struct.ActivityActionModifyDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTaskActionDetails;
import norvora.util.workflow.struct.ActivityTaskActionForModifyDetails;
import norvora.util.workflow.struct.ActivityTaskActionModifyDetails;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.AnswerFormatModifyDetails;
import norvora.util.workflow.struct.AnswerFormatReadForModifyDetails;
import norvora.util.workflow.struct.AnswerFormatType;
import norvora.util.workflow.struct.DecisionActivityAnswerCreateDetails;
import norvora.util.workflow.struct.DecisionActivityAnswerDeleteKey;
import norvora.util.workflow.struct.DecisionActivityAnswerDetails;
import norvora.util.workflow.struct.DecisionActivityAnswerKey;
import norvora.util.workflow.struct.DecisionActivityAnswerModifyDetails;
import norvora.util.workflow.struct.DecisionActivityAnswerReadForModifyDetails;
import norvora.util.workflow.struct.DecisionActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.FreeFormQuestionDetails;
import norvora.util.workflow.struct.FreeFormQuestionModifyDetails;
import norvora.util.workflow.struct.FreeFormQuestionReadForModifyDetails;
import norvora.util.workflow.struct.FromTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.MultipleChoiceQuestionDetails;
import norvora.util.workflow.struct.MultipleChoiceQuestionModifyDetails;
import norvora.util.workflow.struct.MultipleChoiceQuestionReadForModifyDetails;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.SecondaryActionSummaryDetails;
import norvora.util.workflow.struct.SecondaryActionsDetails;
import norvora.util.workflow.struct.TextParameterDetails;
import norvora.util.workflow.struct.TextParameterDetailsList;
import norvora.util.workflow.struct.ToTransitionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods over the shared workflow model; the private constructor keeps it from
 * being instantiated.
 */
public final class DecisionActivityAdmin {

  /**
   * private constructor
   */
  private DecisionActivityAdmin() {

  }

  /**
   * Builds the full view of the activity: localized name and description, split and join codes,
   * category, subject and question text, plus the incoming and outgoing transitions. Unlike the
   * other readers it casts getActivity straight to DecisionActivity rather than going through
   * getDecisionActivity.
   */
  public static DecisionActivityFullDetailsWithTransitions readDecisionActivity(
    ActivityKey activityKey)
    throws AppException, InformationalException {

    DecisionActivityFullDetailsWithTransitions decisionActivityFullDetailsWithTransitions =
      new DecisionActivityFullDetailsWithTransitions();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    // The version number goes back to the caller with the details so that a later edit can send it
    // in again.
    decisionActivityFullDetailsWithTransitions.versionNo =
      processDefinition.getVersionNo();

    DecisionActivity decisionActivity = (DecisionActivity) processDefinition
      .getActivity(activityKey.activityID);
    decisionActivityFullDetailsWithTransitions.name =
      decisionActivity.getNameForUserLocale();
    // Fixed type code for this view; the code is not read from the model.
    decisionActivityFullDetailsWithTransitions.type = "AT10";
    decisionActivityFullDetailsWithTransitions.splitType =
      decisionActivity.getSplitTypeCode();
    decisionActivityFullDetailsWithTransitions.joinType =
      decisionActivity.getJoinTypeCode();
    decisionActivityFullDetailsWithTransitions.category =
      decisionActivity.getCategory();
    decisionActivityFullDetailsWithTransitions.description =
      decisionActivity.getDescriptionForUserLocale();

    // Subject and question text are only filled when the message objects exist, so an activity
    // without them returns those fields at the struct's defaults.
    Message message = decisionActivity.getMessage();

    if (message != null) {
      decisionActivityFullDetailsWithTransitions.activitySubject =
        message.getTextForUserLocale();
    }

    Question question = decisionActivity.getQuestion();
    if (question != null) {
      Message questionMessage = question.getMessage();
      if (questionMessage != null) {
        decisionActivityFullDetailsWithTransitions.questionText =
          questionMessage.getTextForUserLocale();
      }

    }

    // Transitions are gathered by ActivityAdminCommon and then copied into fresh list structs with
    // assign, so the result holds its own lists.
    ActivityTransitionOnlyDetails transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
        decisionActivity);
    decisionActivityFullDetailsWithTransitions.toTransition =
      new ToTransitionList();
    decisionActivityFullDetailsWithTransitions.toTransition
      .assign(transitionOnlyDetails.to);

    decisionActivityFullDetailsWithTransitions.fromTransition =
      new FromTransitionList();
    decisionActivityFullDetailsWithTransitions.fromTransition
      .assign(transitionOnlyDetails.from);

    // Missing question data does not fail the read; it adds an informational message to the result
    // and the details are still returned.
    if (!AdminUtil.hasMinimumQuestionData(decisionActivity)) {
      InformationalMessage informationalMessage = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_MINIMUM_QUESTION_DATA_NOT_SUPPLIED, "");
      decisionActivityFullDetailsWithTransitions.message.dtls
        .add(informationalMessage);
    }

    return decisionActivityFullDetailsWithTransitions;
  }

  /**
   * Returns the decision action text, one entry per text parameter and the filter type that limits
   * which attributes can be mapped. Each parameter is shown as WDO name, a dot and attribute name,
   * and its validity comes from AdminUtil together with the placeholders parsed from the same
   * text.
   */
  public static norvora.util.workflow.struct.ActivityTaskActionDetails readTaskAction(
    ActivityKey activityKey)
    throws AppException, InformationalException {

    ActivityTaskActionDetails activityTaskActionDetails =
      new ActivityTaskActionDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    activityTaskActionDetails.versionNo = processDefinition.getVersionNo();
    activityTaskActionDetails.activityName =
      decisionActivity.getNameForUserLocale();
    // The filter type is computed before the null check below so it is present even when the
    // activity has no decision action yet.
    activityTaskActionDetails.filterType =
      getFilterTypeForDecisionActivityMappings(decisionActivity);
    DecisionAction decisionAction = decisionActivity.getDecisionAction();
    // Without a decision action only name, versionNo and filterType are returned and no parameter
    // checks run.
    if (decisionAction == null) {
      return activityTaskActionDetails;
    }

    Message message = decisionAction.getMessage();
    if (message != null) {
      activityTaskActionDetails.taskAction = message.getTextForUserLocale();
      // Placeholders are parsed from the localized text that is returned, so the check below
      // compares the parameters with what the user sees.
      HashMap<Integer, PlaceHolder> placeholders = AdminUtil
        .getMessagePlaceholders(activityTaskActionDetails.taskAction);
      int numberOfTextParameters = 0;
      List<QualifiedWDOAttributeName> textParameterList =
        message.getParameters();
      if (textParameterList != null) {
        numberOfTextParameters = textParameterList.size();
        // The parameter's position i is passed with the placeholder map so each parameter is
        // checked in the context of its place in the list.
        for (int i = 0; i < numberOfTextParameters; i++) {
          QualifiedWDOAttributeName textWDOAttribute =
            textParameterList.get(i);
          TextParameterDetails textParameterDetails =
            new TextParameterDetails();
          // For example WDO "Case" with attribute "status" yields "Case.status".
          textParameterDetails.workflowDataObjectAttributeID =
            textWDOAttribute.getWDOName() + "."
              + textWDOAttribute.getName();
          textParameterDetails.valid = AdminUtil.isTextParameterValid(
            decisionActivity, textWDOAttribute, placeholders, i);
          activityTaskActionDetails.textParameter.dtls
            .add(textParameterDetails);
        }

      }

      // A count mismatch is only a warning: a text with 3 placeholders and 2 parameters adds an
      // informational message. When the parameter list is null the count stays 0, so any
      // placeholder in the text triggers it.
      if (numberOfTextParameters != placeholders.size()) {
        InformationalMessage informationalMessage =
          AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
            "");
        activityTaskActionDetails.message.dtls.add(informationalMessage);
      }

    }

    return activityTaskActionDetails;
  }

  /**
   * Returns only the data an edit form needs: activity name, current action text and versionNo,
   * with no parameter validation.
   */
  public static ActivityTaskActionForModifyDetails readTaskActionForModify(
    ActivityKey activityKey)
    throws AppException {

    ActivityTaskActionForModifyDetails activityTaskActionForModifyDetails =
      new ActivityTaskActionForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    // Released definitions cannot be edited, so even reading for modify fails here, before the
    // activity is looked up.
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    activityTaskActionForModifyDetails.activityName =
      decisionActivity.getNameForUserLocale();
    DecisionAction decisionAction = decisionActivity.getDecisionAction();
    if (decisionAction != null) {
      Message message = decisionAction.getMessage();
      if (message != null) {
        activityTaskActionForModifyDetails.taskAction =
          message.getTextForUserLocale();
      }
    }
    activityTaskActionForModifyDetails.versionNo =
      processDefinition.getVersionNo();
    return activityTaskActionForModifyDetails;
  }

  /**
   * Replaces the decision action text. Empty text and out-of-order parameters are rejected before
   * anything is attached to the activity; a missing action or message is created on demand.
   */
  public static void modifyTaskAction(
    ActivityTaskActionModifyDetails activityTaskActionModifyDetails)
    throws AppException {
    if (StringUtil.isNullOrEmpty(activityTaskActionModifyDetails.taskAction)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_TEXT_NOT_SPECIFIED);
    }
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityTaskActionModifyDetails.processID,
        activityTaskActionModifyDetails.processVersionNo, false);
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        activityTaskActionModifyDetails.activityID);

    DecisionAction decisionAction = decisionActivity.getDecisionAction();
    // An activity without an action gets a new DecisionAction, attached to the activity further
    // down.
    if (decisionAction == null) {
      decisionAction = new DecisionAction();
    }
    Message message = decisionAction.getMessage();
    if (message == null) {
      message = new Message();
    }
    // Placeholders in the text must appear in order; otherwise the edit is refused with its own
    // error.
    if (!StringUtil.isNullOrEmpty(activityTaskActionModifyDetails.taskAction)) {
      boolean isValid =
        AdminUtil.areParametersInOrder(activityTaskActionModifyDetails.taskAction);

      if (!isValid) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
      }
    }

    // Text goes on the message, the message on the action and the action on the activity, so newly
    // created objects become reachable from the activity before the save.
    message.setTextForUserLocale(activityTaskActionModifyDetails.taskAction);
    decisionAction.setMessage(message);
    decisionActivity.setDecisionAction(decisionAction);
    // The caller's versionNo is stamped on the definition just before it is saved.
    processDefinition.setVersionNo(activityTaskActionModifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Reports the current answer format: DT1 when the question has a free text answer, DT2
   * otherwise, and null when the activity has no question at all.
   */
  public static AnswerFormatType readAnswerFormatType(
    ActivityKey activityKey) {
    AnswerFormatType answerFormatType = new AnswerFormatType();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    String activityAnswerFormatType = null;
    Question question = decisionActivity.getQuestion();
    if (question != null) {
      if (question.getFreeTextAnswer() != null) {
        activityAnswerFormatType = "DT1";
      } else {
        activityAnswerFormatType = "DT2";
      }
    }
    answerFormatType.answerFormatType = activityAnswerFormatType;
    return answerFormatType;
  }

  /**
   * Same format choice as readAnswerFormatType, but it refuses released definitions, also returns
   * name and versionNo, and defaults to DT2 when there is no question instead of returning null.
   */
  public static AnswerFormatReadForModifyDetails readAnswerFormatForModify(
    ActivityKey activityKey)
    throws AppException {

    AnswerFormatReadForModifyDetails answerFormatReadForModifyDetails =
      new AnswerFormatReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    answerFormatReadForModifyDetails.versionNo =
      processDefinition.getVersionNo();
    answerFormatReadForModifyDetails.activityName =
      decisionActivity.getNameForUserLocale();
    String activityAnswerFormatType = null;

    // Multiple choice unless a free text answer is defined.
    activityAnswerFormatType = "DT2";
    Question question = decisionActivity.getQuestion();
    if (question != null) {
      if (question.getFreeTextAnswer() != null) {
        activityAnswerFormatType = "DT1";
      }
    }

    answerFormatReadForModifyDetails.answerFormat =
      activityAnswerFormatType;

    return answerFormatReadForModifyDetails;

  }

  /**
   * Switches the question between the free text form (DT1) and the multiple-choice form (DT2). The
   * two are exclusive: choosing one clears the other, while an existing answer of the chosen kind
   * is kept with its settings. Any other non-empty format value changes nothing but the definition
   * is still saved with the caller's versionNo.
   */
  public static void modifyAnswerFormat(
    AnswerFormatModifyDetails answerFormatModifyDetails)
    throws AppException {
    if (StringUtil.isNullOrEmpty(answerFormatModifyDetails.answerFormat)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_FORMAT_NOT_SPECIFIED);
    }
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(answerFormatModifyDetails.processID,
        answerFormatModifyDetails.processVersionNo, false);
    DecisionActivity decisionActivity = getDecisionActivity(processDefinition,
      answerFormatModifyDetails.activityID);
    Question question = decisionActivity.getQuestion();
    // A question is created when absent so the format can be set on an activity that had none.
    if (question == null) {
      question = new Question();
      decisionActivity.setQuestion(question);
    }

    // For example "DT1" drops the multiple-choice answer along with all its Answer entries, and
    // adds an empty FreeTextAnswer only if none exists.
    if (answerFormatModifyDetails.answerFormat
      .equals("DT1")) {
      question.setMultipleChoiceAnswer(null);
      if (question.getFreeTextAnswer() == null) {
        FreeTextAnswer freeTextAnswer = new FreeTextAnswer();
        question.setFreeTextAnswer(freeTextAnswer);
      }
    } else if (answerFormatModifyDetails.answerFormat
      .equals("DT2")) {
      question.setFreeTextAnswer(null);
      if (question.getMultipleChoiceAnswer() == null) {
        MultipleChoiceAnswer multipleChoiceAnswer =
          new MultipleChoiceAnswer();
        question.setMultipleChoiceAnswer(multipleChoiceAnswer);
      }
    }
    processDefinition.setVersionNo(answerFormatModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Returns the free-form question view: question text with its text parameters and placeholder
   * warning, the answer data type, the result mapping as WDO.attribute and the filter type.
   */
  public static FreeFormQuestionDetails readFreeFormQuestion(
    ActivityKey activityKey)
    throws AppException, InformationalException {
    FreeFormQuestionDetails freeFormQuestionDetails =
      new FreeFormQuestionDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    freeFormQuestionDetails.versionNo = processDefinition.getVersionNo();

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    freeFormQuestionDetails.activityName =
      decisionActivity.getNameForUserLocale();
    // The format is reported as DT1 here whatever answer the question holds; this reader is for
    // the free-form view.
    freeFormQuestionDetails.answerFormat = "DT1";
    freeFormQuestionDetails.filterType =
      getFilterTypeForDecisionActivityMappings(decisionActivity);
    Question question = decisionActivity.getQuestion();
    if (question != null) {
      FreeTextAnswer freeTextAnswer = question.getFreeTextAnswer();
      if (freeTextAnswer != null) {
        // Data type and result mapping are filled only when a free text answer exists; a mapping
        // is written as WDO name, a dot and attribute name.
        freeFormQuestionDetails.answerDataType = freeTextAnswer.getType();
        QualifiedWDOAttributeName resultWdoAttribute =
          freeTextAnswer.getWDOAttribute();
        if (resultWdoAttribute != null) {
          freeFormQuestionDetails.resultMapping =
            resultWdoAttribute.getWDOName() + "."
              + resultWdoAttribute.getName();

        }

      }

      Message questionMessage = question.getMessage();

      if (questionMessage != null) {
        freeFormQuestionDetails.questionText =
          questionMessage.getTextForUserLocale();
        // Same placeholder and parameter check as in readTaskAction, here applied to the question
        // text.
        HashMap<Integer, PlaceHolder> placeholders = AdminUtil
          .getMessagePlaceholders(freeFormQuestionDetails.questionText);

        int numberOfTextParameters = 0;
        List<QualifiedWDOAttributeName> textParameters =
          questionMessage.getParameters();

        if (textParameters != null) {
          numberOfTextParameters = textParameters.size();
          for (int i = 0; i < numberOfTextParameters; i++) {
            TextParameterDetails textParameterDetails =
              new TextParameterDetails();
            QualifiedWDOAttributeName wdoAttribute =
              textParameters.get(i);
            textParameterDetails.workflowDataObjectAttributeID =
              wdoAttribute.getWDOName() + "."
                + wdoAttribute.getName();
            textParameterDetails.valid = AdminUtil.isTextParameterValid(
              decisionActivity, wdoAttribute, placeholders, i);
            freeFormQuestionDetails.parameters.dtls
              .add(textParameterDetails);
          }
        }

        // A parameter count that differs from the placeholder count adds a warning instead of
        // failing the read.
        if (numberOfTextParameters != placeholders.size()) {
          InformationalMessage informationalMessage =
            AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
              "");
          freeFormQuestionDetails.message.dtls.add(informationalMessage);

        }
      }

    }

    return freeFormQuestionDetails;
  }

  /**
   * Edit-form view of the free-form question: refuses released definitions and returns text, data
   * type and mapping without any validation.
   */
  public static FreeFormQuestionReadForModifyDetails readFreeFormQuestionForModify(
    ActivityKey activityKey)
    throws AppException {
    FreeFormQuestionReadForModifyDetails freeFormQuestionReadForModifyDetails =
      new FreeFormQuestionReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    freeFormQuestionReadForModifyDetails.versionNo =
      processDefinition.getVersionNo();
    freeFormQuestionReadForModifyDetails.answerFormat = "DT1";
    freeFormQuestionReadForModifyDetails.activityName =
      decisionActivity.getNameForUserLocale();
    Question question = decisionActivity.getQuestion();

    if (question != null) {
      Message questionMessage = question.getMessage();
      if (questionMessage != null) {
        freeFormQuestionReadForModifyDetails.questionText =
          questionMessage.getTextForUserLocale();
      }

      FreeTextAnswer freeTextAnswer = question.getFreeTextAnswer();

      if (freeTextAnswer != null) {
        freeFormQuestionReadForModifyDetails.answerDataType =
          freeTextAnswer.getType();
        QualifiedWDOAttributeName resultWdoAttribute =
          freeTextAnswer.getWDOAttribute();
        if (resultWdoAttribute != null) {
          freeFormQuestionReadForModifyDetails.resultMapping =
            resultWdoAttribute.getWDOName() + "."
              + resultWdoAttribute.getName();
        }

      }

    }

    return freeFormQuestionReadForModifyDetails;

  }

  /**
   * Saves the free-form question: text and answer data type are required. An optional result
   * mapping must name an existing WDO attribute whose type can take the answer type and which is
   * not a constant. Question, message and free text answer are created as needed.
   */
  public static void modifyFreeFormQuestion(
    FreeFormQuestionModifyDetails freeFormQuestionModifyDetails)
    throws AppException {
    if (StringUtil.isNullOrEmpty(freeFormQuestionModifyDetails.questionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_QUESTION_TEXT_NOT_SPECIFIED);
    }
    if (StringUtil
      .isNullOrEmpty(freeFormQuestionModifyDetails.answerDataType)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_DATA_TYPE_NOT_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(freeFormQuestionModifyDetails.processID,
        freeFormQuestionModifyDetails.processVersionNo, false);

    if (!StringUtil.isNullOrEmpty(freeFormQuestionModifyDetails.resultMapping)) {
      // The mapping is split at the first dot: "Case.status" gives WDO "Case" and attribute
      // "status", while "Case.a.b" gives "Case" and "a.b".
      String wdoName = freeFormQuestionModifyDetails.resultMapping
        .substring(0, freeFormQuestionModifyDetails.resultMapping.indexOf("."));
      String wdoAttributeName = freeFormQuestionModifyDetails.resultMapping
        .substring(
          freeFormQuestionModifyDetails.resultMapping.indexOf(".") + 1);
      WDOAttributeDefinition wdoAttributeDefinition =
        WDOUtil.getWDOAttribute(processDefinition, wdoName,
          wdoAttributeName);
      // An unknown attribute is reported with both name parts as error arguments.
      if (wdoAttributeDefinition == null) {
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_FREE_FORM_QUESTION_INVALID_RESULT_MAPPING_WDO_ATTRIBUTE);
        appEx.arg(wdoName);
        appEx.arg(wdoAttributeName);
        throw appEx;
      }

      // The answer's domain type and the attribute's type are both reduced to primitive types, and
      // BPOMethodMappingUtil must accept the first as assignable to the second.
      if (!BPOMethodMappingUtil.assignableDataTypes(
        TypeMapper.getPrimitiveTypeForDomainType(
          freeFormQuestionModifyDetails.answerDataType),
        MappingConstants.getDomainToPrimitive(wdoAttributeDefinition.getType()))) {
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_ANSWER_DATA_TYPE);
        appEx.arg(wdoName);
        appEx.arg(wdoAttributeName);
        throw appEx;
      }
    }

    // Lookup of the activity happens only after the mapping checks, so a bad mapping fails before
    // the model is touched.
    DecisionActivity decisionActivity = getDecisionActivity(processDefinition,
      freeFormQuestionModifyDetails.activityID);

    Question question = decisionActivity.getQuestion();
    if (question == null) {
      question = new Question();
      decisionActivity.setQuestion(question);
    }
    Message questionMessage = question.getMessage();
    if (questionMessage == null) {
      questionMessage = new Message();
      question.setMessage(questionMessage);
    }
    questionMessage.setTextForUserLocale(
      freeFormQuestionModifyDetails.questionText);
    FreeTextAnswer freeTextAnswer = question.getFreeTextAnswer();
    if (freeTextAnswer == null) {
      freeTextAnswer = new FreeTextAnswer();
      question.setFreeTextAnswer(freeTextAnswer);
    }
    // The data type is set on every save, on the existing free text answer or on a new one.
    freeTextAnswer.setType(freeFormQuestionModifyDetails.answerDataType);
    if (!StringUtil
      .isNullOrEmpty(freeFormQuestionModifyDetails.resultMapping)) {
      String wdoFullyQualifiedName =
        freeFormQuestionModifyDetails.resultMapping;
      // The qualified name is built from the whole mapping string here, not from the parts split
      // above.
      QualifiedWDOAttributeName wdoAttribute =
        new QualifiedWDOAttributeName(wdoFullyQualifiedName);

      // The attribute is set before the constant check; when the check throws, the update call at
      // the end is never reached.
      freeTextAnswer.setWDOAttribute(wdoAttribute);

      // The answer cannot be written to a constant attribute.
      if (WDOUtil.isConstantWDOAttribute(processDefinition, wdoAttribute)) {
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE);
        appEx.arg(wdoAttribute.toString());
        throw appEx;
      }
    } else {
      // An empty mapping removes any result attribute the answer had before.
      freeTextAnswer.setWDOAttribute(null);
    }

    processDefinition.setVersionNo(freeFormQuestionModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Returns the multiple-choice view: question text with parameter checks, the multiple selection
   * flag and each answer's display value and name in model order. A warning is added when no
   * answers are defined.
   */
  public static MultipleChoiceQuestionDetails readMultipleChoiceQuestion(
    ActivityKey activityKey)
    throws AppException, InformationalException {

    MultipleChoiceQuestionDetails multipleChoiceQuestionDetails =
      new MultipleChoiceQuestionDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    multipleChoiceQuestionDetails.versionNo =
      processDefinition.getVersionNo();
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);

    multipleChoiceQuestionDetails.activityName =
      decisionActivity.getNameForUserLocale();
    multipleChoiceQuestionDetails.answerFormat = "DT2";
    multipleChoiceQuestionDetails.filterType =
      getFilterTypeForDecisionActivityMappings(decisionActivity);
    Question question = decisionActivity.getQuestion();
    if (question != null) {
      Message questionMessage = question.getMessage();

      if (questionMessage != null) {
        multipleChoiceQuestionDetails.questionText =
          questionMessage.getTextForUserLocale();
        HashMap<Integer, PlaceHolder> placeholders = AdminUtil
          .getMessagePlaceholders(multipleChoiceQuestionDetails.questionText);
        // Parameters are validated exactly as for the free-form question; a count mismatch adds a
        // warning.
        int numberOfTextParameters = 0;
        List<QualifiedWDOAttributeName> textParameters =
          questionMessage.getParameters();

        if (textParameters != null) {
          numberOfTextParameters = textParameters.size();
          for (int i = 0; i < numberOfTextParameters; i++) {
            TextParameterDetails textParameterDetails =
              new TextParameterDetails();
            QualifiedWDOAttributeName wdoAttribute =
              textParameters.get(i);
            textParameterDetails.workflowDataObjectAttributeID =
              wdoAttribute.getWDOName() + "."
                + wdoAttribute.getName();
            textParameterDetails.valid = AdminUtil.isTextParameterValid(
              decisionActivity, wdoAttribute, placeholders, i);
            multipleChoiceQuestionDetails.parameters.dtls
              .add(textParameterDetails);
          }
        }

        if (numberOfTextParameters != placeholders.size()) {
          InformationalMessage informationalMessage =
            AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
              "");
          multipleChoiceQuestionDetails.message.dtls
            .add(informationalMessage);

        }

      }

      MultipleChoiceAnswer multipleChoiceAnswer =
        question.getMultipleChoiceAnswer();
      if (multipleChoiceAnswer != null) {
        multipleChoiceQuestionDetails.multipleSelection =
          multipleChoiceAnswer.getMultipleSelection();
        List<Answer> answers = multipleChoiceAnswer.getAnswers();
        int answerListSize = 0;

        // A null answer list leaves the size at 0, so the loop below is skipped.
        if (answers != null) {
          answerListSize = answers.size();
        }
        for (int i = 0; i < answerListSize; i++) {
          Answer answer = answers.get(i);
          // The struct type has the same simple name as the imported metadata class, so it is
          // written out in full.
          norvora.util.workflow.struct.MultipleChoiceAnswer multipleChoiceAnswerStruct =
            new norvora.util.workflow.struct.MultipleChoiceAnswer();
          multipleChoiceAnswerStruct.displayValue =
            answer.getTextForUserLocale();
          multipleChoiceAnswerStruct.name = answer.getName();

          multipleChoiceQuestionDetails.answer.dtls
            .add(multipleChoiceAnswerStruct);

        }

        // With no answers the read still succeeds but carries an informational message; this check
        // only runs when a multiple-choice answer object exists.
        if (multipleChoiceQuestionDetails.answer.dtls.isEmpty()) {
          InformationalMessage message = AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_NO_ANSWER_DEFINED_FOR_MULTIPLE_CHOICE_QUESTION,
            "");
          multipleChoiceQuestionDetails.message.dtls.add(message);
        }

      }

    }

    return multipleChoiceQuestionDetails;

  }

  /**
   * Edit-form view of the multiple-choice question: refuses released definitions and returns text
   * and the multiple selection flag, but not the answers.
   */
  public static MultipleChoiceQuestionReadForModifyDetails readMultipleChoiceQuestionForModify(
    ActivityKey activityKey)
    throws AppException {

    MultipleChoiceQuestionReadForModifyDetails multipleChoiceQuestionReadForModifyDetails =
      new MultipleChoiceQuestionReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);

    multipleChoiceQuestionReadForModifyDetails.versionNo =
      processDefinition.getVersionNo();
    multipleChoiceQuestionReadForModifyDetails.activityName =
      decisionActivity.getNameForUserLocale();
    multipleChoiceQuestionReadForModifyDetails.answerFormat = "DT2";

    Question question = decisionActivity.getQuestion();
    if (question != null) {
      Message questionMessage = question.getMessage();
      if (questionMessage != null) {
        multipleChoiceQuestionReadForModifyDetails.questionText =
          questionMessage.getTextForUserLocale();
      }

      MultipleChoiceAnswer multipleChoiceAnswer =
        question.getMultipleChoiceAnswer();

      if (multipleChoiceAnswer != null) {
        multipleChoiceQuestionReadForModifyDetails.multipleSelection =
          multipleChoiceAnswer.getMultipleSelection();
      }
    }

    return multipleChoiceQuestionReadForModifyDetails;

  }

  /**
   * Saves the question text and the multiple selection flag. The answers already defined are left
   * untouched, and unlike modifyAnswerFormat a free text answer on the question is not cleared.
   */
  public static void modifyMultipleChoiceQuestion(
    MultipleChoiceQuestionModifyDetails multipleChoiceQuestionModifyDetails)
    throws AppException {
    if (StringUtil
      .isNullOrEmpty(multipleChoiceQuestionModifyDetails.questionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_QUESTION_TEXT_NOT_SPECIFIED);
    }
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(multipleChoiceQuestionModifyDetails.processID,
        multipleChoiceQuestionModifyDetails.processVersionNo, false);
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        multipleChoiceQuestionModifyDetails.activityID);
    Question question = decisionActivity.getQuestion();
    if (question == null) {
      question = new Question();
      decisionActivity.setQuestion(question);
    }
    Message questionMessage = question.getMessage();
    if (questionMessage == null) {
      questionMessage = new Message();
      question.setMessage(questionMessage);
    }
    questionMessage.setTextForUserLocale(
      multipleChoiceQuestionModifyDetails.questionText);
    MultipleChoiceAnswer multipleChoiceAnswer =
      question.getMultipleChoiceAnswer();
    if (multipleChoiceAnswer == null) {
      multipleChoiceAnswer = new MultipleChoiceAnswer();
      question.setMultipleChoiceAnswer(multipleChoiceAnswer);
    }
    multipleChoiceAnswer.setMultipleSelection(
      multipleChoiceQuestionModifyDetails.multipleSelection);

    processDefinition.setVersionNo(multipleChoiceQuestionModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Appends a new multiple-choice answer. Checks run in order: name present, name a valid Java
   * identifier, display value present, output mapping valid, definition not released, name not
   * already used. Only then is the answer added and the definition saved; the versionNo after the
   * save is returned.
   */
  public static OptimisticLockingDetails addAnswer(
    DecisionActivityAnswerCreateDetails decisionActivityAnswerCreateDetails)
    throws AppException {

    OptimisticLockingDetails createResult = new OptimisticLockingDetails();

    if (StringUtil.isNullOrEmpty(decisionActivityAnswerCreateDetails.name)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_SPECIFIED);
    }

    if (!AdminUtil
      .isValidJavaIdentifier(decisionActivityAnswerCreateDetails.name)) {
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_VALID_JAVA_IDENTIFIER);
      appEx.arg(decisionActivityAnswerCreateDetails.name);
      throw appEx;
    }

    if (StringUtil
      .isNullOrEmpty(decisionActivityAnswerCreateDetails.displayValue)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_DISPLAY_NAME_NOT_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(decisionActivityAnswerCreateDetails.processID,
        decisionActivityAnswerCreateDetails.processVersionNo, false);

    String wdoAttributeString =
      decisionActivityAnswerCreateDetails.workflowDataObjectAttributeID;

    // The output mapping is validated against the loaded definition before the released check, so
    // both errors can occur before any model change.
    validateMultipleChoiceAnswer(processDefinition, wdoAttributeString,
      decisionActivityAnswerCreateDetails.selectedValue,
      decisionActivityAnswerCreateDetails.notSelectedValue);
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        decisionActivityAnswerCreateDetails.activityID);
    // Question, multiple-choice answer and answer list are each created when missing, so the first
    // answer can be added to a bare activity.
    Question question = decisionActivity.getQuestion();
    if (question == null) {
      question = new Question();
      decisionActivity.setQuestion(question);
    }
    MultipleChoiceAnswer multipleChoiceAnswer =
      question.getMultipleChoiceAnswer();
    if (multipleChoiceAnswer == null) {
      multipleChoiceAnswer = new MultipleChoiceAnswer();
      question.setMultipleChoiceAnswer(multipleChoiceAnswer);
    }
    List<Answer> answers = multipleChoiceAnswer.getAnswers();
    if (answers == null) {
      answers = new ArrayList<Answer>();
      multipleChoiceAnswer.setAnswers(answers);
    }

    int answersSize = answers.size();

    // Names must be unique within the question; the comparison is exact, so "Yes" and "yes" can
    // both exist.
    for (int i = 0; i < answersSize; i++) {
      Answer answer = answers.get(i);

      if (answer.getName()
        .equals(decisionActivityAnswerCreateDetails.name)) {
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_ALREADY_EXISTS);
        appEx.arg(decisionActivityAnswerCreateDetails.name);
        throw appEx;
      }

    }

    Answer newAnswer = new Answer();

    newAnswer.setTextForUserLocale(
      decisionActivityAnswerCreateDetails.displayValue);

    newAnswer.setName(decisionActivityAnswerCreateDetails.name);
    // The output mapping is attached only when an attribute is given; otherwise the new answer has
    // no mapping at all.
    ChoiceOutputMapping outputMapping = new ChoiceOutputMapping();
    if (!StringUtil.isNullOrEmpty(wdoAttributeString)) {
      // The attribute ID is split at its first dot into WDO name and attribute name, as in
      // modifyFreeFormQuestion.
      int splitPoint = wdoAttributeString.indexOf(".");
      QualifiedWDOAttributeName qualifiedWDOAttributeName =
        new QualifiedWDOAttributeName();
      qualifiedWDOAttributeName
        .setWDOName(wdoAttributeString.substring(0, splitPoint));
      qualifiedWDOAttributeName
        .setName(wdoAttributeString.substring(splitPoint + 1));
      outputMapping.setWDOAttribute(qualifiedWDOAttributeName);

      // Empty selected and not-selected values leave those mapping fields unset.
      if (!StringUtil
        .isNullOrEmpty(decisionActivityAnswerCreateDetails.selectedValue)) {
        outputMapping.setSelectedValue(
          decisionActivityAnswerCreateDetails.selectedValue);
      }

      if (!StringUtil
        .isNullOrEmpty(decisionActivityAnswerCreateDetails.notSelectedValue)) {
        outputMapping.setNotSelectedValue(
          decisionActivityAnswerCreateDetails.notSelectedValue);
      }

      newAnswer.setChoiceOutputMapping(outputMapping);

    }

    answers.add(newAnswer);

    processDefinition.setVersionNo(decisionActivityAnswerCreateDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // The definition is read again after the save so the caller receives whatever versionNo it now
    // has.
    createResult.versionNo = WorkflowModelLoader.getInstance()
      .readProcessDefinition(decisionActivityAnswerCreateDetails.processID,
        decisionActivityAnswerCreateDetails.processVersionNo, false)
      .getVersionNo();

    return createResult;

  }

  /**
   * Finds the answer by exact name among the multiple-choice answers and returns its display value
   * and output mapping. The path question, multiple-choice answer, answer list is followed without
   * null checks, so the activity must already have an answer list. With no matching name only the
   * activity name is filled.
   */
  public static DecisionActivityAnswerDetails readAnswer(
    DecisionActivityAnswerKey decisionActivityAnswerKey)
    throws AppException {

    DecisionActivityAnswerDetails decisionActivityAnswerDetails =
      new DecisionActivityAnswerDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(decisionActivityAnswerKey.processID,
        decisionActivityAnswerKey.processVersionNo, false);
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        decisionActivityAnswerKey.activityID);
    decisionActivityAnswerDetails.activityName =
      decisionActivity.getNameForUserLocale();

    Iterator<Answer> iterator = decisionActivity.getQuestion()
      .getMultipleChoiceAnswer().getAnswers().iterator();

    while (iterator.hasNext()) {
      Answer answer = iterator.next();
      String answerName = answer.getName();

      if (answerName.equals(decisionActivityAnswerKey.name)) {
        decisionActivityAnswerDetails.name = answerName;
        decisionActivityAnswerDetails.displayValue =
          answer.getTextForUserLocale();
        if (answer.getChoiceOutputMapping() != null) {
          ChoiceOutputMapping outputMapping =
            answer.getChoiceOutputMapping();
          QualifiedWDOAttributeName qualifiedWDOAttributeName =
            outputMapping.getWDOAttribute();

          if (qualifiedWDOAttributeName != null) {
            // The attribute is shown in its toString form, and wdoAttributeValid is set as the
            // string "true" or "false" only when an attribute is mapped.
            decisionActivityAnswerDetails.workflowDataObjectAttributeID =
              qualifiedWDOAttributeName.toString();

            if (WDOUtil.isValidWDOAttribute(
              qualifiedWDOAttributeName.getWDOName(),
              qualifiedWDOAttributeName.getName(), processDefinition)) {
              decisionActivityAnswerDetails.wdoAttributeValid = "true";
            } else {
              decisionActivityAnswerDetails.wdoAttributeValid = "false";
            }
          }

          // Selected and not-selected values are copied only when set, so unset ones stay at the
          // struct default.
          if (outputMapping.getSelectedValue() != null) {
            decisionActivityAnswerDetails.selectedValue =
              outputMapping.getSelectedValue();

          }

          if (outputMapping.getNotSelectedValue() != null) {
            decisionActivityAnswerDetails.notSelectedValue =
              outputMapping.getNotSelectedValue();
          }

        }
        // Names are unique, so the search stops at the first match.
        break;
      }
    }
    return decisionActivityAnswerDetails;
  }

  /**
   * Edit-form version of readAnswer: refuses released definitions, adds the versionNo and skips
   * the attribute validity check, with the same answer-list precondition.
   */
  public static DecisionActivityAnswerReadForModifyDetails readAnswerForModify(
    DecisionActivityAnswerKey decisionActivityAnswerKey)
    throws AppException {

    DecisionActivityAnswerReadForModifyDetails decisionActivityAnswerReadForModifyDetails =
      new DecisionActivityAnswerReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(decisionActivityAnswerKey.processID,
        decisionActivityAnswerKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        decisionActivityAnswerKey.activityID);

    decisionActivityAnswerReadForModifyDetails.versionNo =
      processDefinition.getVersionNo();
    decisionActivityAnswerReadForModifyDetails.activityName =
      decisionActivity.getNameForUserLocale();

    Iterator<Answer> iterator = decisionActivity.getQuestion()
      .getMultipleChoiceAnswer().getAnswers().iterator();

    while (iterator.hasNext()) {
      Answer answer = iterator.next();
      String answerName = answer.getName();

      if (answerName.equals(decisionActivityAnswerKey.name)) {
        decisionActivityAnswerReadForModifyDetails.name = answerName;
        decisionActivityAnswerReadForModifyDetails.displayValue =
          answer.getTextForUserLocale();
        if (answer.getChoiceOutputMapping() != null) {
          ChoiceOutputMapping outputMapping =
            answer.getChoiceOutputMapping();
          QualifiedWDOAttributeName qualifiedWDOAttributeName =
            outputMapping.getWDOAttribute();

          if (qualifiedWDOAttributeName != null) {
            decisionActivityAnswerReadForModifyDetails.workflowDataObjectAttributeID =
              qualifiedWDOAttributeName.toString();
          }

          if (outputMapping.getSelectedValue() != null) {
            decisionActivityAnswerReadForModifyDetails.selectedValue =
              outputMapping.getSelectedValue();
          }

          if (outputMapping.getNotSelectedValue() != null) {
            decisionActivityAnswerReadForModifyDetails.notSelectedValue =
              outputMapping.getNotSelectedValue();
          }

        }
        break;
      }
    }

    return decisionActivityAnswerReadForModifyDetails;

  }

  /**
   * Renames and updates an existing answer: name picks the answer and newName replaces it. Input
   * is checked as in addAnswer, and the output mapping is rebuilt from the request. The question
   * must already hold a multiple-choice answer list.
   */
  public static void modifyAnswer(
    DecisionActivityAnswerModifyDetails decisionActivityAnswerModifyDetails)
    throws AppException {

    if (StringUtil.isNullOrEmpty(decisionActivityAnswerModifyDetails.newName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_SPECIFIED);
    }

    if (!AdminUtil
      .isValidJavaIdentifier(decisionActivityAnswerModifyDetails.newName)) {
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_VALID_JAVA_IDENTIFIER);
      appEx.arg(decisionActivityAnswerModifyDetails.newName);
      throw appEx;
    }

    if (StringUtil
      .isNullOrEmpty(decisionActivityAnswerModifyDetails.displayValue)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ANSWER_DISPLAY_NAME_NOT_SPECIFIED);
    }
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(decisionActivityAnswerModifyDetails.processID,
        decisionActivityAnswerModifyDetails.processVersionNo, false);

    String wdoAttributeString =
      decisionActivityAnswerModifyDetails.workflowDataObjectAttributeID;

    validateMultipleChoiceAnswer(processDefinition, wdoAttributeString,
      decisionActivityAnswerModifyDetails.selectedValue,
      decisionActivityAnswerModifyDetails.notSelectedValue);

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        decisionActivityAnswerModifyDetails.activityID);

    List<Answer> answers = decisionActivity.getQuestion()
      .getMultipleChoiceAnswer().getAnswers();
    int answersSize = answers.size();

    // Uniqueness is checked only when the name changes; keeping the same name would otherwise
    // collide with the answer itself.
    if (!decisionActivityAnswerModifyDetails.name
      .equals(decisionActivityAnswerModifyDetails.newName)) {

      // For example renaming "maybe" to "yes" fails when another answer is already called "yes".
      for (int i = 0; i < answersSize; i++) {
        Answer answer = answers.get(i);

        if (answer.getName()
          .equals(decisionActivityAnswerModifyDetails.newName)) {
          AppException appEx = new AppException(
            PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_ALREADY_EXISTS);
          appEx.arg(decisionActivityAnswerModifyDetails.newName);
          throw appEx;
        }
      }
    }

    for (int i = 0; i < answersSize; i++) {
      Answer answer = answers.get(i);
      if (answer.getName()
        .equals(decisionActivityAnswerModifyDetails.name)) {

        answer.setName(decisionActivityAnswerModifyDetails.newName);
        answer
          .setTextForUserLocale(decisionActivityAnswerModifyDetails.displayValue);

        // The mapping is rebuilt from the request each time, so values not sent again are dropped,
        // and an empty attribute ID removes the mapping entirely.
        ChoiceOutputMapping outputMapping = new ChoiceOutputMapping();
        QualifiedWDOAttributeName qualifiedWDOAttributeName =
          new QualifiedWDOAttributeName();
        if (!StringUtil.isNullOrEmpty(wdoAttributeString)) {
          // The attribute ID is split at its first dot into WDO name and attribute name.
          int splitPoint = wdoAttributeString.indexOf(".");

          qualifiedWDOAttributeName
            .setWDOName(wdoAttributeString.substring(0, splitPoint));
          qualifiedWDOAttributeName.setName(
            wdoAttributeString.substring(splitPoint + 1));
          outputMapping.setWDOAttribute(qualifiedWDOAttributeName);

          if (!StringUtil
            .isNullOrEmpty(decisionActivityAnswerModifyDetails.selectedValue)) {
            outputMapping.setSelectedValue(
              decisionActivityAnswerModifyDetails.selectedValue);
          }

          if (!StringUtil.isNullOrEmpty(
            decisionActivityAnswerModifyDetails.notSelectedValue)) {
            outputMapping.setNotSelectedValue(
              decisionActivityAnswerModifyDetails.notSelectedValue);
          }
          answer.setChoiceOutputMapping(outputMapping);
        } else {
          answer.setChoiceOutputMapping(null);

        }
        // Setting i to the list size ends the loop after the first match. When no answer has the
        // given name nothing changes, but the definition is still saved.
        i = answersSize; // exit loop
      }
    }

    processDefinition.setVersionNo(decisionActivityAnswerModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Removes the answer with the given name from the multiple-choice answers and saves. An unknown
   * name removes nothing, yet the definition is still saved with the caller's versionNo.
   */
  public static void deleteAnswer(
    DecisionActivityAnswerDeleteKey decisionActivityAnswerDeleteKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(decisionActivityAnswerDeleteKey.processID,
        decisionActivityAnswerDeleteKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        decisionActivityAnswerDeleteKey.activityID);

    List<Answer> answers = decisionActivity.getQuestion()
      .getMultipleChoiceAnswer().getAnswers();
    int answersSize = answers.size();

    for (int i = 0; i < answersSize; i++) {
      Answer answer = answers.get(i);

      if (answer.getName()
        .equals(decisionActivityAnswerDeleteKey.name)) {

        // After the removal the list has shrunk, so i is set to the new size to end the loop
        // before the shifted indexes are visited.
        answers.remove(i);
        i = answers.size();
      }
    }

    processDefinition.setVersionNo(decisionActivityAnswerDeleteKey.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Lists the activity's secondary actions. Each action's ID is its position in the list, the same
   * index that readSecondaryAction, modifySecondaryAction and readSecondaryActionForModify use to
   * fetch it.
   */
  public static norvora.util.workflow.struct.SecondaryActionsDetails listSecondaryActionDetails(
    ActivityKey activityKey)
    throws AppException {

    SecondaryActionsDetails secondaryActionsDetails =
      new SecondaryActionsDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, activityKey.activityID);
    secondaryActionsDetails.activityName =
      decisionActivity.getNameForUserLocale();
    secondaryActionsDetails.activityType =
      AdminUtil.getActivityTypeCode(decisionActivity);
    secondaryActionsDetails.versionNo = processDefinition.getVersionNo();

    List<SecondaryAction> secondaryActions =
      decisionActivity.getSecondaryActions();
    // With no secondary action list the result carries only name, type code and versionNo.
    if (secondaryActions == null) {
      return secondaryActionsDetails;
    }

    int numberOfSecondaryActions = secondaryActions.size();
    for (int i = 0; i < numberOfSecondaryActions; i++) {
      SecondaryActionSummaryDetails secondaryActionSummaryDetails =
        new SecondaryActionSummaryDetails();
      SecondaryAction secondaryAction = secondaryActions.get(i);
      MultipleOccurringAction multipleOccuringAction =
        secondaryAction.getMultipleOccurringAction();

      // An action counts as multiple occurring only when it has a non-empty list WDO name, not
      // merely a MultipleOccurringAction object.
      if (multipleOccuringAction != null && !StringUtil
          .isNullOrEmpty(multipleOccuringAction.getListWDOName())) {
        secondaryActionSummaryDetails.multipleOccuringAction = true;
      }

      secondaryActionSummaryDetails.actionID = i;
      secondaryActionSummaryDetails.pageID = secondaryAction.getPageId();

      Message message = secondaryAction.getMessage();
      if (message != null) {
        secondaryActionSummaryDetails.text = message.getTextForUserLocale();
      }
      secondaryActionsDetails.dtls.dtls.add(secondaryActionSummaryDetails);
    }

    return secondaryActionsDetails;
  }

  /**
   * Appends a new secondary action and returns its list index and the saved versionNo. Checks run
   * in order: not released, action text present, parameters in order, page ID present and free of
   * spaces, list WDO valid; only then is the action built and added.
   */
  public static ActionCreateResult createSecondaryAction(
    ActivityActionCreateDetails activityActionCreateDetails)
    throws AppException {
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityActionCreateDetails.processID,
        activityActionCreateDetails.processVersionNo, false);
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    if (StringUtil.isNullOrEmpty(activityActionCreateDetails.actionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_MESSAGE_TEXT_NOT_SPECIFIED);
    }
    if (!StringUtil.isNullOrEmpty(activityActionCreateDetails.actionText)) {
      boolean isValid =
        AdminUtil.areParametersInOrder(activityActionCreateDetails.actionText);

      if (!isValid) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
      }
    }
    if (StringUtil.isNullOrEmpty(activityActionCreateDetails.pageID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_NOT_SPECIFIED);
    }

    // A page ID that still contains a space after rtrim is rejected; the rtrimmed value is also
    // what is stored.
    if (StringUtil.rtrim(activityActionCreateDetails.pageID).indexOf(" ") != -1) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_CONTAINS_SPACES);
    }

    SecondaryAction secondaryAction = new SecondaryAction();

    secondaryAction.setPageId(StringUtil.rtrim(activityActionCreateDetails.pageID));
    secondaryAction
      .setOpenModalInd(activityActionCreateDetails.openModalInd);

    // The requested list WDO is normalized through WDOUtil first; an empty result means the action
    // is not multiple occurring.
    String listWDOToUse = WDOUtil
      .removeListWDOPrefixFromWDOName(activityActionCreateDetails.listWDOToUse);
    if (!StringUtil.isNullOrEmpty(listWDOToUse)) {
      // A named list WDO must exist and be flagged as a list WDO, otherwise one of two distinct
      // errors is thrown.
      WDODefinition wdo = WDOUtil.getWDO(processDefinition, listWDOToUse);
      if (wdo == null) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_INVALID);
      } else if (!wdo.getIsListWDO()) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_NOT_A_LIST_WDO);
      }
      MultipleOccurringAction multipleOccurringAction =
        new MultipleOccurringAction();
      multipleOccurringAction.setListWDOName(listWDOToUse);
      secondaryAction.setMultipleOccurringAction(multipleOccurringAction);
    }

    Message message = new Message();
    message.setTextForUserLocale(activityActionCreateDetails.actionText);

    secondaryAction.setMessage(message);
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        activityActionCreateDetails.activityID);
    List<SecondaryAction> secondaryActions =
      decisionActivity.getSecondaryActions();
    // The first action on an activity creates and attaches the list.
    if (secondaryActions == null) {
      secondaryActions = new ArrayList<>();
      decisionActivity.setSecondaryActions(secondaryActions);
    }
    secondaryActions.add(secondaryAction);

    processDefinition.setVersionNo(activityActionCreateDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    ActionCreateResult actionCreateResult = new ActionCreateResult();
    // The new action was appended last, so its ID is size minus one: with two existing actions it
    // gets ID 2.
    actionCreateResult.actionID = secondaryActions.size() - 1;

    actionCreateResult.versionNo = WorkflowModelLoader.getInstance()
      .readProcessDefinition(activityActionCreateDetails.processID,
        activityActionCreateDetails.processVersionNo, false)
      .getVersionNo();

    return actionCreateResult;

  }

  /**
   * Returns one secondary action by list index, with its list WDO, page, modal flag, text, link
   * parameters and text parameters, each parameter marked valid or not. The loop status is
   * computed once and used for every link parameter check.
   */
  public static ActivityActionFullDetails readSecondaryAction(
    ActivityActionKey actionKey)
    throws AppException, InformationalException {

    ActivityActionFullDetails activityActionFullDetails =
      new ActivityActionFullDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionKey.processID,
        actionKey.processVersionNo, false);

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, actionKey.activityID);

    boolean isActivityInALoop =
      LoopActivityValidation.isActivityInLoop(decisionActivity);

    activityActionFullDetails.versionNo =
      processDefinition.getVersionNo();
    activityActionFullDetails.activityName =
      decisionActivity.getNameForUserLocale();
    activityActionFullDetails.activityType =
      AdminUtil.getActivityTypeCode(decisionActivity);

    // Unlike the question readers, the filter type here comes from AdminUtil with all four flags
    // false.
    activityActionFullDetails.filterType = AdminUtil.getFilterType(
      decisionActivity, false, false, false, false);

    List<SecondaryAction> secondaryActions =
      decisionActivity.getSecondaryActions();

    // actionID is the list index given out by listSecondaryActionDetails; it must be within the
    // bounds of an existing list.
    SecondaryAction secondaryAction = secondaryActions
      .get(actionKey.actionID);
    String multipleOccuringActionListWDO = null;
    if (secondaryAction.getMultipleOccurringAction() != null) {
      multipleOccuringActionListWDO =
        secondaryAction.getMultipleOccurringAction().getListWDOName();

      if (!StringUtil.isNullOrEmpty(multipleOccuringActionListWDO)) {
        WDODefinition wdo =
          WDOUtil.getWDO(processDefinition, multipleOccuringActionListWDO);
        boolean isListWDO = false;
        if (wdo != null) {
          isListWDO = wdo.getIsListWDO();
        }
        // A list WDO is shown with the "(List)" prefix; a name that is not a list WDO, or no
        // longer exists, is shown plain.
        if (isListWDO) {
          activityActionFullDetails.listWDOToUse =
            "(List)" + multipleOccuringActionListWDO;
        } else {
          activityActionFullDetails.listWDOToUse =
            multipleOccuringActionListWDO;
        }
        // validListWDO is the string "true" only when the WDO exists and is a list WDO.
        if (wdo != null && isListWDO) {
          activityActionFullDetails.validListWDO = "true";
        } else {
          activityActionFullDetails.validListWDO = "false";
        }

      }

    }

    activityActionFullDetails.pageID = secondaryAction.getPageId();
    activityActionFullDetails.openModalInd =
      secondaryAction.getOpenModalInd();

    Message message = secondaryAction.getMessage();
    if (message != null) {
      activityActionFullDetails.actionText =
        message.getTextForUserLocale();
    }

    activityActionFullDetails.linkParameter =
      new ActionLinkParameterDetailsList();

    List<LinkParameter> linkParameterList =
      secondaryAction.getLinkParameters();
    if (linkParameterList != null) {
      Iterator<LinkParameter> linkIterator = linkParameterList.iterator();
      while (linkIterator.hasNext()) {
        LinkParameter linkParameter = linkIterator.next();

        ActionLinkParameterDetails actionLinkParameterDetails =
          new ActionLinkParameterDetails();
        actionLinkParameterDetails.name = linkParameter.getName();
        QualifiedWDOAttributeName linkWDOAttribute =
          linkParameter.getWDOAttribute();

        // For a link parameter the ID itself gets the list prefix when its WDO is a list WDO,
        // built from a leading space plus "WDO.attribute".
        actionLinkParameterDetails.workflowDataObjectAttributeID =
          linkWDOAttribute.getWDOName() + "."
            + linkWDOAttribute.getName();
        boolean isListWDO = WDOUtil.isListWDO(decisionActivity.getProcess(),
          linkWDOAttribute.getWDOName());

        if (isListWDO) {
          actionLinkParameterDetails.workflowDataObjectAttributeID =
            WDOUtil.addListWDOPrefixToWDOName(" "
              + actionLinkParameterDetails.workflowDataObjectAttributeID);
        }

        // A list attribute is only valid when it belongs to the action's list WDO.
        if (StringUtil.isNullOrEmpty(linkParameter.getName())) {
          // Rules in order: an unnamed link parameter is invalid; an attribute of a list WDO is
          // invalid unless the action has a list WDO and the attribute belongs to that same WDO;
          // all others are judged by AdminUtil. For example with list WDO "Items", "Items.qty"
          // goes to AdminUtil, while an attribute of another list WDO is invalid.
          actionLinkParameterDetails.valid = false;
        } else if (isListWDO && (multipleOccuringActionListWDO == null
          || linkWDOAttribute.getWDOName()
          .equals(multipleOccuringActionListWDO) == false)) {

          actionLinkParameterDetails.valid = false;
        } else {
          actionLinkParameterDetails.valid =
            AdminUtil.isTextOrLinkParameterWDOAttributeValid(
              decisionActivity, isActivityInALoop, linkWDOAttribute);
        }

        activityActionFullDetails.linkParameter.dtls
          .add(actionLinkParameterDetails);
      }

    }

    activityActionFullDetails.textParameter =
      new TextParameterDetailsList();

    // Placeholders are parsed from the action text just read, which stays unset when the action
    // has no message.
    HashMap<Integer, PlaceHolder> placeholders =
      AdminUtil.getMessagePlaceholders(activityActionFullDetails.actionText);

    int numberOfTextParameters = 0;
    List<QualifiedWDOAttributeName> textParameterList = null;

    // Without a message there is no parameter list and the count stays 0.
    if (message != null) {
      textParameterList = message.getParameters();

    }

    if (textParameterList != null) {
      numberOfTextParameters = textParameterList.size();
      for (int i = 0; i < numberOfTextParameters; i++) {

        QualifiedWDOAttributeName textWDOAttribute =
          textParameterList.get(i);
        TextParameterDetails textParameterDetails =
          new TextParameterDetails();
        textParameterDetails.workflowDataObjectAttributeID =
          textWDOAttribute.getWDOName() + "."
            + textWDOAttribute.getName();
        boolean isListWDO = WDOUtil.isListWDO(decisionActivity.getProcess(),
          textWDOAttribute.getWDOName());

        // Text parameters keep the plain ID and put the list prefix only on a separate display
        // name, unlike link parameters above.
        textParameterDetails.workflowDataObjectAttributeIDDisplayName =
          textParameterDetails.workflowDataObjectAttributeID;

        if (isListWDO) {
          textParameterDetails.workflowDataObjectAttributeIDDisplayName =
            WDOUtil.addListWDOPrefixToWDOName(" "
              + textParameterDetails.workflowDataObjectAttributeID);
        }

        // The same list WDO rule as for link parameters; only parameters that pass it reach the
        // placeholder-aware check.
        if (isListWDO && (multipleOccuringActionListWDO == null
          || textWDOAttribute.getWDOName()
          .equals(multipleOccuringActionListWDO) == false)) {

          textParameterDetails.valid = false;
        } else {
          textParameterDetails.valid = AdminUtil.isTextParameterValid(
            decisionActivity, textWDOAttribute, placeholders, i);
        }
        activityActionFullDetails.textParameter.dtls
          .add(textParameterDetails);
      }

    }

    // A count mismatch between parameters and placeholders adds a warning to the returned details.
    if (numberOfTextParameters != placeholders.size()) {
      InformationalMessage informationalMessage =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
          "");
      activityActionFullDetails.message.dtls.add(informationalMessage);

    }

    return activityActionFullDetails;
  }

  /**
   * Updates an existing secondary action in place by list index. Text and page ID are validated
   * before the definition is loaded; list WDO, page, modal flag and text are then replaced. The
   * action must already have a message object, since its text is set on it directly.
   */
  public static void modifySecondaryAction(
    ActivityActionModifyDetails activityActionModifyDetails)
    throws AppException {

    if (StringUtil.isNullOrEmpty(activityActionModifyDetails.actionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_MESSAGE_TEXT_NOT_SPECIFIED);
    }

    if (!StringUtil.isNullOrEmpty(activityActionModifyDetails.actionText)) {
      boolean isValid =
        AdminUtil.areParametersInOrder(activityActionModifyDetails.actionText);

      if (!isValid) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
      }
    }
    if (StringUtil.isNullOrEmpty(activityActionModifyDetails.pageID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_NOT_SPECIFIED);
    }

    if (StringUtil.rtrim(activityActionModifyDetails.pageID).indexOf(" ") != -1) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_CONTAINS_SPACES);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityActionModifyDetails.processID,
        activityActionModifyDetails.processVersionNo, false);
    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition,
        activityActionModifyDetails.activityID);

    List<SecondaryAction> secondaryActions =
      decisionActivity.getSecondaryActions();

    SecondaryAction secondaryAction =
      secondaryActions.get(activityActionModifyDetails.actionID);
    // A non-empty list WDO is normalized and validated as in createSecondaryAction; an empty one
    // removes the multiple occurring setting.
    if (!StringUtil.isNullOrEmpty(activityActionModifyDetails.listWDOToUse)) {
      String listWDOToUse =
        WDOUtil.removeListWDOPrefixFromWDOName(activityActionModifyDetails.listWDOToUse);
      WDODefinition wdo = WDOUtil.getWDO(processDefinition, listWDOToUse);
      if (wdo == null) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_INVALID);
      } else if (!wdo.getIsListWDO()) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_NOT_A_LIST_WDO);
      }
      MultipleOccurringAction multipleOccurringAction =
        new MultipleOccurringAction();
      multipleOccurringAction.setListWDOName(listWDOToUse);
      secondaryAction.setMultipleOccurringAction(multipleOccurringAction);

    } else {
      secondaryAction.setMultipleOccurringAction(null);
    }

    // The page ID is stored rtrimmed, as on create.
    secondaryAction.setPageId(StringUtil.rtrim(activityActionModifyDetails.pageID));

    secondaryAction.setOpenModalInd(activityActionModifyDetails.openModalInd);
    // Placeholders in the new text are validated through AdminUtil before the text is stored.
    AdminUtil.validateMessagePlaceholders(activityActionModifyDetails.actionText);

    Message message = secondaryAction.getMessage();
    message.setTextForUserLocale(activityActionModifyDetails.actionText);

    processDefinition.setVersionNo(activityActionModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Edit-form view of one secondary action by list index. It refuses released definitions, and the
   * list WDO gets the "(List)" prefix only when it exists and is a list WDO.
   */
  public static ActivityActionForModifyDetails readSecondaryActionForModify(
    ActivityActionKey actionKey)
    throws AppException {
    ActivityActionForModifyDetails activityActionForModifyDetails =
      new ActivityActionForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionKey.processID,
        actionKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    DecisionActivity decisionActivity =
      getDecisionActivity(processDefinition, actionKey.activityID);

    List<SecondaryAction> secondaryActions =
      decisionActivity.getSecondaryActions();

    SecondaryAction secondaryAction =
      secondaryActions.get(actionKey.actionID);

    activityActionForModifyDetails.versionNo =
      processDefinition.getVersionNo();

    // listWDOToUse stays unset when the action has no MultipleOccurringAction, and is copied as
    // stored when the WDO cannot be found.
    if (secondaryAction.getMultipleOccurringAction() != null) {
      MultipleOccurringAction multipleOccurringAction =
        secondaryAction.getMultipleOccurringAction();
      String listWDOToUse = multipleOccurringAction.getListWDOName();
      if (!StringUtil.isNullOrEmpty(listWDOToUse)) {
        WDODefinition wdo = WDOUtil.getWDO(processDefinition, listWDOToUse);
        if (wdo != null) {
          boolean isListWDO = wdo.getIsListWDO();

          if (isListWDO) {
            listWDOToUse = "(List)" + listWDOToUse;
          }
        }

      }
      activityActionForModifyDetails.listWDOToUse = listWDOToUse;

    }

    activityActionForModifyDetails.activityName =
      decisionActivity.getNameForUserLocale();
    activityActionForModifyDetails.pageID = secondaryAction.getPageId();
    activityActionForModifyDetails.openModalInd =
      secondaryAction.getOpenModalInd();

    Message message = secondaryAction.getMessage();
    if (message != null) {
      activityActionForModifyDetails.actionText =
        message.getTextForUserLocale();
    }

    return activityActionForModifyDetails;
  }

  /**
   * Builds the comma-separated filter list for attribute pickers. Traced: neither looped nor
   * parallel gives "PROCESS,ENGINE,TASK"; looped only adds ",LOOP,LIST"; parallel only adds
   * ",PARALLEL,PARALLELLISTWDO"; looped and parallel gives
   * "PROCESS,ENGINE,TASK,LOOP,LIST,PARALLEL".
   */
  private static String getFilterTypeForDecisionActivityMappings(
    Activity activity) {
    StringBuffer filterType = new StringBuffer();

    filterType.append("PROCESS");
    filterType.append(",");
    filterType.append("ENGINE");
    filterType.append(",");
    filterType.append("TASK");
    boolean isActivityInALoop =
      LoopActivityValidation.isActivityInLoop(activity);
    boolean isParallelActivity = ActivityUtil.isParallelActivity(activity);

    if (isActivityInALoop) {
      filterType.append(",");
      filterType.append("LOOP");
      filterType.append(",");
      filterType.append("LIST");

    }

    // PARALLEL is added whenever the activity is parallel, but PARALLELLISTWDO only when it is not
    // also in a loop.
    if ((isParallelActivity && isActivityInALoop)) {
      filterType.append(",PARALLEL");

    } else if ((isParallelActivity && !isActivityInALoop)) {
      filterType.append(",PARALLEL");
      filterType
        .append(",PARALLELLISTWDO");
    }

    return filterType.toString();
  }

  // A parallel activity wraps the decision activity it runs.
  private static DecisionActivity getDecisionActivity(
    ProcessDefinition processDefinition, long activityID) {
    DecisionActivity decisionActivity = null;
    // Any activity that is neither parallel nor a decision activity fails the cast below with a
    // ClassCastException.
    Activity activity = processDefinition.getActivity(activityID);
    if (activity instanceof ParallelActivity) {
      decisionActivity =
        ((ParallelActivity) activity).getDecisionActivity();
    } else {
      decisionActivity =
        (DecisionActivity) activity;
    }

    return decisionActivity;
  }

  /**
   * Checks an answer's output mapping before it is stored. With no attribute ID, selected and
   * not-selected values must both be empty. With one, the attribute's type class decides: a type
   * other than boolean needs a selected value, and every non-empty value must be assignable to
   * that type through an equality check.
   */
  private static void validateMultipleChoiceAnswer(
    ProcessDefinition processDefinition, String workflowDataObjectAttributeID,
    String selectedValue, String notSelectedValue)
    throws AppException {

    if (StringUtil.isNullOrEmpty(workflowDataObjectAttributeID)) {
      if (!StringUtil.isNullOrEmpty(selectedValue)
        || !StringUtil.isNullOrEmpty(notSelectedValue)) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ANSWER_OUTPUT_MAPPING_WDO_ATTRIBUTE_NOT_SPECIFIED);
      }
    } else {

      Class<?> wdoAttributeDataTypeClass =
        WDOUtil.getWDOAttributeDataTypeClass(workflowDataObjectAttributeID,
          processDefinition);

      // For class objects only boolean.class accepts boolean.class here, so only a boolean
      // attribute may leave the selected value out; a value of spaces counts as missing because it
      // is trimmed first.
      if (!wdoAttributeDataTypeClass.isAssignableFrom(boolean.class)
        && StringUtil.isNullOrEmpty(selectedValue.trim())) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_NOT_BOOLEAN_AND_SELECTED_VALUE_NOT_SPECIFIED);
      }

      if (!StringUtil.isNullOrEmpty(selectedValue)) {

        String selectedValueData = selectedValue;
        // String and char values are checked as quoted literals.
        if (wdoAttributeDataTypeClass.isAssignableFrom(String.class)
          || wdoAttributeDataTypeClass.isAssignableFrom(char.class)) {

          // For example a String attribute with selected value Yes is checked as the quoted
          // literal "Yes", and the quoted form also appears in the error.
          selectedValueData = "\"" + selectedValueData + "\"";
        }

        if (BPOMethodMappingUtil.assignableData(selectedValueData, "==",
          wdoAttributeDataTypeClass) == false) {
          AppException exception = new AppException(
            PROCESSDEFINITIONTOOL.ID_ANSWER_SELECTED_VALUE_TYPE_INCOMPATIBLE_WITH_WDO_ATTRIBUTE);
          exception.arg(selectedValueData);
          // The second error argument is the domain type name of the attribute's class, taken from
          // MappingConstants.
          exception.arg(
            MappingConstants.getPrimitiveToDomain(wdoAttributeDataTypeClass));
          throw exception;
        }
      }
      // The not-selected value is optional even for types other than boolean, but when given it
      // faces the same quoting and assignability check.
      if (!StringUtil.isNullOrEmpty(notSelectedValue)) {

        String notSelectedValueData = notSelectedValue;

        if (wdoAttributeDataTypeClass.isAssignableFrom(String.class)
          || wdoAttributeDataTypeClass.isAssignableFrom(char.class)) {

          notSelectedValueData = "\"" + notSelectedValueData + "\"";
        }

        if (BPOMethodMappingUtil.assignableData(notSelectedValueData, "==",
          wdoAttributeDataTypeClass) == false) {
          AppException exception = new AppException(
            PROCESSDEFINITIONTOOL.ID_ANSWER_NOT_SELECTED_VALUE_TYPE_INCOMPATIBLE_WITH_WDO_ATTRIBUTE);
          exception.arg(notSelectedValueData);
          exception.arg(
            MappingConstants.getPrimitiveToDomain(wdoAttributeDataTypeClass));
          throw exception;

        }
      }

    }
  }
}
