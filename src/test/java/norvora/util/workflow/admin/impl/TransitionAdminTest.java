package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.createTransition;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.createWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.informationals;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.read;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.refused;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.release;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.run;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.text;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.versionNo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.internal.workflow.metadata.impl.TransitionIdentifier;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ConditionDetails;
import norvora.util.workflow.struct.ConditionExpression;
import norvora.util.workflow.struct.CreateTransitionDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.LoopConditionCreateDetails;
import norvora.util.workflow.struct.LoopConditionDeleteKey;
import norvora.util.workflow.struct.LoopConditionReorderDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.TransitionConditionCreateDetails;
import norvora.util.workflow.struct.TransitionConditionDeleteKey;
import norvora.util.workflow.struct.TransitionConditionReorderDetails;
import norvora.util.workflow.struct.TransitionModifyDetails;
import norvora.util.workflow.struct.TransitionReorderDetails;
import norvora.util.workflow.struct.TransitionVersionKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Transitions and their conditions, and the conditions of loops, edited through their admin
 * facades against the database.
 */
class TransitionAdminTest {

  /** The start and end activities every new process has. */
  private static final long kStart = 1;
  private static final long kEnd = 2;

  @Test
  void transitionsAreCreatedReorderedMovedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess("Transitions");
    final long check = createActivity(process, "AT5", "Check").activityID;
    final long approve = createActivity(process, "AT5", "Approve").activityID;
    final long toCheck = createTransition(process, kStart, check);
    final long toApprove = createTransition(process, kStart, approve);
    final long checkToEnd = createTransition(process, check, kEnd);
    final long approveToEnd = createTransition(process, approve, kEnd);

    final TransitionReorderDetails reorder = new TransitionReorderDetails();
    reorder.processID = process.processID;
    reorder.processVersionNo = process.processVersionNo;
    reorder.transitionID = toApprove;
    reorder.insertBeforeTransitionID = toCheck;
    reorder.versionNo = versionNo(process);
    run(() -> TransitionAdmin.reorderTransition(reorder));
    assertEquals(List.of(toApprove, toCheck), splitTransitions(process, kStart));

    final TransitionModifyDetails move = new TransitionModifyDetails();
    move.processID = process.processID;
    move.processVersionNo = process.processVersionNo;
    move.transitionID = approveToEnd;
    move.fromActivityID = check;
    move.toActivityID = approve;
    move.versionNo = versionNo(process);
    run(() -> TransitionAdmin.modifyTransition(move));
    assertEquals(List.of(checkToEnd, approveToEnd), splitTransitions(process, check));
    assertEquals(List.of(), splitTransitions(process, approve));

