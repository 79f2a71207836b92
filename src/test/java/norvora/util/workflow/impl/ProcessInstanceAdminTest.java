/*
 * Checks ProcessInstanceAdmin against instances of the follow-up process and, in one test, against
 * a parent process defined inline. EngineTestSupport does the driving: begin and start create
 * instances, tx and raise perform work and events, and runQueue delivers queued messages. Suspend,
 * resume and abort are followed by runQueue where queued work matters. Their effect is then
 * observed through instance and activity status, task status, event waits and the search methods.
 * Each test uses its own order ID, so event waits and business-object searches match only that
 * test's instance, while process-wide searches have to allow for instances from other tests.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.attribute;
import static norvora.util.workflow.impl.EngineTestSupport.begin;
import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.eventWaits;
import static norvora.util.workflow.impl.EngineTestSupport.importDefinition;
import static norvora.util.workflow.impl.EngineTestSupport.kCheck;
import static norvora.util.workflow.impl.EngineTestSupport.kFollowUp;
import static norvora.util.workflow.impl.EngineTestSupport.kOrderType;
import static norvora.util.workflow.impl.EngineTestSupport.kReview;
import static norvora.util.workflow.impl.EngineTestSupport.key;
import static norvora.util.workflow.impl.EngineTestSupport.name;
import static norvora.util.workflow.impl.EngineTestSupport.raise;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.reviewed;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.status;
import static norvora.util.workflow.impl.EngineTestSupport.taskID;
import static norvora.util.workflow.impl.EngineTestSupport.transition;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.fact.ProcInstWDODataFactory;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey;
import norvora.util.workflow.struct.ProcessInstanceSearchByProcessDetailsKey;
import norvora.util.workflow.struct.ProcessInstanceSearchDetails;
import norvora.util.workflow.struct.ProcessInstanceSearchFullDetails;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskUsernameKey;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Process instance administration: searching and reading instances, suspending and resuming
 * them (the activities reached meanwhile wait and then run), and aborting them (the task is
 * closed and the event waits removed).
 */
class ProcessInstanceAdminTest {

  /**
   * Imports the follow-up definition once for all tests in the class.
   */
  @BeforeAll
  static void setUp() throws Exception {
    EngineTestSupport.setUpFollowUp();
  }

  @Test
  void suspendedInstanceRunsOnWhenResumedAndAbortClosesItsTask() throws Exception {
    // Unlike start in the other tests, this instance is suspended before any runQueue call.
    final long instance = begin(8201L);

    tx(() -> {
      ProcessInstanceAdmin.suspendProcessInstance(key(instance));
      return null;
    });
    // Delivering the queue while suspended does not advance the instance, and no check activity
    // instance is created, as the search below shows.
    runQueue();
    assertEquals("SUSPENDED", status(instance));
    assertTrue(tx(() -> ProcessInstanceAdmin
      .searchActivityInstancesByProcessInstanceID(key(instance))).dtls.stream()
      .noneMatch(a -> a.activityName.equals(kCheck)));

    tx(() -> {
      ProcessInstanceAdmin.resumeProcessInstance(key(instance));
      return null;
    });
    // After the resume, runQueue delivers the held step, the check passes for order 8201, and the
    // review activity starts with its task.
    runQueue();
    assertEquals("INPROGRESS", status(instance));
    assertEquals("INPROGRESS", activity(instance, kReview).status);

    // The task ID is read before the abort so that the task can still be read afterwards.
    final long taskID = taskID(instance, kReview);

    tx(() -> {
      ProcessInstanceAdmin.abortProcessInstance(key(instance));
      return null;
    });
    assertEquals("ABORTED", status(instance));
    assertEquals("ABORTED", activity(instance, kReview).status);
    // Aborting sets the review task to status WS7, and removes the wait for ORDER.REVIEWED on
    // order 8201.
    assertEquals("WS7", tx(() -> TaskAdminFactory.newInstance().readDetails(taskID)).status);
    assertEquals(0, eventWaits("ORDER", "REVIEWED", 8201L));
  }

