/*
 * Imports the sample order approval definition once for the class and starts it in several ways:
 * through the queue, from an XML document, and in V3 compatibility mode. The tests then check the
 * stored score, the review activity's status and the review task. The shared MessageQueue
 * singleton is measured before and after a call to show whether work was queued. Transactions run
 * either through ExampleHost.inTransaction, which is given a user name, or through tx.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.data;
import static norvora.util.workflow.impl.EngineTestSupport.kReview;
import static norvora.util.workflow.impl.EngineTestSupport.order;
import static norvora.util.workflow.impl.EngineTestSupport.raise;
import static norvora.util.workflow.impl.EngineTestSupport.raiseEvent;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.status;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.example.ExampleHost;
import norvora.example.OrderApprovalExample;
import norvora.host.jms.MessageQueue;
import norvora.util.exception.AppException;
import norvora.util.internal.workflow.fact.MatchedEvtArchiveFactory;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.intf.TaskAdmin;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.TaskFullDtls;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starting the sample order approval process and running it through the workflow queue: the
 * automatic activity scores the order through the host's business object, the manual activity
 * creates a review task allocated through the host's work resolver, and the awaited event
 * closes the task and completes the process. A failing business object is covered by
 * FailedMessagesAdminTest.
 */
class EnactmentServiceTest {

  private static final String kProcess = OrderApprovalExample.kProcessName;

  private static final String kReviewer = OrderApprovalExample.kReviewer;

  /**
   * This is the single instance that every test shares, so tests compare its size before and after
   * instead of expecting it to be empty.
   */
  private static final MessageQueue queue = MessageQueue.getInstance();

  @BeforeAll
  static void importSample() throws Exception {
    EngineTestSupport.setUp(OrderApprovalExample.kDefinition);
  }

  @Test
  void startedProcessCreatesReviewTaskThatTheEventCompletes() throws Exception {
    // startProcess only queues work, so runQueue must run before the score can be read.
    final long instance = ExampleHost.inTransaction("clerk",
      () -> EnactmentService.startProcess(kProcess, order(5001L, 2500L)));

    runQueue();
    // For amount 2500 the score is "25". The other tests expect "130" for 12000 and "1" for 100.
    assertEquals("25", data(instance, "Order", "score"));

    final ActivityInstanceDetails review = activity(instance, kReview);

    assertEquals("INPROGRESS", review.status);

    final long taskID = Long.parseLong(review.taskID);
    final TaskAdmin taskAdmin = TaskAdminFactory.newInstance();
    // The reviewer's reserved list may hold tasks from other tests, so the task is picked out by
    // its ID.
    final TaskFullDtls task = ExampleHost.inTransaction(kReviewer,
      () -> taskAdmin.listReserved(kReviewer, 1000, true)).taskFullDtlsList.dtls
        .stream().filter(t -> t.taskID == taskID).findFirst().get();

    assertEquals("Review order 5001 (score 25)", task.subject);
    assertEquals("WS1", task.status);
    // The update passes the task's version number. The lambda returns null because inTransaction
    // expects a value.
    ExampleHost.inTransaction(kReviewer, () -> {
      taskAdmin.modifyReservedBy(taskID, kReviewer,
        DateTime.getCurrentDateTime(), task.versionNo);
      return null;
    });

    // The event is keyed by order ID 5001. Raising it closes the task, shown by status WS7, and
    // completes the process.
    raise(kReviewer, "ORDER", "REVIEWED", 5001L, 0);
    assertEquals("WS7", ExampleHost.inTransaction(kReviewer,
      () -> taskAdmin.readDetails(taskID)).status);
    assertEquals("COMPLETED", status(instance));

    final ActivityInstanceKey key = new ActivityInstanceKey();

    key.activityInstanceID = review.activityInstanceID;
    // The archived matched event records the reviewer as the one who raised it.
    assertEquals(kReviewer, tx(() -> MatchedEvtArchiveFactory.newInstance()
      .readByActivityInstanceID(key)).eventRaisedBy);
  }

  @Test
  void xmlDocumentStartsProcessWithItsData() throws Exception {
    final long instance = start(kProcess,
      "<Order><orderID>5002</orderID><amount>12000</amount></Order>");

    assertEquals("130", data(instance, "Order", "score"));
    assertEquals("INPROGRESS", activity(instance, kReview).status);
  }

  @Test
  void missingRequiredDataIsRefusedWithItsBusinessError() throws Exception {
    // The document leaves out amount, so the start fails with the business error for required
    // attributes that are not set.
    assertEquals(WORKFLOW.RUN_ID_STARTING_PROCESS_REQUIRED_WDO_ATTRIBUTES_NOT_SET,
      assertThrows(AppException.class,
        () -> start(kProcess, "<Order><orderID>5005</orderID></Order>")).getCatEntry());
  }

  @Test
  void v3ModeRunsToTheReviewTaskWithoutTheQueue() throws Exception {
    // The queue size is unchanged, yet the score and the in-progress review already exist, so this
    // mode runs the activities inline.
    final int queued = queue.size();
    final long instance = tx(() -> EnactmentService.startProcessInV3CompatibilityMode(kProcess,
      order(5003L, 100L)));

    assertEquals(queued, queue.size());
    assertEquals("1", data(instance, "Order", "score"));
    assertEquals("INPROGRESS", activity(instance, kReview).status);
  }

  @Test
  void rolledBackStartOrUnawaitedEventQueuesNothing() throws Exception {
    final int queued = queue.size();

    // The start is rolled back by the exception, and no instance awaits order 5999, so neither
    // call may leave anything on the queue.
    assertThrows(IllegalStateException.class, () -> tx(() -> {
      EnactmentService.startProcess(kProcess, order(5004L, 100L));
      throw new IllegalStateException("rolled back");
    }));
    raiseEvent(kReviewer, "ORDER", "REVIEWED", 5999L, 0);
    assertEquals(queued, queue.size());
  }
}
