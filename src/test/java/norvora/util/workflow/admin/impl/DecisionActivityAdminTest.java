package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.fails;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.release;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.run;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.text;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.uniqueName;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.versionNo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActionCreateResult;
import norvora.util.workflow.struct.ActivityActionCreateDetails;
import norvora.util.workflow.struct.ActivityActionFullDetails;
import norvora.util.workflow.struct.ActivityActionKey;
import norvora.util.workflow.struct.ActivityActionModifyDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTaskActionModifyDetails;
import norvora.util.workflow.struct.AnswerFormatModifyDetails;
import norvora.util.workflow.struct.DecisionActivityAnswerCreateDetails;
import norvora.util.workflow.struct.DecisionActivityAnswerDeleteKey;
import norvora.util.workflow.struct.DecisionActivityAnswerDetails;
import norvora.util.workflow.struct.DecisionActivityAnswerKey;
import norvora.util.workflow.struct.DecisionActivityAnswerModifyDetails;
import norvora.util.workflow.struct.FreeFormQuestionDetails;
import norvora.util.workflow.struct.FreeFormQuestionModifyDetails;
import norvora.util.workflow.struct.MultipleChoiceQuestionDetails;
import norvora.util.workflow.struct.MultipleChoiceQuestionModifyDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * Decision activities through DecisionActivityAdmin: their questions, answers and secondary
 * actions.
 */
class DecisionActivityAdminTest {

  @Test
  void aMultipleChoiceQuestionGetsItsAnswers() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Decision"));

    addWDO(process, "Order", false, "approved", "BOOLEAN", "level", "INT32");
    final ActivityKey decide = createActivity(process, "AT10", "Approve", "");
    final MultipleChoiceQuestionModifyDetails question = new MultipleChoiceQuestionModifyDetails();

    question.processID = process.processID;
    question.processVersionNo = process.processVersionNo;
    question.activityID = decide.activityID;
    question.versionNo = versionNo(process);
    question.questionText = "Approve the order?";
    question.multipleSelection = true;
    run(() -> DecisionActivityAdmin.modifyMultipleChoiceQuestion(question));
    // A question without answers is not yet complete.
    assertEquals(
      text(PROCESSDEFINITIONTOOL.INFO_ID_NO_ANSWER_DEFINED_FOR_MULTIPLE_CHOICE_QUESTION),
      tx(() -> DecisionActivityAdmin.readMultipleChoiceQuestion(decide)).message.dtls.get(0)
        .message);

    run(() -> DecisionActivityAdmin.addAnswer(answer(decide, "yes", "Order.approved", "")));
    run(() -> DecisionActivityAdmin.addAnswer(answer(decide, "high", "Order.level", "3")));
    final DecisionActivityAnswerModifyDetails modify = new DecisionActivityAnswerModifyDetails();

    modify.processID = process.processID;
    modify.processVersionNo = process.processVersionNo;
    modify.activityID = decide.activityID;
    modify.versionNo = versionNo(process);
    modify.name = "high";
    modify.newName = "urgent";
    modify.displayValue = "Urgent";
    modify.workflowDataObjectAttributeID = "Order.level";
    modify.selectedValue = "5";
    modify.notSelectedValue = "1";
    run(() -> DecisionActivityAdmin.modifyAnswer(modify));
    final DecisionActivityAnswerDeleteKey delete = new DecisionActivityAnswerDeleteKey();

    delete.processID = process.processID;
    delete.processVersionNo = process.processVersionNo;
    delete.activityID = decide.activityID;
    delete.versionNo = versionNo(process);
    delete.name = "yes";
    run(() -> DecisionActivityAdmin.deleteAnswer(delete));

    final MultipleChoiceQuestionDetails read =
      tx(() -> DecisionActivityAdmin.readMultipleChoiceQuestion(decide));

    assertEquals("Approve the order?", read.questionText);
    assertTrue(read.multipleSelection);
    assertEquals(1, read.answer.dtls.size());
    assertEquals("urgent", read.answer.dtls.get(0).name);
    assertEquals("Urgent", read.answer.dtls.get(0).displayValue);
    assertTrue(read.message.dtls.isEmpty());

