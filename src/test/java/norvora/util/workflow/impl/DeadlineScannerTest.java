/*
 * Checks deadlines and reminders by playing the host timer's part. DateTime.setClockOffset moves
 * the clock on. remindersDelivered swaps in a recording delivery plug-in and delivers the due
 * reminders. expired lists the expired deadlines, and processExpired handles one in its own
 * transaction, after which runQueue lets the process go on. The tests cover an expired deadline, a
 * moved one, a failing handler, a synchronous instance, parallel tasks and a reminder mapped onto
 * its deadline. The clock offset is reset after each test, so a later test never starts with a
 * moved clock.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activities;
import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.attribute;
import static norvora.util.workflow.impl.EngineTestSupport.data;
import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.name;
import static norvora.util.workflow.impl.EngineTestSupport.order;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.taskID;
import static norvora.util.workflow.impl.EngineTestSupport.text;
import static norvora.util.workflow.impl.EngineTestSupport.transition;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.host.jms.MessageQueue;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.RecordChangedException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.fact.TaskHistoryAdminFactory;
import norvora.util.workflow.fact.WorkflowDeadlineAdminFactory;
import norvora.util.workflow.intf.WorkflowDeadlineAdmin;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.impl.EngineTestSupport.RecordingNotificationDelivery;
import norvora.util.workflow.struct.NotificationDetails;
import norvora.util.workflow.struct.WorkflowDeadlineInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Deadlines and reminders (OrderShipping: the "Ship" task has a 60 second deadline that calls the
 * order check as its handler, marks the order late and completes the task, and a reminder 20
 * seconds before it). The test does the host timer's part: it moves the clock on, delivers the
 * due reminders and processes each expired deadline in a transaction of its own.
 */
class DeadlineScannerTest {

  private static final String kProcess = "OrderShipping";

  /**
   * The system property naming the notification delivery class; remindersDelivered sets it only
   * for the length of one delivery call.
   */
  private static final String kDeliveryProperty =
    "norvora.custom.notifications.notificationdelivery";

  private static final WorkflowDeadlineAdmin deadlineAdmin =
    WorkflowDeadlineAdminFactory.newInstance();

  @BeforeAll
  static void importDefinition() throws Exception {
    // setUp skips definitions already imported in this JVM, so test classes that share them do not
    // import them twice.
    EngineTestSupport.setUp("OrderShipping_v1.xml", "OrderDelivery_v1.xml",
      "OrderRouting_v1.xml");
  }

  @AfterEach
  void resetClock() {
    // Without this, a test that moved the clock would leave it moved, and deadlines in the next
    // test would look expired at once.
    DateTime.setClockOffset(0);
  }

  @Test
  void dueReminderIsDeliveredAndExpiredDeadlineCompletesTheTask() throws Exception {
    final long instance = start(kProcess,
      "<Order><orderID>73001</orderID><amount>100</amount></Order>");
    final long taskID = taskID(instance, "Ship");
    final WorkflowDeadlineInfo deadline = tx(
      () -> deadlineAdmin.readDeadlineDetailsByTaskID(taskID));

    // The reminder falls 20 seconds before the 60 second deadline, at 40: nothing is due at 39,
    // and it is due at 41.
    DateTime.setClockOffset(39);
    assertTrue(remindersDelivered(instance).isEmpty());
    DateTime.setClockOffset(41);

    final List<NotificationDetails> reminders = remindersDelivered(instance);

    assertEquals(1, reminders.size());
    assertEquals("NT2", reminders.get(0).notificationType);
    assertEquals(1, reminders.get(0).notificationID);
    // Delivering again at the same clock finds nothing, so a delivered reminder is not sent a
    // second time.
    assertTrue(remindersDelivered(instance).isEmpty());

    // At 41 the deadline, due at 60, is not expired yet; it is at 61.
    assertFalse(expired().contains(deadline.deadlineID));
    DateTime.setClockOffset(61);
    assertTrue(expired().contains(deadline.deadlineID));
    processExpired(deadline.deadlineID);
    // Handling the deadline leaves the process's next steps on the queue; running the queue
    // carries them out before the asserts.
    runQueue();

    assertEquals("COMPLETED", activity(instance, "Ship").status);
    assertEquals("true", data(instance, "Order", "late"));
    assertEquals("WS7", tx(() -> TaskAdminFactory.newInstance()
      .readDetails(taskID)).status);
    assertTrue(tx(() -> TaskHistoryAdminFactory.newInstance()
      .searchByTaskIDOrderByChangeDateTimeLast(taskID)).dtls.stream()
      .anyMatch(h -> h.changeType.equals("TCT18")));
    assertEquals("INPROGRESS", activity(instance, "Await payment").status);
    // Once the deadline has been handled it no longer exists for its task.
    assertEquals(WORKFLOW.ID_WORKFLOW_DEADLINE_FOR_SPECIFIED_TASK_DOES_NOT_EXIST,
      assertThrows(AppException.class, () -> tx(
        () -> deadlineAdmin.readDeadlineDetailsByTaskID(taskID))).getCatEntry());
  }