  @Test
  void instanceWhoseSynchronousSubflowHasCompletedIsSuspended() throws Exception {
    // OrderDelivery is imported as the child. The parent is built from XML: a synchronous
    // OrderDelivery subflow fed the order ID, then a wait for SHIPMENT.DISPATCHED matched on the
    // order ID, with transitions from activity 1 to the subflow, from the subflow to the wait, and
    // from the wait to 99.
    EngineTestSupport.setUp("OrderDelivery_v1.xml");
    release(importDefinition(definition("DeliveryThenDispatch", attribute("orderID", "INT64", true),
      "<subflow-activity id=\"3\" category=\"AC1\">" + name("Deliver")
      + "<join type=\"none\"/><split type=\"none\"/><subflow workflow-process=\"OrderDelivery\""
      + " synchronous=\"true\"/><input-mappings><mapping><source-attribute wdo-name=\"Order\""
      + " name=\"orderID\"/><target-attribute wdo-name=\"Delivery\" name=\"orderID\"/>"
      + "</mapping></input-mappings></subflow-activity><event-wait-activity id=\"4\""
      + " category=\"AC1\">" + name("Await dispatch") + "<join type=\"none\"/>"
      + "<split type=\"none\"/><event-wait wait-on-all-events=\"false\"><events><event"
      + " identifier=\"1\" event-class=\"SHIPMENT\" event-type=\"DISPATCHED\">"
      + "<event-match-attribute wdo-name=\"Order\" name=\"orderID\"/></event></events>"
      + "</event-wait></event-wait-activity>", transition(1, 1, 3, null)
      + transition(2, 3, 4, null) + transition(3, 4, 99, null))));

    final long instance = start("DeliveryThenDispatch", "<Order><orderID>8208</orderID></Order>");

    // SHIPMENT.DELIVERED for 8208 ends the child, so the parent has moved on to its dispatch wait
    // when it is suspended.
    raise("bob", "SHIPMENT", "DELIVERED", 8208L, 0);
    assertEquals("INPROGRESS", activity(instance, "Await dispatch").status);
    // The completed synchronous subflow does not block the suspension.
    tx(() -> {
      ProcessInstanceAdmin.suspendProcessInstance(key(instance));
      return null;
    });
    assertEquals("SUSPENDED", status(instance));
  }

  @Test
  void manualActivityReachedWhileSuspendedIsQueuedWhenResumed() throws Exception {
    // Order -8206 makes the check fail, which leaves a failed message to retry while the instance
    // is suspended.
    final long instance = start(-8206L);
    final long check = activity(instance, kCheck).activityInstanceID;

    // In one transaction the instance is suspended, its order ID corrected and the failed check
    // retried. The next assertions show that the retried automatic check still completes while the
    // instance is suspended.
    tx(() -> {
      ProcessInstanceAdmin.suspendProcessInstance(key(instance));
      ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(instance, "Order",
        "orderID", "8206");
      ProcessInstanceWDODataUtil.persistCache();
      FailedMessagesAdmin.retryMessage(check);
      return null;
    });
    runQueue();
    assertEquals("COMPLETED", activity(instance, kCheck).status);
    // The manual review activity is reached, but it gets no task while the instance is suspended,
    // so its task ID is empty.
    assertEquals("", activity(instance, kReview).taskID);

    tx(() -> {
      ProcessInstanceAdmin.resumeProcessInstance(key(instance));
      return null;
    });
    // On resume the queued review starts, and its one wait for ORDER.REVIEWED on 8206 is
    // registered.
    runQueue();
    assertEquals("INPROGRESS", activity(instance, kReview).status);
    assertEquals(1, eventWaits("ORDER", "REVIEWED", 8206L));
  }

  @Test
  void removingAnActivitysContextDataLeavesThatOfLongerActivityIDs() throws Exception {
    final long instance = start(8207L);
    // The key is the instance plus a wdoName, which is set to each row name in turn for the reads
    // below.
    final ProcInstWDODataKey key = new ProcInstWDODataKey();
    key.processInstanceID = instance;

    tx(() -> {
      // Both names end in the characters 12, so removing the context data of activity 12 must not
      // treat the longer ID 112 as a match.
      for (final String name : List.of("Context_Decision_12", "Context_Decision_112")) {
        final ProcInstWDODataDtls row = new ProcInstWDODataDtls();
        row.processInstanceID = instance;
        row.wdoName = name;
        row.isContextWDO = true;
        ProcInstWDODataFactory.newInstance().insert(row);
      }
      ProcessInstanceWDODataUtil.removeContextWDOData(instance, 12L);
      return null;
    });
    key.wdoName = "Context_Decision_12";
    // Here the read returns null for the removed row instead of throwing.
    assertNull(tx(() -> ProcInstWDODataFactory.newInstance().read(new NotFoundIndicator(), key)));
    key.wdoName = "Context_Decision_112";
    assertNotNull(tx(() -> ProcInstWDODataFactory.newInstance().read(new NotFoundIndicator(), key)));
  }

