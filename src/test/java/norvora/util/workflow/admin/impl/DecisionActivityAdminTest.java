/*
 * Tests DecisionActivityAdmin against a process version created fresh in each test under a unique
 * name, so no test sees another's definition. Each test follows the same path: create the process,
 * optionally add a workflow data object with addWDO, create an activity, change it through run,
 * and read it back through tx to assert on the returned structs. Refusals are checked with
 * assertRefused against the expected message entry. The last test goes through
 * TransitionConditionAdmin instead. The private helpers at the end build the create and modify
 * structs that the tests pass in.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addTransition;
import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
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
import norvora.util.workflow.struct.ConditionDetails;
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
import norvora.util.workflow.struct.TransitionConditionCreateDetails;

import org.junit.jupiter.api.Test;

/**
 * Decision activities through DecisionActivityAdmin: their questions, answers and secondary
 * actions.
 */
class DecisionActivityAdminTest {

  /**
   * Adds two answers, renames and revalues "high" to "urgent" with selected 5 and not-selected 1,
   * then deletes "yes", so exactly one answer is left to read back.
   */
  @Test
  void aMultipleChoiceQuestionGetsItsAnswers() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Decision"));

    // The arguments after the name and flag read as attribute name/type pairs, giving
    // Order.approved as BOOLEAN and Order.level as INT32.
    addWDO(process, "Order", false, "approved", "BOOLEAN", "level", "INT32");
    final ActivityKey decide = createActivity(process, "AT10", "Approve");
    final MultipleChoiceQuestionModifyDetails question =
      fill(new MultipleChoiceQuestionModifyDetails(), decide);

    question.questionText = "Approve the order?";
    question.multipleSelection = true;
    // The question is stored before any answer exists, so the read that follows reports the
    // missing-answer info message as its first message.
    run(() -> DecisionActivityAdmin.modifyMultipleChoiceQuestion(question));
    // A question without answers is not yet complete.
    assertEquals(
      text(PROCESSDEFINITIONTOOL.INFO_ID_NO_ANSWER_DEFINED_FOR_MULTIPLE_CHOICE_QUESTION),
      tx(() -> DecisionActivityAdmin.readMultipleChoiceQuestion(decide)).message.dtls.get(0)
        .message);

    run(() -> DecisionActivityAdmin.addAnswer(answer(decide, "yes", "Order.approved", "")));
    run(() -> DecisionActivityAdmin.addAnswer(answer(decide, "high", "Order.level", "3")));
    final DecisionActivityAnswerModifyDetails modify =
      fill(new DecisionActivityAnswerModifyDetails(), decide);

    modify.name = "high";
    modify.newName = "urgent";
    modify.displayValue = "Urgent";
    modify.workflowDataObjectAttributeID = "Order.level";
    modify.selectedValue = "5";
    modify.notSelectedValue = "1";
    run(() -> DecisionActivityAdmin.modifyAnswer(modify));
    final DecisionActivityAnswerDeleteKey delete =
      fill(new DecisionActivityAnswerDeleteKey(), decide);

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

    final DecisionActivityAnswerKey key = fill(new DecisionActivityAnswerKey(), decide);

    key.name = "urgent";
    final DecisionActivityAnswerDetails answer = tx(() -> DecisionActivityAdmin.readAnswer(key));