  @Test
  void movedDeadlineExpiresLaterAndAStaleVersionIsRefused() throws Exception {
    final long instance = start(kProcess,
      "<Order><orderID>73002</orderID><amount>100</amount></Order>");
    final long taskID = taskID(instance, "Ship");
    final WorkflowDeadlineInfo deadline = tx(
      () -> deadlineAdmin.readDeadlineDetailsByTaskID(taskID));

    tx(() -> {
      // This moves the deadline on by a minute, as the checks below show: still not expired at 61,
      // expired at 121.
      deadlineAdmin.modifyDeadline(taskID, deadline.deadlineTime.addTime(0, 1, 0),
        deadline.versionNo);
      return null;
    });
    // The modify above changed the record, so the old version number is refused.
    assertThrows(RecordChangedException.class, () -> tx(() -> {
      deadlineAdmin.modifyDeadline(taskID, deadline.deadlineTime, deadline.versionNo);
      return null;
    }));
    DateTime.setClockOffset(61);
    assertFalse(expired().contains(deadline.deadlineID));
    DateTime.setClockOffset(121);
    assertTrue(expired().contains(deadline.deadlineID));
    // Moving the deadline keeps it on the same activity instance.
    assertEquals(deadline.activityInstanceID, tx(
      () -> deadlineAdmin.read(deadline.deadlineID)).activityInstanceID);
  }

  @Test
  void failingHandlerLeavesTheDeadlineAndTheTaskAsTheyWere() throws Exception {
    // A negative order ID makes the deadline's handler fail, which the message asserted below
    // shows.
    final long instance = start(kProcess,
      "<Order><orderID>-73003</orderID><amount>100</amount></Order>");
    final long taskID = taskID(instance, "Ship");
    final long deadlineID = tx(() -> deadlineAdmin.readDeadlineDetailsByTaskID(taskID)).deadlineID;

    DateTime.setClockOffset(61);

    final AppRuntimeException failure = assertThrows(AppRuntimeException.class,
      () -> processExpired(deadlineID));

    // The failure comes wrapped twice: AppRuntimeException, then the AppException naming the
    // failed handler call, then the handler's own exception.
    final AppException handlerFailure = (AppException) failure.getCause();

    assertEquals(WORKFLOW.ID_UNABLE_TO_INVOKE_BPO_METHOD, handlerFailure.getCatEntry());
    assertEquals("No order -73003", handlerFailure.getCause().getMessage());
    // Nothing of the failed attempt stays: the deadline is still expired, Ship is still in
    // progress and "late" is unset.
    assertTrue(expired().contains(deadlineID));
    assertEquals("INPROGRESS", activity(instance, "Ship").status);
    assertEquals(null, data(instance, "Order", "late"));

    // removed, so that no later scan meets it again
    tx(() -> {
      deadlineAdmin.remove(deadlineID);
      return null;
    });
    assertFalse(expired().contains(deadlineID));
  }

  @Test
  void expiredDeadlineOfASynchronousInstanceContinuesItInline() throws Exception {
    // This instance is started in V3 compatibility mode, which the test name calls synchronous.
    final long instance = tx(() -> EnactmentService.startProcessInV3CompatibilityMode(kProcess,
      order(73006, 100)));
    final long taskID = taskID(instance, "Ship");
    final long deadlineID = tx(() -> deadlineAdmin.readDeadlineDetailsByTaskID(taskID)).deadlineID;
    // The queue size before the deadline is handled, so the check below can see that nothing was
    // queued.
    final int queued = MessageQueue.getInstance().size();

    DateTime.setClockOffset(61);
    processExpired(deadlineID);
    // Nothing was queued, yet "Await payment" is already in progress without running the queue, so
    // handling the deadline continued the instance inline.
    assertEquals(queued, MessageQueue.getInstance().size());
    assertEquals("INPROGRESS", activity(instance, "Await payment").status);
  }

