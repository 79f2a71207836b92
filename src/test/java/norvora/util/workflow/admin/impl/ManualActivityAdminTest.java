/*
 * Tests ManualActivityAdmin on the task details of AT1 activities in fresh processes. Every set of
 * details is built by taskDetails from the activity key and a subject, filled in for each case,
 * and saved through modifyActivityTaskDetails. Reads then check what was stored and whether each
 * mapped WDO attribute is valid. Each modify replaces the stored details, so fields left unset
 * read back empty. Refusals cover the subject, the priority, placeholder order and types, and
 * changes after release.
 */
package norvora.util.workflow.admin.impl;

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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTaskDetails;
import norvora.util.workflow.struct.ActivityTaskModifyDetails;
import norvora.util.workflow.struct.ActivityTaskReadForModifyDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * The task details of manual activities through ManualActivityAdmin.
 */
class ManualActivityAdminTest {

  /**
   * Sets a mapped priority and initial comment first, then a code table priority with a new
   * subject, and checks both reads.
   */
  @Test
  void taskDetailsAreSetAndReadBack() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("ManualTask"));

    // Order.priority and Order.comment both exist as STRING, so both mappings read back as valid.
    addWDO(process, "Order", false, "priority", "STRING", "comment", "STRING");
    final ActivityKey review = createActivity(process, "AT1", "Review");
    final ActivityTaskModifyDetails details = taskDetails(review, "Review order %1n");

    details.mappedPriority = "Order.priority";
    details.initialComment = "Order.comment";
    details.administrationSID = "OrderAdmin";
    details.manualForwardAllowed = true;
    run(() -> ManualActivityAdmin.modifyActivityTaskDetails(details));

    final ActivityTaskDetails read = tx(() -> ManualActivityAdmin.readActivityTaskDetails(review));

    assertEquals("Review", read.activityName);
    assertEquals("Review order %1n", read.activitySubject);
    assertEquals("Order.priority", read.mappedPriority);
    assertEquals("true", read.mappedPriorityWDOAttributeValid);
    assertEquals("Order.comment", read.initialComment);
    assertEquals("true", read.initialCommentWDOAttributeValid);
    assertEquals("OrderAdmin", read.administrationSID);
    assertTrue(read.manualForwardAllowed);
    // deadlineOverrideAllowed was never set, so it reads false.
    assertFalse(read.deadlineOverrideAllowed);
    // The subject has a placeholder that no text parameter fills yet.
    assertEquals(text(PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS),
      read.message.dtls.get(0).message);

    // A code table priority replaces the mapped one.
    final ActivityTaskModifyDetails priority = taskDetails(review, "Review order");

    // Only priority and subject are set this time, so the mapped priority and initial comment
    // stored before now read back as empty strings.
    priority.priority = "TP1";
    run(() -> ManualActivityAdmin.modifyActivityTaskDetails(priority));

    final ActivityTaskReadForModifyDetails forModify =
      tx(() -> ManualActivityAdmin.readActivityTaskDetailsForModify(review));

    assertEquals("TP1", forModify.priority);
    assertEquals("", forModify.mappedPriority);
    assertEquals("", forModify.initialComment);
    // readManualActivity shows the same new subject as the task details.
    assertEquals("Review order",
      tx(() -> ManualActivityAdmin.readManualActivity(review)).activitySubject);
  }

  @Test
  void badTaskDetailsAndReleasedProcessesAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadManualTask"));
    final ActivityKey review = createActivity(process, "AT1", "Review");

    // An empty subject is refused as no subject defined.
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED,
      () -> ManualActivityAdmin.modifyActivityTaskDetails(taskDetails(review, "")));
    final ActivityTaskModifyDetails bothPriorities = taskDetails(review, "Review");

    // A priority may come from a code table value or from a WDO attribute, but not from both.
    bothPriorities.priority = "TP1";
    bothPriorities.mappedPriority = "Order.priority";
    assertRefused(PROCESSDEFINITIONTOOL.ID_PRIORITY_SPECIFIED_BY_WDO_OR_CODETABLE_VALUE,
      () -> ManualActivityAdmin.modifyActivityTaskDetails(bothPriorities));
    // %2 with no %1 is refused as parameters out of order.
    final ActivityTaskModifyDetails noFirst = taskDetails(review, "Review %2s");

    assertRefused(PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER,
      () -> ManualActivityAdmin.modifyActivityTaskDetails(noFirst));
    // %1 used once as s and once as n is refused, since one placeholder cannot have two types.
    final ActivityTaskModifyDetails twoTypes = taskDetails(review, "Review %1s for %1n");

    assertRefused(PROCESSDEFINITIONTOOL.ID_DUPLICATE_PLACEHOLDER_HAS_DIFFERENT_TYPE,
      () -> ManualActivityAdmin.modifyActivityTaskDetails(twoTypes));

    // After release, even the read for modification is refused, and so is the change itself.
    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ManualActivityAdmin.readActivityTaskDetailsForModify(review));
    final ActivityTaskModifyDetails released = taskDetails(review, "Review");

    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ManualActivityAdmin.modifyActivityTaskDetails(released));
  }

  /**
   * Builds modify details with only the activity key and subject set; every other field keeps its
   * default.
   */
  private static ActivityTaskModifyDetails taskDetails(final ActivityKey activity,
    final String subject) throws Exception {

    final ActivityTaskModifyDetails details = fill(new ActivityTaskModifyDetails(), activity);

    details.activitySubject = subject;
    return details;
  }
}
