package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.fails;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.run;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.uniqueName;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.versionNo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityModifyDetails;
import norvora.util.workflow.struct.ActivityTaskModifyDetails;
import norvora.util.workflow.struct.EventWaitDeadlineModifyDetails;
import norvora.util.workflow.struct.ParallelActivityListWDOModifyDetails;
import norvora.util.workflow.struct.ParallelManualActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * Parallel activities through ParallelActivityAdmin: a manual or decision activity run once per
 * item of a list workflow data object.
 */
class ParallelActivityAdminTest {

  @Test
  void aParallelManualActivityRunsOverItsListWDO() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Parallel"));

    addWDO(process, "Lines", true, "lineID", "INT64");
    final ActivityKey review = createActivity(process, "AT12", "Review lines", "PAT1");

    run(() -> ParallelActivityAdmin.modifyParallelActivityListWDO(listWDO(review, "(List)Lines")));
    final ActivityTaskModifyDetails task = new ActivityTaskModifyDetails();

    task.processID = process.processID;
    task.processVersionNo = process.processVersionNo;
    task.activityID = review.activityID;
    task.versionNo = versionNo(process);
    task.activitySubject = "Review a line";
    run(() -> ManualActivityAdmin.modifyActivityTaskDetails(task));

    final ParallelManualActivityFullDetailsWithTransitions read =
      tx(() -> ParallelActivityAdmin.readParallelManualActivity(review));

    assertEquals("Review lines", read.name);
    assertEquals("PAT1", read.parallelActivityType);
    assertEquals("(List)Lines", read.parallelActivityListWDOName);
    assertEquals("true", read.parallelActivityListWDOIsValid);
    assertEquals("Review a line", read.activitySubject);
    assertTrue(read.dtls.dtls.isEmpty());
    assertEquals("PAT1",
      tx(() -> ParallelActivityAdmin.readParallelActivityTypeDetails(review))
        .parallelActivityType);
  }

  @Test
  void badParallelDetailsAreRefusedOrReported() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadParallel"));

    addWDO(process, "Order", false, "orderID", "INT64");
    final ActivityKey decide = createActivity(process, "AT12", "Decide lines", "PAT2");

    fails(PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_LIST_WDO_MUST_BE_SPECIFIED,
      () -> ParallelActivityAdmin.modifyParallelActivityListWDO(listWDO(decide, "")));
    // A single workflow data object is stored, but reported as not valid.
    run(() -> ParallelActivityAdmin.modifyParallelActivityListWDO(listWDO(decide, "Order")));
    assertEquals("false", tx(() -> ParallelActivityAdmin.readParallelDecisionActivity(decide))
      .parallelActivityListWDOIsValid);

    final ActivityModifyDetails split = new ActivityModifyDetails();

    split.processID = process.processID;
    split.processVersionNo = process.processVersionNo;
    split.activityID = decide.activityID;
    split.name = "Decide lines";
    split.splitType = "ST2";
    split.joinType = "JT3";
    fails(PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_SPLIT_TYPE_MUST_BE_TYPE_NONE,
      () -> ActivityAdmin.modifyActivity(split));
    final EventWaitDeadlineModifyDetails deadline = new EventWaitDeadlineModifyDetails();

    deadline.processID = process.processID;
    deadline.processVersionNo = process.processVersionNo;
    deadline.activityID = decide.activityID;
    deadline.minutes = 5;
    deadline.completeActivity = true;
    fails(PROCESSDEFINITIONTOOL.ID_COMPLETE_ACTIVITY_FLAG_CANNOT_BE_SET_FOR_PARALLEL_ACTIVITY,
      () -> EventWaitActivityAdmin.modifyEventDeadline(deadline));
  }

  private static ParallelActivityListWDOModifyDetails listWDO(final ActivityKey activity,
    final String name) throws Exception {

    final ParallelActivityListWDOModifyDetails details =
      new ParallelActivityListWDOModifyDetails();
    final ProcessVersionDetails process = new ProcessVersionDetails();

    process.processID = activity.processID;
    process.processVersionNo = activity.processVersionNo;
    details.processID = activity.processID;
    details.processVersionNo = activity.processVersionNo;
    details.activityID = activity.activityID;
    details.versionNo = versionNo(process);
    details.parallelActivityListWDOName = name;
    return details;
  }
}