  @Test
  void expiredDeadlineOfAParallelTaskCallsItsHandlerWithItsItem() throws Exception {
    final long instance = start("OrderRouting", "<Order><orderID>73004</orderID>"
      + "<amount>100</amount></Order><Items><list-item><itemID>73104</itemID></list-item>"
      + "<list-item><itemID>-73105</itemID></list-item></Items>");
    // One Pick instance per item, sorted by activity instance ID; the failure message below shows
    // that the second one handles item -73105.
    final List<ActivityInstanceDetails> picks = activities(instance, "Pick");
    final long taskID = Long.parseLong(picks.get(0).taskID);
    final long deadlineID = tx(() -> deadlineAdmin
      .readDeadlineDetailsByActivityInstanceID(picks.get(0).activityInstanceID)).deadlineID;
    final long failingDeadlineID = tx(() -> deadlineAdmin
      .readDeadlineDetailsByActivityInstanceID(picks.get(1).activityInstanceID)).deadlineID;

    DateTime.setClockOffset(61);
    processExpired(deadlineID);
    // The first Pick's deadline is handled and gone, and its task history records the same TCT18
    // change as the single Ship task.
    assertFalse(expired().contains(deadlineID));
    assertTrue(tx(() -> TaskHistoryAdminFactory.newInstance()
      .searchByTaskIDOrderByChangeDateTimeLast(taskID)).dtls.stream()
      .anyMatch(h -> h.changeType.equals("TCT18")));

    final AppRuntimeException failure = assertThrows(AppRuntimeException.class,
      () -> processExpired(failingDeadlineID));

    // The handler of the second Pick fails with its own item's ID, two causes down as in the
    // failing-handler test.
    assertEquals("No order -73105", failure.getCause().getCause().getMessage());
    tx(() -> {
      // As in the failing-handler test, the deadline is removed so that later scans in this JVM do
      // not fail on it.
      deadlineAdmin.remove(failingDeadlineID);
      return null;
    });
  }

  @Test
  void reminderMappedToTheDeadlineOrLaterIsNotStored() throws Exception {
    final String message = "<message><message-text>" + text("Due") + "</message-text></message>";

    // The wait's reminder takes its delivery time from Order.remindAt, and the instance below sets
    // it to 60, the same as the deadline's 60 seconds.
    release(EngineTestSupport.importDefinition(definition("LateReminder",
      attribute("orderID", "INT64", true) + attribute("remindAt", "INT32", true),
      "<event-wait-activity id=\"3\" category=\"AC1\">" + name("Wait")
      + "<join type=\"none\"/><split type=\"none\"/><event-wait wait-on-all-events=\"false\">"
      + "<events><event identifier=\"1\" event-class=\"SHIPMENT\" event-type=\"DISPATCHED\">"
      + "<event-match-attribute wdo-name=\"Order\" name=\"orderID\"/></event></events>"
      + "<deadline complete-activity=\"true\"><duration><seconds>60</seconds></duration>"
      + "</deadline><reminders><reminder id=\"1\" delivery-offset=\"DO1\"><delivery-time>"
      + "<mapped-delivery-time><wdo-attribute wdo-name=\"Order\" name=\"remindAt\"/>"
      + "</mapped-delivery-time></delivery-time><notification delivery-mechanism=\"DM1\">"
      + "<allocation-strategy type=\"target\" identifier=\"alice\"/><subject>" + message
      + "</subject><body>"
      + message + "</body></notification></reminder></reminders></event-wait>"
      + "</event-wait-activity>", transition(1, 1, 3, null) + transition(2, 3, 99, null))));

    final long instance = start("LateReminder",
      "<Order><orderID>73007</orderID><remindAt>60</remindAt></Order>");

    // Even with the clock moved on by one, no reminder is delivered for this instance, so the
    // mapped reminder was not stored.
    DateTime.setClockOffset(1);
    assertEquals(0, remindersDelivered(instance).size());
  }

  /** Delivers the due reminders; returns those delivered for the instance. */
  private static List<NotificationDetails> remindersDelivered(final long instance)
    throws Exception {
    // Kept so the configured plug-in is put back in the finally block, even when delivery fails.
    final String configured = System.getProperty(kDeliveryProperty);

    // The recorded list is static and shared, so it is cleared first; otherwise reminders from
    // earlier calls would be counted again.
    RecordingNotificationDelivery.stDelivered.clear();
    System.setProperty(kDeliveryProperty, RecordingNotificationDelivery.class.getName());
    try {
      tx(() -> {
        DeadlineScanner.deliverReminders();
        return null;
      });
    } finally {
      System.setProperty(kDeliveryProperty, configured);
    }
    // The list holds every reminder delivered in this call, so it is narrowed to the instance
    // under test.
    return RecordingNotificationDelivery.stDelivered.stream()
      .filter(n -> n.processInstanceID == instance).collect(Collectors.toList());
  }

  /** Processes an expired deadline in a transaction of its own, as the host's timer does. */
  private static void processExpired(final long deadlineID) throws Exception {
    tx(() -> {
      DeadlineScanner.processOneExpiredDeadline(deadlineID);
      return null;
    });
  }

  /** The IDs of the expired deadlines. */
  private static List<Long> expired() throws Exception {
    return tx(() -> DeadlineScanner.getExpiredDeadlines()).dtls.stream()
      .map(d -> d.deadlineID).collect(Collectors.toList());
  }
}