  @Test
  void searchesFindTheInstanceByItsTaskUserBusinessObjectWaitAndName()
    throws Exception {
    final long instance = start(8202L);
    final TaskKey taskKey = new TaskKey();

    // The review task's ID, later used to find the instance both while it runs and after it has
    // completed.
    taskKey.taskID = taskID(instance, kReview);

    final BizObjectTypeKey order = new BizObjectTypeKey();

    // The business object is the order type with ID 8202, the order of this instance.
    order.bizObjectType = kOrderType;
    order.bizObjectID = 8202L;

    final TaskUsernameKey alice = new TaskUsernameKey();

    alice.username = "alice";

    assertEquals(instance, tx(() -> ProcessInstanceAdmin.searchByTaskID(taskKey))
      .processInstanceID);
    assertTrue(contains(tx(() -> ProcessInstanceAdmin.searchByBizObjectType(order))
      .dtls, instance));
    // Finding the instance through alice's tasks shows that the review task is hers.
    assertTrue(contains(tx(() -> ProcessInstanceAdmin.searchByUserTasks(alice)).dtls,
      instance));
    // The instance is among those waiting for ORDER.REVIEWED and has exactly one wait for its
    // order.
    assertTrue(waitingForReview(instance));
    assertEquals(1, eventWaits("ORDER", "REVIEWED", 8202L));

    final ProcessInstanceSearchByProcessDetailsKey byName =
      new ProcessInstanceSearchByProcessDetailsKey();

    byName.processName = kFollowUp;
    byName.processStatus = "INPROGRESS";
    assertTrue(contains(tx(() -> ProcessInstanceAdmin.searchByProcessDetails(byName,
      1000)).dtls.dtls, instance));

    // Once the review event completes the instance, the business-object search and searchByTaskID
    // no longer find it. searchByTaskIDAnyProcessStatus still does, and aborting a completed
    // instance is refused.
    reviewed(8202L);
    assertEquals("COMPLETED", status(instance));
    assertFalse(contains(tx(() -> ProcessInstanceAdmin.searchByBizObjectType(order))
      .dtls, instance));
    assertEquals(instance, tx(() -> ProcessInstanceAdmin
      .searchByTaskIDAnyProcessStatus(taskKey)).processInstanceID);
    assertEquals(WORKFLOW.ID_NO_PROCESS_INSTANCE_FOR_TASK, assertThrows(
      AppException.class, () -> tx(() -> ProcessInstanceAdmin.searchByTaskID(taskKey)))
      .getCatEntry());
    assertEquals(WORKFLOW.ID_CANNOT_ABORT_PROCESS_INSTANCE, assertThrows(
      AppException.class, () -> tx(() -> {
        ProcessInstanceAdmin.abortProcessInstance(key(instance));
        return null;
      })).getCatEntry());
  }

  @Test
  void searchCutAtItsLimitCountsEveryMatch() throws Exception {
    // This test adds two instances and other tests may add more. With a limit of 1 the search
    // returns one row, while listSize.actual still counts every match.
    start(8203L);
    start(8204L);

    final ProcessInstanceSearchByProcessDetailsKey byName =
      new ProcessInstanceSearchByProcessDetailsKey();

    byName.processName = kFollowUp;

    final ProcessInstanceSearchFullDetails found = tx(
      () -> ProcessInstanceAdmin.searchByProcessDetails(byName, 1));

    assertEquals(1, found.dtls.dtls.size());
    assertTrue(found.listSize.actual >= 2);
  }

  @Test
  void onlyRunningInstancesAreSuspendedAndOnlySuspendedOnesResumed()
    throws Exception {
    final long instance = start(8205L);

    // A running instance cannot be resumed, and a suspended one cannot be suspended again, but a
    // suspended instance can still be aborted.
    assertEquals(WORKFLOW.ID_CANNOT_RESUME_PROCESS_INSTANCE, assertThrows(
      AppException.class, () -> tx(() -> {
        ProcessInstanceAdmin.resumeProcessInstance(key(instance));
        return null;
      })).getCatEntry());
    tx(() -> {
      ProcessInstanceAdmin.suspendProcessInstance(key(instance));
      return null;
    });
    assertEquals(WORKFLOW.ID_CANNOT_SUSPEND_PROCESS_INSTANCE, assertThrows(
      AppException.class, () -> tx(() -> {
        ProcessInstanceAdmin.suspendProcessInstance(key(instance));
        return null;
      })).getCatEntry());
    tx(() -> {
      ProcessInstanceAdmin.abortProcessInstance(key(instance));
      return null;
    });
    assertEquals("ABORTED", status(instance));
  }

  /**
   * Lists every instance waiting on ORDER.REVIEWED, whatever its order ID, and checks that this
   * instance is among them.
   */
  private static boolean waitingForReview(final long instance) throws Exception {
    final ProcessInstanceSearchByEventWaitDetailsKey wait =
      new ProcessInstanceSearchByEventWaitDetailsKey();

    wait.eventClass = "ORDER";
    wait.eventType = "REVIEWED";
    return contains(tx(() -> ProcessInstanceAdmin.searchByEventWaitDetails(wait)).dtls,
      instance);
  }

  /**
   * True when any row carries the instance ID; an empty list gives false.
   */
  private static boolean contains(final List<ProcessInstanceSearchDetails> found,
    final long instance) {
    return found.stream().anyMatch(p -> p.processInstanceID == instance);
  }
}
