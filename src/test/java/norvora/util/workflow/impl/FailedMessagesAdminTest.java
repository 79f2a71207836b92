/*
 * Drives the follow-up process down its failure path: each test starts an instance with a negative
 * order ID so that the automatic check fails, then inspects and acts on the failed message through
 * FailedMessagesAdmin. Every admin call runs inside tx. A retry only sets the message status, and
 * runQueue then delivers the resent message, so an assertion made between the two sees the
 * in-between status. The instance ID and the check activity's instance ID are the two keys used
 * throughout, and the second one also serves as the message ID. All tests share one definition
 * imported once, so process-wide searches also see messages from other tests.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.kCheck;
import static norvora.util.workflow.impl.EngineTestSupport.kFollowUp;
import static norvora.util.workflow.impl.EngineTestSupport.kReview;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.status;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.host.jms.MessageQueue;
import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.type.DateTime;
import norvora.util.workflow.struct.FailedMessageDetails;
import norvora.util.workflow.struct.ProcessInstanceErrorSearchFullDetails;
import norvora.workflow.message.ENGINE;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Failed messages: a failing automatic activity (the business object refuses an order ID below
 * zero) is recorded with its stack trace while the instance stays in progress, listed, counted
 * and searched, then retried once its data is fixed, or discarded.
 */
class FailedMessagesAdminTest {

  /**
   * Imports the follow-up definition once for the class. Each test starts its own instance with a
   * distinct order ID, so its messages can be told apart from those of the other tests.
   */
  @BeforeAll
  static void setUp() throws Exception {
    EngineTestSupport.setUpFollowUp();
  }

  @Test
  void failedActivityIsRecordedAndRetriedOnceItsDataIsFixed() throws Exception {
    // By the time start returns, the failure is already recorded, as the query that follows shows.
    final long instance = start(-8101L);
    final long check = activity(instance, kCheck).activityInstanceID;
    final List<FailedMessageDetails> failed = tx(
      () -> FailedMessagesAdmin.getMessagesForProcessInstance(instance)).dtls;

    assertEquals(1, failed.size());
    final FailedMessageDetails message = failed.get(0);

    // The failed message's ID equals the check activity's instance ID, which is why later calls
    // pass check where a message ID is expected.
    assertEquals(check, message.failedMessageID);
    assertEquals(check, message.activityInstanceID);
    assertEquals("MT1", message.messageType);
    // MS1 is the status while the message stands failed. Retry and discard turn it to MS2, and a
    // retry that fails again turns it back to MS1.
    assertEquals("MS1", message.messageStatus);
    assertEquals(kFollowUp, message.processName);
    // The failure neither ends nor suspends the instance, so the message stays open for a retry.
    assertEquals("INPROGRESS", status(instance));
    assertEquals(1, tx(() -> FailedMessagesAdmin
      .countFailedMessagesForProcActInstID(instance, check)).numberOfRecords);
    // The stored trace carries the business object's refusal text, including the bad order ID.
    assertTrue(tx(() -> FailedMessagesAdmin.getExceptionStackTrace(check))
      .contains("No order -8101"));
    assertEquals(1, tx(() -> FailedMessagesAdmin
      .countFailedMessageExceptionsForInstID(check)).numberOfRecords);

    // Both date bounds are the zero date-time and the search still returns this message, so those
    // bounds do not exclude it. The 1000 caps the number of rows.
    final ProcessInstanceErrorSearchFullDetails found = tx(
      () -> FailedMessagesAdmin.searchFailedMessagesByStatus(kFollowUp,
        DateTime.kZeroDateTime, DateTime.kZeroDateTime, "MS1", 1000));

    assertTrue(found.dtls.dtls.stream().anyMatch(m -> m.failedMessageID == check));

    // The attribute fix and the retry share one transaction. The cached change is persisted before
    // the retry is requested, so the resent check sees order ID 8101.
    tx(() -> {
      ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(instance, "Order",
        "orderID", "8101");
      ProcessInstanceWDODataUtil.persistCache();
      FailedMessagesAdmin.retryMessage(check);
      return null;
    });
    // The check has not run again yet; the message only shows MS2 until runQueue delivers it.
    assertEquals("MS2", tx(() -> FailedMessagesAdmin.getMessage(check)).messageStatus);
    runQueue();
    // With order 8101 the check passes and the process reaches the review activity.
    assertEquals("INPROGRESS", activity(instance, kReview).status);
    // A successful retry leaves neither an exception record nor a listed message for the instance.
    assertEquals(0, tx(() -> FailedMessagesAdmin
      .countFailedMessageExceptionsForInstID(check)).numberOfRecords);
    assertTrue(tx(() -> FailedMessagesAdmin.getMessagesForProcessInstance(instance))
      .dtls.isEmpty());
  }

