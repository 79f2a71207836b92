/*
 * Drives the ActivityAdmin facade against a process made fresh by each test, with AdminTestSupport
 * helpers to create processes, activities and transitions and to make the calls. run makes a
 * change and tx returns a call's result. One test edits and deletes activities, and one validates
 * an activity routed from activity 1 to activity 2. One walks through the refusals, ending with a
 * release after which changes and even reading for modify are refused. uniqueName keeps each
 * test's process apart from the others.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addTransition;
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

import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityDetails;
import norvora.util.workflow.struct.ActivityForModifyDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityModifyDetails;
import norvora.util.workflow.struct.ActivitySummaryDetails;
import norvora.util.workflow.struct.ProcessActivitySummaryDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * Activities through ActivityAdmin: list, create, modify, delete and validate, and the checks
 * they make.
 */
class ActivityAdminTest {

  @Test
  void activitiesAreCreatedListedModifiedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Activities"));
    final ActivityKey route = createActivity(process, "AT5", "Check order");
    final ActivityKey auto = createActivity(process, "AT2", "Ship order");

    // Links route in from activity 1 and out to auto, so the delete below has transitions to take
    // with it.
    addTransition(process, 1, route.activityID);
    addTransition(process, route.activityID, auto.activityID);

    final ActivityModifyDetails modify = modifyDetails(route, "Check the order");

    modify.description = "Looks at the order";
    modify.splitType = "ST2";
    modify.category = "AC2";
    run(() -> ActivityAdmin.modifyActivity(modify));

    final ActivityForModifyDetails read = tx(() -> ActivityAdmin.readActivityForModify(route));

    assertEquals("Check the order", read.name);
    assertEquals("Looks at the order", read.description);
    assertEquals("ST2", read.splitType);
    assertEquals("AC2", read.category);

    // Deleting route removes both transitions it took part in, leaving Ship order as the only
    // activity listed.
    run(() -> ActivityAdmin.deleteActivity(route));

    final ProcessActivitySummaryDetails list = tx(() -> ActivityAdmin.listActivities(process));

    assertEquals(1, list.dtls.dtls.size());
    final ActivitySummaryDetails remaining = list.dtls.dtls.get(0);

    assertEquals("Ship order", remaining.name);
    assertEquals("AT2", remaining.type);
    assertEquals(auto.activityID, remaining.activityID);
    // The deleted activity's transitions went with it.
    assertTrue(tx(() -> TransitionAdmin.listTransitions(process)).dtls.dtls.isEmpty());
  }

  @Test
  void anActivityOnAPathFromStartToEndIsValid() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("ValidRoute"));
    final ActivityKey route = createActivity(process, "AT5", "Route");

    // Activity 1 feeds route and route feeds activity 2, the start-to-end path the test name calls
    // for. Validation then reports no problems and a single info message.
    addTransition(process, 1, route.activityID);
    addTransition(process, route.activityID, 2);

    final ProcessValidationDetailsList result = tx(() -> ActivityAdmin.validate(route));

    assertTrue(result.dtls.isEmpty());
    assertEquals(text(PROCESSDEFINITIONTOOL.INFO_ID_ACTIVITY_IS_VALID),
      result.message.dtls.get(0).message);
  }

  @Test
  void badActivityDetailsAndReleasedProcessesAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadActivities"));
    // route is created with split type ST1. Changing it to the ST3 that modifyDetails sets is
    // refused further down, once route has two outgoing transitions.
    final ActivityKey route = createActivity(process, "AT5", "Route", "ST1", "JT3");
    final ActivityKey other = createActivity(process, "AT5", "Other");

    // A name made only of spaces counts as no name at all.
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_NAME_SUPPLIED,
      () -> ActivityAdmin.createActivity(createDetails(process, "  ", "AT5", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_TYPE_SUPPLIED,
      () -> ActivityAdmin.createActivity(createDetails(process, "New", "", "")));
    // AT7 is not among the known activity types, while AT5, AT1 and AT12 are accepted elsewhere in
    // this test.
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTIVITY_TYPE_SPECIFIED_NOT_KNOWN,
      () -> ActivityAdmin.createActivity(createDetails(process, "New", "AT7", "")));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CREATING_PARALLEL_ACTIVITY_PARALLEL_ACTIVITY_TYPE_NOT_SPECIFIED,
      () -> ActivityAdmin.createActivity(createDetails(process, "New", "AT12", "")));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_NOT_CREATING_PARALLEL_ACTIVITY_PARALLEL_ACTIVITY_TYPE_SPECIFIED,
      () -> ActivityAdmin.createActivity(createDetails(process, "New", "AT5", "PAT1")));
    // The name clash with Route is found even though the type asked for differs from Route's.
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS,
      () -> ActivityAdmin.createActivity(createDetails(process, "Route", "AT1", "")));
    final ActivityDetails parallel = createDetails(process, "New", "AT12", "PAT1");

    parallel.splitType = "ST1";
    // A parallel activity with both a parallel type and ST1 as its split type is still refused,
    // because of the split type.
    assertRefused(PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_SPLIT_TYPE_MUST_BE_TYPE_NONE,
      () -> ActivityAdmin.createActivity(parallel));

    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_NAME_SUPPLIED,
      () -> ActivityAdmin.modifyActivity(modifyDetails(route, "")));
    // Names are compared without regard to case.
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS,
      () -> ActivityAdmin.modifyActivity(modifyDetails(route, "OTHER")));
    // With two outgoing transitions, modifying route is refused. It keeps its own name, which
    // shows the refusal is not a name clash.
    addTransition(process, route.activityID, other.activityID);
    addTransition(process, route.activityID, 2);
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTIVITY_HAS_MULTIPLE_OUTGOING_TRANSITIONS,
      () -> ActivityAdmin.modifyActivity(modifyDetails(route, "Route")));

    // A stale optimistic lock number is refused.
    final ActivityModifyDetails stale = modifyDetails(other, "Renamed");

    // fill copied the current lock number into modifyDetails, so lowering it by one makes the
    // record look changed since it was read.
    stale.versionNo--;
    assertRefused(INFRASTRUCTURE.ID_RECORD_CHANGED, () -> ActivityAdmin.modifyActivity(stale));

    // After release, readActivityForModify is refused as well as create, delete and modify.
    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ActivityAdmin.createActivity(createDetails(process, "New", "AT5", "")));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ActivityAdmin.readActivityForModify(other));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ActivityAdmin.deleteActivity(other));
    final ActivityModifyDetails renamed = modifyDetails(other, "Renamed");

    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ActivityAdmin.modifyActivity(renamed));
  }

  /**
   * Builds create details for process with split ST3 and join JT3. Name, type and parallel type
   * vary per call, so each refusal above has one bad field.
   */
  private static ActivityDetails createDetails(final ProcessVersionDetails process,
    final String name, final String type, final String parallelType) throws Exception {

    final ActivityDetails details = fill(new ActivityDetails(), process);

    details.name = name;
    details.type = type;
    details.splitType = "ST3";
    details.joinType = "JT3";
    details.parallelActivityType = parallelType;
    return details;
  }

  /**
   * Builds modify details for activity with split ST3 and join JT3. fill supplies the activity's
   * other fields, including the lock number that the stale case lowers.
   */
  private static ActivityModifyDetails modifyDetails(final ActivityKey activity,
    final String name) throws Exception {

    final ActivityModifyDetails details = fill(new ActivityModifyDetails(), activity);

    details.name = name;
    details.splitType = "ST3";
    details.joinType = "JT3";
    return details;
  }
}
