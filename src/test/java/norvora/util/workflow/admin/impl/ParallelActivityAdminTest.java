/*
 * Drives ParallelActivityAdmin against stored process definitions. Each test builds a process with
 * createProcess, adds a workflow data object with addWDO and a parallel activity with
 * createParallelActivity, then changes that activity through the admin facades and reads it back.
 * The first test links a list data object and a task subject to the activity and checks the
 * combined read. The second checks the catalogue entries for a blank list name, a refused split
 * type and a completing deadline, and shows that a non-list object is stored but flagged invalid.
 * listWDO builds the modify details both tests use.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createParallelActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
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
    final ActivityKey review = createParallelActivity(process, "Review lines", "PAT1");

    // The list object is named with the (List) prefix before its name, the same form that is read
    // back below as parallelActivityListWDOName.
    run(() -> ParallelActivityAdmin.modifyParallelActivityListWDO(listWDO(review, "(List)Lines")));
    final ActivityTaskModifyDetails task = fill(new ActivityTaskModifyDetails(), review);

    task.activitySubject = "Review a line";
    // The subject is set through ManualActivityAdmin, not ParallelActivityAdmin, yet
    // readParallelManualActivity returns it, so both facades act on the same stored activity.
    run(() -> ManualActivityAdmin.modifyActivityTaskDetails(task));

    final ParallelManualActivityFullDetailsWithTransitions read =
      tx(() -> ParallelActivityAdmin.readParallelManualActivity(review));

    assertEquals("Review lines", read.name);
    assertEquals("PAT1", read.parallelActivityType);
    assertEquals("(List)Lines", read.parallelActivityListWDOName);
    // Validity comes back as the string "true", not a boolean; the object was added above with the
    // list flag set.
    assertEquals("true", read.parallelActivityListWDOIsValid);
    assertEquals("Review a line", read.activitySubject);
    // No transitions were added to the activity, so the nested detail list is empty.
    assertTrue(read.dtls.dtls.isEmpty());
    assertEquals("PAT1",
      tx(() -> ParallelActivityAdmin.readParallelActivityTypeDetails(review))
        .parallelActivityType);
  }

  @Test
  void badParallelDetailsAreRefusedOrReported() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadParallel"));

    addWDO(process, "Order", false, "orderID", "INT64");
    final ActivityKey decide = createParallelActivity(process, "Decide lines", "PAT2");

    // An empty name is refused outright, while a name that exists but is not a list is stored, as
    // the next step shows.
    assertRefused(PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_LIST_WDO_MUST_BE_SPECIFIED,
      () -> ParallelActivityAdmin.modifyParallelActivityListWDO(listWDO(decide, "")));
    // A single workflow data object is stored, but reported as not valid.
    run(() -> ParallelActivityAdmin.modifyParallelActivityListWDO(listWDO(decide, "Order")));
    // Order was added with the list flag false, so the stored link reads back as "false"; here the
    // activity is read as a decision activity.
    assertEquals("false", tx(() -> ParallelActivityAdmin.readParallelDecisionActivity(decide))
      .parallelActivityListWDOIsValid);

    final ActivityModifyDetails split = fill(new ActivityModifyDetails(), decide);

    split.name = "Decide lines";
    split.splitType = "ST2";
    split.joinType = "JT3";
    // Name and join are filled in as well, so the refusal expected here comes from the split type.
    assertRefused(PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_SPLIT_TYPE_MUST_BE_TYPE_NONE,
      () -> ActivityAdmin.modifyActivity(split));
    final EventWaitDeadlineModifyDetails deadline =
      fill(new EventWaitDeadlineModifyDetails(), decide);

    deadline.minutes = 5;
    deadline.completeActivity = true;
    // The deadline has minutes set and completeActivity set to true, and the refusal names the
    // complete-activity flag for a parallel activity.
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_COMPLETE_ACTIVITY_FLAG_CANNOT_BE_SET_FOR_PARALLEL_ACTIVITY,
      () -> EventWaitActivityAdmin.modifyEventDeadline(deadline));
  }

  /**
   * Builds list-object modify details for the given activity; the name is passed as is, so an
   * empty string reaches the facade's must-be-specified check.
   */
  private static ParallelActivityListWDOModifyDetails listWDO(final ActivityKey activity,
    final String name) throws Exception {

    final ParallelActivityListWDOModifyDetails details =
      fill(new ParallelActivityListWDOModifyDetails(), activity);

    details.parallelActivityListWDOName = name;
    return details;
  }
}