    assertEquals("Order.level", answer.workflowDataObjectAttributeID);
    // The validity flag comes back as the string "true", not as a boolean.
    assertEquals("true", answer.wdoAttributeValid);
    assertEquals("5", answer.selectedValue);
    assertEquals("1", answer.notSelectedValue);
    // This test never calls modifyAnswerFormat, yet the format reads as DT2 after a
    // multiple-choice question has been stored.
    assertEquals("DT2", tx(() -> DecisionActivityAdmin.readAnswerFormatType(decide))
      .answerFormatType);
    // With both a question and an answer defined, the decision activity as a whole reports no
    // messages.
    assertTrue(tx(() -> DecisionActivityAdmin.readDecisionActivity(decide)).message.dtls
      .isEmpty());
  }

  /**
   * The answer format is set to DT1 and a free-form question is mapped to the STRING attribute
   * Order.note, which matches the STRING answer type that freeForm always sets.
   */
  @Test
  void aFreeFormQuestionMapsItsAnswer() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("FreeForm"));

    addWDO(process, "Order", false, "note", "STRING");
    final ActivityKey decide = createActivity(process, "AT10", "Comment");
    final AnswerFormatModifyDetails format = fill(new AnswerFormatModifyDetails(), decide);

    format.answerFormat = "DT1";
    run(() -> DecisionActivityAdmin.modifyAnswerFormat(format));
    run(() -> DecisionActivityAdmin.modifyFreeFormQuestion(
      freeForm(decide, "Any comment?", "Order.note")));

    final FreeFormQuestionDetails read =
      tx(() -> DecisionActivityAdmin.readFreeFormQuestion(decide));

    assertEquals("Any comment?", read.questionText);
    // The answer data type and the mapping read back unchanged from what freeForm supplied.
    assertEquals("STRING", read.answerDataType);
    assertEquals("Order.note", read.resultMapping);
    assertEquals("DT1", tx(() -> DecisionActivityAdmin.readAnswerFormatType(decide))
      .answerFormatType);
  }

  /**
   * Sets the task action, then creates one secondary action and modifies it twice: first through
   * DecisionActivityAdmin, then through the shared ActivityActionAdmin facade.
   */
  @Test
  void theTaskActionAndSecondaryActionsAreSet() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("DecisionActions"));
    final ActivityKey decide = createActivity(process, "AT10", "Approve");
    final ActivityTaskActionModifyDetails taskAction =
      fill(new ActivityTaskActionModifyDetails(), decide);

    taskAction.taskAction = "Decide on the order";
    run(() -> DecisionActivityAdmin.modifyTaskAction(taskAction));
    assertEquals("Decide on the order",
      tx(() -> DecisionActivityAdmin.readTaskAction(decide)).taskAction);
    final ActionCreateResult created =
      tx(() -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order_view  ", "")));
    final ActivityActionModifyDetails modify = fill(new ActivityActionModifyDetails(), decide);

    // The modify targets the action by the version number and action ID that createSecondaryAction
    // returned.
    modify.versionNo = created.versionNo;
    modify.actionID = created.actionID;
    modify.actionText = "Edit the order";
    modify.pageID = "Order_edit";
    modify.openModalInd = true;
    run(() -> DecisionActivityAdmin.modifySecondaryAction(modify));

    // Still one action after the modify, so the modify replaced the action rather than adding a
    // second one.
    assertEquals(1, tx(() -> DecisionActivityAdmin.listSecondaryActionDetails(decide)).dtls.dtls
      .size());
    final ActivityActionKey key = fill(new ActivityActionKey(), decide);

    key.actionID = created.actionID;
    final ActivityActionFullDetails read =
      tx(() -> DecisionActivityAdmin.readSecondaryAction(key));

    assertEquals("Edit the order", read.actionText);
    assertEquals("Order_edit", read.pageID);
    assertTrue(read.openModalInd);

    // The shared action facade modifies the same secondary action.
    final ActivityActionModifyDetails again = fill(new ActivityActionModifyDetails(), decide);

    again.actionID = created.actionID;
    again.actionText = "Review the order";
    again.pageID = "Order_review";
    run(() -> ActivityActionAdmin.modifyActivityAction(again,
      "DECISION_ACTIVITY_SECONDARY_ACTION"));
    final ActivityActionFullDetails reread =
      tx(() -> DecisionActivityAdmin.readSecondaryAction(key));

    // openModalInd reads back false because the second modify left it at its default. All three
    // fields are checked in one assertion.
    assertEquals("Review the order|Order_review|false",
      reread.actionText + "|" + reread.pageID + "|" + reread.openModalInd);
  }

  /**
   * Each refusal is checked against one activity. The first answer is added for real so that the
   * duplicate-name check has something to collide with.
   */
  @Test
  void badQuestionsAnswersAndActionsAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadDecision"));

    addWDO(process, "Order", false, "level", "INT32", "note", "STRING");
    final ActivityKey decide = createActivity(process, "AT10", "Approve");

    // An answer with no attribute and no selected value is accepted. This is the baseline that the
    // refusals below vary from.
    run(() -> DecisionActivityAdmin.addAnswer(answer(decide, "yes", "", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_ALREADY_EXISTS,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "yes", "", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "", "", "")));
    // "2nd" is refused because an identifier cannot begin with a digit.
    assertRefused(PROCESSDEFINITIONTOOL.ID_ANSWER_NAME_NOT_VALID_JAVA_IDENTIFIER,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "2nd", "", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_ANSWER_OUTPUT_MAPPING_WDO_ATTRIBUTE_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "", "0")));
    // A single space counts as an unspecified selected value for the non-boolean INT32 attribute.
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_ANSWER_WDO_ATTRIBUTE_NOT_BOOLEAN_AND_SELECTED_VALUE_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "Order.level", " ")));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_ANSWER_SELECTED_VALUE_TYPE_INCOMPATIBLE_WITH_WDO_ATTRIBUTE,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "Order.level", "high")));

    // The struct is neither filled from the activity key nor given any text, and the refusal still
    // names the missing action text.
    final ActivityTaskActionModifyDetails noAction = new ActivityTaskActionModifyDetails();

    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTION_TEXT_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.modifyTaskAction(noAction));
    final MultipleChoiceQuestionModifyDetails noText = new MultipleChoiceQuestionModifyDetails();

    assertRefused(PROCESSDEFINITIONTOOL.ID_QUESTION_TEXT_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.modifyMultipleChoiceQuestion(noText));
    // The STRING answer type from freeForm is mapped to the INT32 attribute Order.level.
    final FreeFormQuestionModifyDetails wrongType = freeForm(decide, "Level?", "Order.level");

    assertRefused(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_ANSWER_DATA_TYPE,
      () -> DecisionActivityAdmin.modifyFreeFormQuestion(wrongType));
    final FreeFormQuestionModifyDetails noAttribute = freeForm(decide, "Level?", "Order.size");

    assertRefused(PROCESSDEFINITIONTOOL.ID_FREE_FORM_QUESTION_INVALID_RESULT_MAPPING_WDO_ATTRIBUTE,
      () -> DecisionActivityAdmin.modifyFreeFormQuestion(noAttribute));

    assertRefused(PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_CONTAINS_SPACES,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order view", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_NOT_SPECIFIED,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "", "")));
    // Order was not created as a list object, so naming it as the list WDO is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_NOT_A_LIST_WDO,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order_view", "Order")));

    // After release, the same kinds of calls that succeed on a draft are refused with the WORKFLOW
    // released-definition message.
    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> DecisionActivityAdmin.addAnswer(answer(decide, "no", "", "")));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> DecisionActivityAdmin.createSecondaryAction(action(decide, "Order_view", "")));
  }

  /**
   * A transition condition reads Context_Decision.yes from an activity that has no question or
   * answers yet, and is refused because the operator cannot apply to that operand.
   */
  @Test
  void aConditionOnTheDecisionBeforeItsQuestionIsRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("EarlyDecision"), "ST2", "JT2");
    final ActivityKey decide = createActivity(process, "AT10", "Approve", "ST2", "JT2");
    final TransitionConditionCreateDetails condition = new TransitionConditionCreateDetails();

    // The transition runs from the decision activity to a newly created "Ship" activity.
    condition.transitionID = addTransition(process, decide.activityID,
      createActivity(process, "AT5", "Ship", "ST2", "JT2").activityID);
    // Unlike the answer and action structs, the condition is filled from the process, not from the
    // activity.
    condition.dtls = fill(new ConditionDetails(), process);
    condition.dtls.conditionalOperator = "CO1";
    condition.dtls.workflowDataObjectAttributeIDLHS = "Context_Decision.yes";
    condition.dtls.comparisonOperator = "CP1";
    condition.dtls.constantRHS = "true";
    assertRefused(PROCESSDEFINITIONTOOL.ID_CONDITION_OPERATOR_CANNOT_APPLY_TO_OPERAND,
      () -> TransitionConditionAdmin.createTransitionDataItemCondition(condition));
  }

  /**
   * Builds an answer create struct whose display value is derived from the name, for example "yes"
   * gives "yes answer". notSelectedValue is left unset.
   */
  private static DecisionActivityAnswerCreateDetails answer(final ActivityKey decide,
    final String name, final String attribute, final String selectedValue) throws Exception {

    final DecisionActivityAnswerCreateDetails details =
      fill(new DecisionActivityAnswerCreateDetails(), decide);

    details.name = name;
    details.displayValue = name + " answer";
    details.workflowDataObjectAttributeID = attribute;
    details.selectedValue = selectedValue;
    return details;
  }

  /**
   * Every free-form question built here has the STRING answer type, so the tests vary only the
   * text and the result mapping.
   */
  private static FreeFormQuestionModifyDetails freeForm(final ActivityKey decide,
    final String text, final String resultMapping) throws Exception {

    final FreeFormQuestionModifyDetails details = fill(new FreeFormQuestionModifyDetails(), decide);

    details.questionText = text;
    details.answerDataType = "STRING";
    details.resultMapping = resultMapping;
    return details;
  }

  /**
   * The action text is fixed as "View the order". An empty listWDO leaves the action without a
   * list object.
   */
  private static ActivityActionCreateDetails action(final ActivityKey decide,
    final String pageID, final String listWDO) throws Exception {

    final ActivityActionCreateDetails details = fill(new ActivityActionCreateDetails(), decide);

    details.actionText = "View the order";
    details.pageID = pageID;
    details.listWDOToUse = listWDO;
    return details;
  }
}
