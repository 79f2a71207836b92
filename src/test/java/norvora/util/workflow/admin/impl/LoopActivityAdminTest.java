/*
 * Tests loops built through ActivityAdmin, LoopActivityAdmin, TransitionAdmin and
 * TransitionConditionAdmin in fresh processes. Creating an AT8 activity also creates its AT9 loop
 * end. The end's ID comes from the begin's loopEndActivityReference, and each refers back to the
 * other. Deleting the end removes both. A third test links two nested loops with transitions and a
 * condition on Context_Loop.loopCount and expects transition validation to report no errors.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addTransition;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.key;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityDeleteKey;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ConditionDetails;
import norvora.util.workflow.struct.LoopBeginActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.LoopEndActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.LoopTypeModifyDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.TransitionConditionCreateDetails;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Loops through ActivityAdmin and LoopActivityAdmin: a loop begin comes with its loop end, has a
 * loop type, and goes with its end.
 */
class LoopActivityAdminTest {

  @Test
  void aLoopIsCreatedWithItsEndRetypedAndDeletedWhole() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Loop"));
    final ActivityKey begin = createActivity(process, "AT8", "Repeat");
    final LoopBeginActivityFullDetailsWithTransitions beginRead =
      tx(() -> LoopActivityAdmin.readBeginLoopActivity(begin));
    // The end's key comes from the begin's read, since createActivity returns only the begin.
    final ActivityKey end = key(process, beginRead.loopEndActivityReference);
    final LoopEndActivityFullDetailsWithTransitions endRead =
      tx(() -> LoopActivityAdmin.readEndLoopActivity(end));

    // Both generated names are the begin's name plus a suffix message; a new loop starts with type
    // LT1 and neither activity has transitions.
    assertEquals("Repeat " + text(PROCESSDEFINITIONTOOL.INFO_ID_LOOP_BEGIN_ACTIVITY_NAME_SUFFIX),
      beginRead.name);
    assertEquals("LT1", beginRead.loopType);
    assertEquals("Repeat " + text(PROCESSDEFINITIONTOOL.INFO_ID_LOOP_END_ACTIVITY_NAME_SUFFIX),
      beginRead.loopEndActivityName);
    assertEquals("AT9", endRead.type);
    assertEquals(begin.activityID, endRead.loopBeginActivityReference);
    assertTrue(beginRead.dtls.dtls.isEmpty());
    assertTrue(endRead.dtls.dtls.isEmpty());

    final LoopTypeModifyDetails loopType = fill(new LoopTypeModifyDetails(), begin);

    // The changed loop type is checked through the form for modification.
    loopType.loopType = "LT2";
    run(() -> LoopActivityAdmin.modifyLoopTypeDetails(loopType));
    assertEquals("LT2",
      tx(() -> LoopActivityAdmin.readLoopTypeDetailsForModify(begin)).loopType);

    // Deleting only the end leaves no activities at all, so the begin goes with it.
    run(() -> LoopActivityAdmin.deleteLoopEndActivity(fill(new ActivityDeleteKey(), end)));
    assertTrue(tx(() -> ActivityAdmin.listActivities(process)).dtls.dtls.isEmpty());
  }

  @Test
  void anEmptyLoopTypeAndReleasedProcessesAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadLoop"));
    final ActivityKey begin = createActivity(process, "AT8", "Repeat");
    // The details carry the activity key but no loop type, which is refused.
    final LoopTypeModifyDetails loopType = fill(new LoopTypeModifyDetails(), begin);
    assertRefused(PROCESSDEFINITIONTOOL.ID_LOOP_TYPE_MUST_BE_SPECIFIED,
      () -> LoopActivityAdmin.modifyLoopTypeDetails(loopType));

    release(process);
    // After release, both the read for modification and deleting the begin are refused with the
    // workflow message.
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> LoopActivityAdmin.readLoopTypeDetailsForModify(begin));
    final ActivityDeleteKey delete = fill(new ActivityDeleteKey(), begin);

    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> LoopActivityAdmin.deleteLoopBeginActivity(delete));
  }

  /** Start, Outer, Inner, Inner end, After, Outer end, End: After is inside Outer. */
  @Test
  void contextLoopIsAllowedAfterANestedLoopInsideTheOuterLoop() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("NestedLoop"));
    final ActivityKey outer = createActivity(process, "AT8", "Outer");
    final ActivityKey inner = createActivity(process, "AT8", "Inner");
    final ActivityKey after = createActivity(process, "AT5", "After");
    // Each loop end is known only through its begin's read, so both ends are read before any
    // transition is added.
    final long outerEnd = tx(() -> LoopActivityAdmin.readBeginLoopActivity(outer))
      .loopEndActivityReference;
    final long innerEnd = tx(() -> LoopActivityAdmin.readBeginLoopActivity(inner))
      .loopEndActivityReference;
    // The chain follows the order in the method comment, with After between the inner end and the
    // outer end, so After stays inside Outer.
    addTransition(process, 1, outer.activityID);
    addTransition(process, outer.activityID, inner.activityID);
    addTransition(process, inner.activityID, innerEnd);
    addTransition(process, innerEnd, after.activityID);
    final TransitionConditionCreateDetails condition = new TransitionConditionCreateDetails();
    // The condition goes on the transition from After to the outer end; addTransition returns that
    // transition's ID.
    condition.transitionID = addTransition(process, after.activityID, outerEnd);
    addTransition(process, outerEnd, 2);
    condition.dtls = fill(new ConditionDetails(), process);
    condition.dtls.conditionalOperator = "CO1";
    // Context_Loop.loopCount is used after Inner has ended but still inside Outer, which
    // validation has to accept; it is compared with the constant 3.
    condition.dtls.workflowDataObjectAttributeIDLHS = "Context_Loop.loopCount";
    condition.dtls.comparisonOperator = "CP3";
    condition.dtls.constantRHS = "3";
    run(() -> TransitionConditionAdmin.createTransitionDataItemCondition(condition));

    final ProcessValidationDetailsList result = tx(() -> TransitionAdmin.validate(process));
    // Comparing the error descriptions with an empty list makes any failure print the texts
    // themselves.
    assertEquals(List.of(), result.dtls.stream().map(error -> error.errorDescription).toList());
  }
}