    final DecisionActivityAnswerKey key = new DecisionActivityAnswerKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.activityID = decide.activityID;
    key.name = "urgent";
    final DecisionActivityAnswerDetails answer = tx(() -> DecisionActivityAdmin.readAnswer(key));

    assertEquals("Order.level", answer.workflowDataObjectAttributeID);
    assertEquals("true", answer.wdoAttributeValid);
    assertEquals("5", answer.selectedValue);
    assertEquals("1", answer.notSelectedValue);
    assertEquals("DT2", tx(() -> DecisionActivityAdmin.readAnswerFormatType(decide))
      .answerFormatType);
    assertTrue(tx(() -> DecisionActivityAdmin.readDecisionActivity(decide)).message.dtls
      .isEmpty());
  }

  @Test
  void aFreeFormQuestionMapsItsAnswer() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("FreeForm"));

    addWDO(process, "Order", false, "note", "STRING");
    final ActivityKey decide = createActivity(process, "AT10", "Comment", "");
    final AnswerFormatModifyDetails format = new AnswerFormatModifyDetails();

    format.processID = process.processID;
    format.processVersionNo = process.processVersionNo;
    format.activityID = decide.activityID;
    format.versionNo = versionNo(process);
    format.answerFormat = "DT1";
    run(() -> DecisionActivityAdmin.modifyAnswerFormat(format));
    run(() -> DecisionActivityAdmin.modifyFreeFormQuestion(
      freeForm(decide, "Any comment?", "Order.note")));

    final FreeFormQuestionDetails read =
      tx(() -> DecisionActivityAdmin.readFreeFormQuestion(decide));

    assertEquals("Any comment?", read.questionText);
    assertEquals("STRING", read.answerDataType);
    assertEquals("Order.note", read.resultMapping);
    assertEquals("DT1", tx(() -> DecisionActivityAdmin.readAnswerFormatType(decide))
      .answerFormatType);
  }

  @Test
  void theTaskActionAndSecondaryActionsAreSet() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("DecisionActions"));
    final ActivityKey decide = createActivity(process, "AT10", "Approve", "");
    final ActivityTaskActionModifyDetails taskAction = new ActivityTaskActionModifyDetails();

    taskAction.processID = process.processID;
    taskAction.processVersionNo = process.processVersionNo;
    taskAction.activityID = decide.activityID;
    taskAction.versionNo = versionNo(process);
    taskAction.taskAction = "Decide on the order";
    run(() -> DecisionActivityAdmin.modifyTaskAction(taskAction));
    assertEquals("Decide on the order",
      tx(() -> DecisionActivityAdmin.readTaskAction(decide)).taskAction);
    final ActionCreateResult created =
      tx(() -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order_view  ", "")));
    final ActivityActionModifyDetails modify = new ActivityActionModifyDetails();

    modify.processID = process.processID;
    modify.processVersionNo = process.processVersionNo;
    modify.activityID = decide.activityID;
    modify.versionNo = created.versionNo;
    modify.actionID = created.actionID;
    modify.actionText = "Edit the order";
    modify.pageID = "Order_edit";
    modify.openModalInd = true;
    run(() -> DecisionActivityAdmin.modifySecondaryAction(modify));

    assertEquals(1, tx(() -> DecisionActivityAdmin.listSecondaryActionDetails(decide)).dtls.dtls
      .size());
    final ActivityActionKey key = new ActivityActionKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.activityID = decide.activityID;
    key.actionID = created.actionID;
    final ActivityActionFullDetails read =
      tx(() -> DecisionActivityAdmin.readSecondaryAction(key));

    assertEquals("Edit the order", read.actionText);
    assertEquals("Order_edit", read.pageID);
    assertTrue(read.openModalInd);
  }

  @Test
  void badQuestionsAnswersAndActionsAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadDecision"));

    addWDO(process, "Order", false, "level", "INT32", "note", "STRING");
    final ActivityKey decide = createActivity(process, "AT10", "Approve", "");

    run(() -> DecisionActivityAdmin.addAnswer(answer(decide, "yes", "", "")));
    fails(PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_ALREADY_EXISTS,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "yes", "", "")));
    fails(PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "", "", "")));
    fails(PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_VALID_JAVA_IDENTIFIER,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "2nd", "", "")));
    fails(PROCESSDEFINITIONTOOL.ID_ANSWER_OUTPUT_MAPPING_WDO_ATTRIBUTE_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "", "0")));
    fails(
      PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_NOT_BOOLEAN_AND_SELECTED_VALUE_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "Order.level", " ")));
    fails(PROCESSDEFINITIONTOOL.ID_ANSWER_SELECTED_VALUE_TYPE_INCOMPATIBLE_WITH_WDO_ATTRIBUTE,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "Order.level", "high")));

    final ActivityTaskActionModifyDetails noAction = new ActivityTaskActionModifyDetails();

    fails(PROCESSDEFINITIONTOOL.ID_ACTION_TEXT_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.modifyTaskAction(noAction));
    final MultipleChoiceQuestionModifyDetails noText = new MultipleChoiceQuestionModifyDetails();

    fails(PROCESSDEFINITIONTOOL.ID_QUESTION_TEXT_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.modifyMultipleChoiceQuestion(noText));
    final FreeFormQuestionModifyDetails wrongType = freeForm(decide, "Level?", "Order.level");

    fails(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_ANSWER_DATA_TYPE,
      () -> DecisionActivityAdmin.modifyFreeFormQuestion(wrongType));
    final FreeFormQuestionModifyDetails noAttribute = freeForm(decide, "Level?", "Order.size");

    fails(PROCESSDEFINITIONTOOL.ID_FREE_FORM_QUESTION_INVALID_RESULT_MAPPING_WDO_ATTRIBUTE,
      () -> DecisionActivityAdmin.modifyFreeFormQuestion(noAttribute));

    fails(PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_CONTAINS_SPACES,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order view", "")));
    fails(PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "", "")));
    fails(PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_NOT_A_LIST_WDO,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order_view", "Order")));

    release(process);
    fails(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "", "")));
    fails(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order_view", "")));
  }

  private static DecisionActivityAnswerCreateDetails answer(final ActivityKey decide,
    final String name, final String attribute, final String selectedValue) throws Exception {

    final DecisionActivityAnswerCreateDetails details = new DecisionActivityAnswerCreateDetails();

    details.processID = decide.processID;
    details.processVersionNo = decide.processVersionNo;
    details.activityID = decide.activityID;
    details.versionNo = versionNo(process(decide));
    details.name = name;
    details.displayValue = name + " answer";
    details.workflowDataObjectAttributeID = attribute;
    details.selectedValue = selectedValue;
    return details;
  }

  private static FreeFormQuestionModifyDetails freeForm(final ActivityKey decide,
    final String text, final String resultMapping) throws Exception {

    final FreeFormQuestionModifyDetails details = new FreeFormQuestionModifyDetails();

    details.processID = decide.processID;
    details.processVersionNo = decide.processVersionNo;
    details.activityID = decide.activityID;
    details.versionNo = versionNo(process(decide));
    details.questionText = text;
    details.answerDataType = "STRING";
    details.resultMapping = resultMapping;
    return details;
  }

  private static ActivityActionCreateDetails action(final ActivityKey decide,
    final String pageID, final String listWDO) throws Exception {

    final ActivityActionCreateDetails details = new ActivityActionCreateDetails();

    details.processID = decide.processID;
    details.processVersionNo = decide.processVersionNo;
    details.activityID = decide.activityID;
    details.versionNo = versionNo(process(decide));
    details.actionText = "View the order";
    details.pageID = pageID;
    details.listWDOToUse = listWDO;
    return details;
  }

  private static ProcessVersionDetails process(final ActivityKey activity) {

    final ProcessVersionDetails process = new ProcessVersionDetails();

    process.processID = activity.processID;
    process.processVersionNo = activity.processVersionNo;
    return process;
  }
}