  @Test
  void messagesListedByProcessCarryTheProcessDetails() throws Exception {
    final long instance = start(-8106L);
    final FailedMessageDetails byInstance = tx(
      () -> FailedMessagesAdmin.getMessagesForProcessInstance(instance)).dtls.get(0);
    // Instances from other tests of the same process also have failed messages, so the list is
    // filtered to this instance instead of taking its first row.
    final FailedMessageDetails byProcess = tx(() -> FailedMessagesAdmin.getMessagesForProcess(
      byInstance.processID, byInstance.processVersion)).dtls.stream()
      .filter(m -> m.processInstanceID == instance).findFirst().get();

    assertEquals(byInstance.processID, byProcess.processID);
    assertEquals(byInstance.processVersion, byProcess.processVersion);
    assertEquals(kFollowUp, byProcess.processName);
  }

  @Test
  void discardAbortsTheInstanceAndResolvesItsMessage() throws Exception {
    final long instance = start(-8102L);
    final long check = activity(instance, kCheck).activityInstanceID;

    // Discarding aborts the instance right away, without runQueue, and sets the message to MS2 as
    // a retry does.
    tx(() -> {
      FailedMessagesAdmin.discardMessage(check);
      return null;
    });
    assertEquals("ABORTED", status(instance));
    assertEquals("MS2", tx(() -> FailedMessagesAdmin.getMessage(check)).messageStatus);
  }

  @Test
  void retryThatFailsAgainReopensTheMessageAndResolvedOnesAreNotResent()
    throws Exception {
    final long instance = start(-8103L);
    final long check = activity(instance, kCheck).activityInstanceID;

    // The order ID is still negative, so the message resent for the instance fails again when
    // runQueue delivers it, and the status returns to MS1.
    tx(() -> {
      FailedMessagesAdmin.retryMessagesForProcessInstance(instance);
      return null;
    });
    assertEquals("MS2", tx(() -> FailedMessagesAdmin.getMessage(check)).messageStatus);
    runQueue();

    assertEquals("MS1", tx(() -> FailedMessagesAdmin.getMessage(check)).messageStatus);

    // Discarding without aborting resolves the message but keeps the instance running. The retry
    // that follows sends nothing, which leaves the queue empty.
    tx(() -> {
      FailedMessagesAdmin.discardMessagesForProcessInstanceWithoutAborting(instance);
      FailedMessagesAdmin.retryMessage(check);
      return null;
    });
    assertEquals(0, MessageQueue.getInstance().size());
    assertEquals("INPROGRESS", status(instance));
  }

  @Test
  void searchCutAtItsLimitCountsEveryMatch() throws Exception {
    start(-8104L);
    start(-8105L);

    // This test adds two failing instances and other tests may add more, so a limit of 1 cuts the
    // rows to one. listSize still reports both the requested limit and the full match count.
    final ProcessInstanceErrorSearchFullDetails found = tx(
      () -> FailedMessagesAdmin.searchFailedMessages(kFollowUp,
        DateTime.kZeroDateTime, DateTime.kZeroDateTime, 1));

    assertEquals(1, found.dtls.dtls.size());
    assertEquals(1, found.listSize.requested);
    assertTrue(found.listSize.actual >= 2);
  }

  @Test
  void searchRejectsAnUnknownStatusAndAMissingTraceHasItsText() throws Exception {
    // MS9 is not an accepted status, so the search is refused with the engine's invalid-status
    // entry.
    final AppException e = assertThrows(AppException.class,
      () -> tx(() -> FailedMessagesAdmin.searchFailedMessagesByStatus(kFollowUp,
        DateTime.kZeroDateTime, DateTime.kZeroDateTime, "MS9", 10)));

    assertEquals(ENGINE.ERR_PROCESS_INVALID_SEARCH_STATUS_VALUE, e.getCatEntry());
    // For an ID with no stored trace, here -1, the not-found message text is returned instead of
    // an exception.
    assertEquals(ENGINE.INF_STACK_TRACE_NOT_FOUND.getMessageText(),
      tx(() -> FailedMessagesAdmin.getExceptionStackTrace(-1L)));
  }
}