    run(() -> TransitionAdmin.deleteTransition(key(process, checkToEnd)));
    assertEquals(List.of(approveToEnd), splitTransitions(process, check));
    assertEquals(3, tx(() -> TransitionAdmin.listTransitions(process)).dtls.dtls.size());
    final List<String> messages = new ArrayList<String>();
    for (final Object message : tx(() -> TransitionAdmin.validate(process)).message.dtls) {
      messages.add(((InformationalMessage) message).message);
    }
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.INFO_ID_TRANSITIONS_ARE_VALID)), messages);
  }

  @Test
  void transitionConditionsAreAddedReorderedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess("Conditions");
    final long check = createActivity(process, "AT5", "Check").activityID;
    createWDO(process, "Claim", "amount", "INT32", "urgent", "BOOLEAN");
    final long transition = createTransition(process, kStart, check);

    run(() -> TransitionConditionAdmin.createTransitionFunctionCondition(
      condition(process, transition, "CO1", "CF1", "", "", "Claim.urgent", "")));
    run(() -> TransitionConditionAdmin.createTransitionDataItemCondition(
      condition(process, transition, "CO2", "", "Claim.amount", "CP4", "", " 500 ")));
    assertEquals("not(Claim.urgent) or Claim.amount > 500", conditionText(process, transition));

    final TransitionConditionReorderDetails reorder = new TransitionConditionReorderDetails();
    reorder.processID = process.processID;
    reorder.processVersionNo = process.processVersionNo;
    reorder.transitionID = transition;
    reorder.conditionID = 2;
    reorder.insertBeforeConditionID = 1;
    reorder.versionNo = versionNo(process);
    run(() -> TransitionConditionAdmin.reorderTransitionCondition(reorder));
    assertEquals("Claim.amount > 500 and not(Claim.urgent)", conditionText(process, transition));

    final TransitionConditionDeleteKey delete = new TransitionConditionDeleteKey();
    delete.processID = process.processID;
    delete.processVersionNo = process.processVersionNo;
    delete.transitionID = transition;
    delete.conditionID = 1;
    delete.versionNo = versionNo(process);
    run(() -> TransitionConditionAdmin.deleteTransitionCondition(delete));
    assertEquals("Claim.amount > 500", conditionText(process, transition));
  }

  @Test
  void loopConditionsAreAddedReorderedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess("Loops");
    final ActivityKey loop = createActivity(process, "AT8", "Repeat");
    createWDO(process, "Claim", "amount", "INT32", "done", "BOOLEAN");

    run(() -> LoopConditionAdmin.createLoopFunctionExpression(
      loopCondition(loop, "CO1", "CF1", "", "", "Claim.done", "")));
    run(() -> LoopConditionAdmin.createLoopDataItemExpression(
      loopCondition(loop, "CO1", "", "Context_Loop.loopCount", "CP3", "", "3")));

    final LoopConditionReorderDetails reorder = new LoopConditionReorderDetails();
    reorder.processID = process.processID;
    reorder.processVersionNo = process.processVersionNo;
    reorder.activityID = loop.activityID;
    reorder.expressionID = 2;
    reorder.insertBeforeExpressionID = 1;
    reorder.versionNo = versionNo(process);
    run(() -> LoopConditionAdmin.reorderLoopExpression(reorder));
    assertEquals(List.of("Context_Loop.loopCount < 3", " and not(Claim.done)"),
      loopConditionTexts(loop));

    final LoopConditionDeleteKey delete = new LoopConditionDeleteKey();
    delete.processID = process.processID;
    delete.processVersionNo = process.processVersionNo;
    delete.activityID = loop.activityID;
    delete.expressionID = 2;
    delete.versionNo = versionNo(process);
    run(() -> LoopConditionAdmin.deleteLoopExpression(delete));
    assertEquals(List.of("not(Claim.done)"), loopConditionTexts(loop));
  }

  @Test
  void invalidTransitionsAndConditionsAreRefusedWithTheirMessages() throws Exception {
    final ProcessVersionDetails process = createProcess("BadTransitions");
    final ActivityKey checkKey = createActivity(process, "AT5", "Check", "ST3", "JT3");
    final long check = checkKey.activityID;
    createWDO(process, "Claim", "amount", "INT32", "note", "STRING");
    final long transition = createTransition(process, kStart, check);
    createTransition(process, check, kEnd);

    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.ID_TRANSITION_ALREADY_EXISTS,
      "Start Process", "Check")), informationals(() -> TransitionAdmin.createTransition(
        transition(process, kStart, check, versionNo(process)))));
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.ID_TRANSITION_ACTIVITIES_MUST_DIFFER)),
      informationals(() -> TransitionAdmin.createTransition(
        transition(process, check, check, versionNo(process)))));
    assertEquals(
      PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_SPLIT_TYPE_NONE_ALREADY_HAS_OUTGOING_TRANSITION,
      refused(() -> TransitionAdmin.createTransition(
        transition(process, check, kStart, versionNo(process)))).getCatEntry());
    assertEquals(PROCESSDEFINITIONTOOL.ID_TRANSITION_INCORRECT_SPLIT_TYPE_FOR_REORDER,
      refused(() -> TransitionAdmin.readTransitionForReorder(key(process,
        transition + 1))).getCatEntry());
    final TransitionVersionKey stale = key(process, transition);
    stale.versionNo--;
    assertEquals(INFRASTRUCTURE.ID_RECORD_CHANGED,
      refused(() -> TransitionAdmin.deleteTransition(stale)).getCatEntry());

    assertEquals(PROCESSDEFINITIONTOOL.ID_CONDITION_NO_OPERATOR_SUPPLIED,
      refused(() -> TransitionConditionAdmin.createTransitionFunctionCondition(
        condition(process, transition, "", "CF1", "", "", "Claim.amount", ""))).getCatEntry());
    assertEquals(PROCESSDEFINITIONTOOL.ID_CONDITION_WDO_ATTRIBUTE_AND_CONSTANT_SUPPLIED,
      refused(() -> TransitionConditionAdmin.createTransitionDataItemCondition(
        condition(process, transition, "CO1", "", "Claim.amount", "CP1", "Claim.amount", "3")))
        .getCatEntry());
    assertEquals(PROCESSDEFINITIONTOOL.ID_CONDITION_OPERATOR_CANNOT_APPLY_TO_OPERAND,
      refused(() -> TransitionConditionAdmin.createTransitionDataItemCondition(
        condition(process, transition, "CO1", "", "Claim.amount", "CP4", "Claim.note", "")))
        .getCatEntry());
    assertEquals(PROCESSDEFINITIONTOOL.ID_CONDITION_UNARY_OPERATOR_CANNOT_APPLY_TO_OPERAND,
      refused(() -> TransitionConditionAdmin.createTransitionFunctionCondition(
        condition(process, transition, "CO1", "CF3", "", "", "Claim.note", ""))).getCatEntry());
    assertEquals(PROCESSDEFINITIONTOOL.ID_LOOP_BEGIN_ACTIVITY_NOT_FOUND,
      refused(() -> LoopConditionAdmin.createLoopFunctionExpression(loopCondition(
        checkKey, "CO1", "CF1", "", "", "Claim.amount", ""))).getCatEntry());

    release(process);
    assertEquals(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      refused(() -> TransitionAdmin.createTransition(
        transition(process, kStart, kEnd, versionNo(process)))).getCatEntry());
    assertEquals(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      refused(() -> TransitionConditionAdmin.createTransitionFunctionCondition(
        condition(process, transition, "CO1", "CF3", "", "", "Claim.amount", "")))
        .getCatEntry());
  }

  /** The transitions the activity's split follows, in order. */
  private static List<Long> splitTransitions(final ProcessVersionDetails process,
    final long activityID) throws Exception {

    final List<Long> ids = new ArrayList<Long>();

    for (final TransitionIdentifier id : read(process).getActivity(activityID).getSplitType()
      .getTransitionIds()) {
      ids.add(id.getIdentifierRef());
    }
    return ids;
  }

  /** The text of the transition's condition as the transition page shows it. */
  private static String conditionText(final ProcessVersionDetails process,
    final long transitionID) throws Exception {
    return tx(() -> TransitionAdmin.readTransition(key(process, transitionID))).dtls
      .conditionText;
  }

  /** The texts of the loop's condition expressions, in order. */
  private static List<String> loopConditionTexts(final ActivityKey loop) throws Exception {

    final List<String> texts = new ArrayList<String>();

    for (final Object expression : tx(() -> LoopConditionAdmin.readActivityLoopCondition(loop))
      .dtls.dtls) {
      texts.add(((ConditionExpression) expression).expressionText);
    }
    return texts;
  }

  /** The key of a transition, with the current lock number of its process. */
  private static TransitionVersionKey key(final ProcessVersionDetails process,
    final long transitionID) throws Exception {

    final TransitionVersionKey key = new TransitionVersionKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.transitionID = transitionID;
    key.versionNo = versionNo(process);
    return key;
  }

  /** The details of a new transition. */
  private static CreateTransitionDetails transition(final ProcessVersionDetails process,
    final long from, final long to, final int versionNo) {

    final CreateTransitionDetails details = new CreateTransitionDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo;
    details.fromActivityID = from;
    details.toActivityID = to;
    return details;
  }

  /** The details of a new condition expression on a transition. */
  private static TransitionConditionCreateDetails condition(final ProcessVersionDetails process,
    final long transitionID, final String conjunction, final String function, final String lhs,
    final String comparison, final String rhs, final String constant) throws Exception {

    final TransitionConditionCreateDetails details = new TransitionConditionCreateDetails();

    details.transitionID = transitionID;
    details.dtls = conditionDetails(process.processID, process.processVersionNo,
      versionNo(process), conjunction, function, lhs, comparison, rhs, constant);
    return details;
  }

  /** The details of a new condition expression on a loop. */
  private static LoopConditionCreateDetails loopCondition(final ActivityKey loop,
    final String conjunction, final String function, final String lhs, final String comparison,
    final String rhs, final String constant) throws Exception {

    final ProcessVersionDetails process = new ProcessVersionDetails();
    final LoopConditionCreateDetails details = new LoopConditionCreateDetails();

    process.processID = loop.processID;
    process.processVersionNo = loop.processVersionNo;
    details.activityID = loop.activityID;
    details.dtls = conditionDetails(loop.processID, loop.processVersionNo, versionNo(process),
      conjunction, function, lhs, comparison, rhs, constant);
    return details;
  }

  private static ConditionDetails conditionDetails(final long processID,
    final int processVersionNo, final int versionNo, final String conjunction,
    final String function, final String lhs, final String comparison, final String rhs,
    final String constant) {

    final ConditionDetails details = new ConditionDetails();

    details.processID = processID;
    details.processVersionNo = processVersionNo;
    details.versionNo = versionNo;
    details.conditionalOperator = conjunction;
    details.function = function;
    details.workflowDataObjectAttributeIDLHS = lhs;
    details.comparisonOperator = comparison;
    details.workflowDataObjectAttributeIDRHS = rhs;
    details.constantRHS = constant;
    return details;
  }
}
