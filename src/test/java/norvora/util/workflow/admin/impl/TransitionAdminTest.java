package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addTransition;
import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.informationals;
import static norvora.util.workflow.admin.impl.AdminTestSupport.messages;
import static norvora.util.workflow.admin.impl.AdminTestSupport.process;
import static norvora.util.workflow.admin.impl.AdminTestSupport.read;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.transition;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.internal.workflow.metadata.impl.TransitionIdentifier;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ConditionDetails;
import norvora.util.workflow.struct.ConditionExpression;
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
    final ProcessVersionDetails process = xorProcess("Transitions");
    // XOR split and join let Check take the second outgoing transition that the move below gives
    // it.
    final long check = createActivity(process, "AT5", "Check", "ST2", "JT2").activityID;
    final long approve = createActivity(process, "AT5", "Approve", "ST2", "JT2").activityID;
    final long toCheck = addTransition(process, kStart, check);
    final long toApprove = addTransition(process, kStart, approve);
    final long checkToEnd = addTransition(process, check, kEnd);
    final long approveToEnd = addTransition(process, approve, kEnd);

    final TransitionReorderDetails reorder = fill(new TransitionReorderDetails(), process);
    // Starts from [toCheck, toApprove] in the start's split and becomes [toApprove, toCheck].
    reorder.transitionID = toApprove;
    reorder.insertBeforeTransitionID = toCheck;
    run(() -> TransitionAdmin.reorderTransition(reorder));
    assertEquals(List.of(toApprove, toCheck), splitTransitions(process, kStart));
    // An insert-before ID of 0 matches no sibling and moves the transition last.
    final TransitionReorderDetails toLast = fill(new TransitionReorderDetails(), process);
    toLast.transitionID = toApprove;
    run(() -> TransitionAdmin.reorderTransition(toLast));
    assertEquals(List.of(toCheck, toApprove), splitTransitions(process, kStart));

    // approveToEnd now runs Check to Approve; it is appended to Check's split after checkToEnd and
    // leaves Approve's split empty.
    final TransitionModifyDetails move = fill(new TransitionModifyDetails(), process);
    move.transitionID = approveToEnd;
    move.fromActivityID = check;
    move.toActivityID = approve;
    run(() -> TransitionAdmin.modifyTransition(move));
    assertEquals(List.of(checkToEnd, approveToEnd), splitTransitions(process, check));
    assertEquals(List.of(), splitTransitions(process, approve));

    run(() -> TransitionAdmin.deleteTransition(key(process, checkToEnd)));
    assertEquals(List.of(approveToEnd), splitTransitions(process, check));
    // Four transitions were added and one deleted, leaving 3.
    assertEquals(3, tx(() -> TransitionAdmin.listTransitions(process)).dtls.dtls.size());
    // Only transitions are judged here; Approve lacking an outgoing transition does not stop them
    // being reported valid.
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.INFO_ID_TRANSITIONS_ARE_VALID)),
      messages(tx(() -> TransitionAdmin.validate(process)).message.dtls));
  }

  @Test
  void transitionConditionsAreAddedReorderedAndDeleted() throws Exception {
    final ProcessVersionDetails process = xorProcess("Conditions");
    final long check = createActivity(process, "AT5", "Check", "ST2", "JT2").activityID;
    addWDO(process, "Claim", false, "amount", "INT32", "urgent", "BOOLEAN");
    final long transition = addTransition(process, kStart, check);

    // A function condition fills only the function and attribute; a data item condition fills LHS,
    // comparison and constant. CF1 renders as not(...).
    run(() -> TransitionConditionAdmin.createTransitionFunctionCondition(
      condition(process, transition, "CO1", "CF1", "", "", "Claim.urgent", "")));
    run(() -> TransitionConditionAdmin.createTransitionDataItemCondition(
      condition(process, transition, "CO2", "", "Claim.amount", "CP4", "", " 500 ")));
    // A conjunction belongs to its own expression and is dropped when that expression is first;
    // CO2 shows as "or", CP4 as ">", and " 500 " as 500.
    assertEquals("not(Claim.urgent) or Claim.amount > 500", conditionText(process, transition));

    final TransitionConditionReorderDetails reorder =
      fill(new TransitionConditionReorderDetails(), process);
    reorder.transitionID = transition;
    // Condition IDs follow creation order, so 2 is the amount condition.
    reorder.conditionID = 2;
    reorder.insertBeforeConditionID = 1;
    run(() -> TransitionConditionAdmin.reorderTransitionCondition(reorder));
    // Moved first, the amount condition loses its "or" and the urgent condition now shows its own
    // CO1 as "and".
    assertEquals("Claim.amount > 500 and not(Claim.urgent)", conditionText(process, transition));
    final TransitionConditionReorderDetails toLast =
      fill(new TransitionConditionReorderDetails(), process);
    toLast.transitionID = transition;
    toLast.conditionID = 2;
    // An unset insert-before ID moves the condition last, as with transitions.
    run(() -> TransitionConditionAdmin.reorderTransitionCondition(toLast));
    assertEquals("not(Claim.urgent) or Claim.amount > 500", conditionText(process, transition));

    final TransitionConditionDeleteKey delete = fill(new TransitionConditionDeleteKey(), process);
    delete.transitionID = transition;
    delete.conditionID = 1;
    run(() -> TransitionConditionAdmin.deleteTransitionCondition(delete));
    // With condition 1 gone, the amount condition is first and its "or" is dropped.
    assertEquals("Claim.amount > 500", conditionText(process, transition));
  }

  @Test
  void loopConditionsAreAddedReorderedAndDeleted() throws Exception {
    final ProcessVersionDetails process = xorProcess("Loops");
    final ActivityKey loop = createActivity(process, "AT8", "Repeat", "ST2", "JT2");
    addWDO(process, "Claim", false, "amount", "INT32", "done", "BOOLEAN");

    run(() -> LoopConditionAdmin.createLoopFunctionExpression(
      loopCondition(loop, "CO1", "CF1", "", "", "Claim.done", "")));
    // Context_Loop.loopCount is used without a declared data object and compared with the constant
    // 3.
    run(() -> LoopConditionAdmin.createLoopDataItemExpression(
      loopCondition(loop, "CO1", "", "Context_Loop.loopCount", "CP3", "", "3")));

    final LoopConditionReorderDetails reorder = fill(new LoopConditionReorderDetails(), loop);
    reorder.expressionID = 2;
    reorder.insertBeforeExpressionID = 1;
    run(() -> LoopConditionAdmin.reorderLoopExpression(reorder));
    // Each expression keeps its conjunction, with its leading space, except the first.
    assertEquals(List.of("Context_Loop.loopCount < 3", " and not(Claim.done)"),
      loopConditionTexts(loop));
    final LoopConditionReorderDetails toLast = fill(new LoopConditionReorderDetails(), loop);
    toLast.expressionID = 2;
    run(() -> LoopConditionAdmin.reorderLoopExpression(toLast));
    assertEquals(List.of("not(Claim.done)", " and Context_Loop.loopCount < 3"),
      loopConditionTexts(loop));

    final LoopConditionDeleteKey delete = fill(new LoopConditionDeleteKey(), loop);
    delete.expressionID = 2;
    run(() -> LoopConditionAdmin.deleteLoopExpression(delete));
    assertEquals(List.of("not(Claim.done)"), loopConditionTexts(loop));
  }

  @Test
  void invalidTransitionsAndConditionsAreRefusedWithTheirMessages() throws Exception {
    final ProcessVersionDetails process = xorProcess("BadTransitions");
    // Check's split is none (ST3), so with check to end in place any second outgoing transition is
    // refused.
    final ActivityKey checkKey = createActivity(process, "AT5", "Check", "ST3", "JT3");
    final long check = checkKey.activityID;
    addWDO(process, "Claim", false, "amount", "INT32", "note", "STRING");
    final long transition = addTransition(process, kStart, check);
    addTransition(process, check, kEnd);

    // Duplicate and self transitions come back as informational messages instead of the refusals
    // that follow.
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.ID_TRANSITION_ALREADY_EXISTS,
      "Start Process", "Check")), informationals(() -> TransitionAdmin.createTransition(
        transition(process, kStart, check))));
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.ID_TRANSITION_ACTIVITIES_MUST_DIFFER)),
      informationals(() -> TransitionAdmin.createTransition(
        transition(process, check, check))));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_SPLIT_TYPE_NONE_ALREADY_HAS_OUTGOING_TRANSITION,
      () -> TransitionAdmin.createTransition(transition(process, check, kStart)));
    // transition + 1 is taken as the Check-to-end transition added right after; Check's split type
    // allows no reorder.
    assertRefused(PROCESSDEFINITIONTOOL.ID_TRANSITION_INCORRECT_SPLIT_TYPE_FOR_REORDER,
      () -> TransitionAdmin.readTransitionForReorder(key(process,
        transition + 1)));
    final TransitionVersionKey stale = key(process, transition);
    // A lock number one below the current one is stale, so the delete is refused as a changed
    // record.
    stale.versionNo--;
    assertRefused(INFRASTRUCTURE.ID_RECORD_CHANGED,
      () -> TransitionAdmin.deleteTransition(stale));

    // An empty conjunction is refused even where it would be first, which is why every condition
    // here passes one.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CONDITION_NO_OPERATOR_SUPPLIED,
      () -> TransitionConditionAdmin.createTransitionFunctionCondition(
        condition(process, transition, "", "CF1", "", "", "Claim.amount", "")));
    // A constant and a right-hand attribute can't both be given.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CONDITION_WDO_ATTRIBUTE_AND_CONSTANT_SUPPLIED,
      () -> TransitionConditionAdmin.createTransitionDataItemCondition(
        condition(process, transition, "CO1", "", "Claim.amount", "CP1", "Claim.amount", "3")));
    // INT32 amount can't be compared with STRING note.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CONDITION_OPERATOR_CANNOT_APPLY_TO_OPERAND,
      () -> TransitionConditionAdmin.createTransitionDataItemCondition(
        condition(process, transition, "CO1", "", "Claim.amount", "CP4", "Claim.note", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CONDITION_UNARY_OPERATOR_CANNOT_APPLY_TO_OPERAND,
      () -> TransitionConditionAdmin.createTransitionFunctionCondition(
        condition(process, transition, "CO1", "CF3", "", "", "Claim.note", "")));
    // Check is not a loop begin activity, so it takes no loop expression.
    assertRefused(PROCESSDEFINITIONTOOL.ID_LOOP_BEGIN_ACTIVITY_NOT_FOUND,
      () -> LoopConditionAdmin.createLoopFunctionExpression(loopCondition(
        checkKey, "CO1", "CF1", "", "", "Claim.amount", "")));

    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> TransitionAdmin.createTransition(transition(process, kStart, kEnd)));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> TransitionConditionAdmin.createTransitionFunctionCondition(
        condition(process, transition, "CO1", "CF3", "", "", "Claim.amount", "")));
  }

  /** A new process whose start splits and whose end joins exclusively (XOR). */
  private static ProcessVersionDetails xorProcess(final String base) throws Exception {
    return createProcess(uniqueName(base), "ST2", "JT2");
  }

  /** The transitions the activity's split follows, in order. */
  private static List<Long> splitTransitions(final ProcessVersionDetails process,
    final long activityID) throws Exception {

    final List<Long> ids = new ArrayList<Long>();

    // Read from the stored definition so that the order is the split's own list.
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

    final TransitionVersionKey key = fill(new TransitionVersionKey(), process);

    key.transitionID = transitionID;
    return key;
  }

  /** The details of a new condition expression on a transition. */
  private static TransitionConditionCreateDetails condition(final ProcessVersionDetails process,
    final long transitionID, final String conjunction, final String function, final String lhs,
    final String comparison, final String rhs, final String constant) throws Exception {

    final TransitionConditionCreateDetails details = new TransitionConditionCreateDetails();

    details.transitionID = transitionID;
    details.dtls = conditionDetails(process, conjunction, function, lhs, comparison, rhs,
      constant);
    return details;
  }

  /** The details of a new condition expression on a loop. */
  private static LoopConditionCreateDetails loopCondition(final ActivityKey loop,
    final String conjunction, final String function, final String lhs, final String comparison,
    final String rhs, final String constant) throws Exception {

    final LoopConditionCreateDetails details = new LoopConditionCreateDetails();

    details.activityID = loop.activityID;
    details.dtls = conditionDetails(process(loop), conjunction, function, lhs, comparison, rhs,
      constant);
    return details;
  }

  /**
   * Callers leave empty whichever fields the function or data item form does not use.
   */
  private static ConditionDetails conditionDetails(final ProcessVersionDetails process,
    final String conjunction, final String function, final String lhs, final String comparison,
    final String rhs, final String constant) throws Exception {

    final ConditionDetails details = fill(new ConditionDetails(), process);

    details.conditionalOperator = conjunction;
    details.function = function;
    details.workflowDataObjectAttributeIDLHS = lhs;
    details.comparisonOperator = comparison;
    details.workflowDataObjectAttributeIDRHS = rhs;
    details.constantRHS = constant;
    return details;
  }
}
