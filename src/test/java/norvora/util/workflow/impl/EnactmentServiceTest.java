package norvora.util.workflow.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.example.ExampleHost;
import norvora.example.OrderApprovalExample;
import norvora.example.sl.struct.OrderDetails;
import norvora.host.jms.MessageQueue;
import norvora.util.events.impl.EventService;
import norvora.util.events.struct.Event;
import norvora.util.internal.workflow.fact.MatchedEvtArchiveFactory;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.intf.TaskAdmin;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.FailedMessageDetails;
import norvora.util.workflow.struct.ProcInstData;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.TaskFullDtls;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Starting the sample order approval process and running it through the workflow queue: the
 * automatic activity scores the order through the host's business object, the manual activity
 * creates a review task allocated through the host's work resolver, and the awaited event
 * closes the task and completes the process.
 */
class EnactmentServiceTest {

  private static final String kProcess = OrderApprovalExample.kProcessName;

  private static final String kReviewer = OrderApprovalExample.kReviewer;

  private static final MessageQueue queue = MessageQueue.getInstance();

  @BeforeAll
  static void importSample() throws Exception {
    ExampleHost.configure();
    ExampleHost.inTransaction(null, () -> {
      ExampleHost.addHostData();
      return null;
    });
    ExampleHost.importAndRelease(OrderApprovalExample.kDefinition);
    queue.runUntilEmpty();
  }

  @Test
  void startedProcessCreatesReviewTaskThatTheEventCompletes() throws Exception {
    final long instance = ExampleHost.inTransaction("clerk",
      () -> EnactmentService.startProcess(kProcess, order(5001L, 2500L)));

    queue.runUntilEmpty();
    assertEquals("25", data(instance, "score"));

    final ActivityInstanceDetails review = activity(instance, "Review order");

    assertEquals("INPROGRESS", review.status);

    final long taskID = Long.parseLong(review.taskID);
    final TaskAdmin taskAdmin = TaskAdminFactory.newInstance();
    final TaskFullDtls task = ExampleHost.inTransaction(kReviewer,
      () -> taskAdmin.listReserved(kReviewer, 100, true)).taskFullDtlsList.dtls
        .stream().filter(t -> t.taskID == taskID).findFirst().get();

    assertEquals("Review order 5001 (score 25)", task.subject);
    assertEquals("WS1", task.status);
    ExampleHost.inTransaction(kReviewer, () -> {
      taskAdmin.modifyReservedBy(taskID, kReviewer,
        DateTime.getCurrentDateTime(), task.versionNo);
      return null;
    });

    raiseReviewed(5001L);
    queue.runUntilEmpty();
    assertEquals("WS7", ExampleHost.inTransaction(kReviewer,
      () -> taskAdmin.readDetails(taskID)).status);
    assertEquals("COMPLETED", status(instance));

    final ActivityInstanceKey key = new ActivityInstanceKey();

    key.activityInstanceID = review.activityInstanceID;
    assertEquals(kReviewer, ExampleHost.inTransaction(null,
      () -> MatchedEvtArchiveFactory.newInstance().readByActivityInstanceID(key))
        .eventRaisedBy);
  }

  @Test
  void xmlDocumentStartsProcessWithItsData() throws Exception {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    factory.setNamespaceAware(true);

    final Document document = factory.newDocumentBuilder().parse(
      new InputSource(new StringReader("<process name=\"" + kProcess + "\">"
        + "<Order><orderID>5002</orderID><amount>12000</amount></Order>"
        + "</process>")));
    final Document started = ExampleHost.inTransaction(null,
      () -> EnactmentService.startProcess(document));
    final long instance = Long.parseLong(started.getDocumentElement()
      .getAttribute("instance-id"));

    queue.runUntilEmpty();
    assertEquals("130", data(instance, "score"));
    assertEquals("INPROGRESS", activity(instance, "Review order").status);
  }

  @Test
  void v3ModeRunsToTheReviewTaskWithoutTheQueue() throws Exception {
    final int queued = queue.size();
    final long instance = ExampleHost.inTransaction(null,
      () -> EnactmentService.startProcessInV3CompatibilityMode(kProcess,
        order(5003L, 100L)));

    assertEquals(queued, queue.size());
    assertEquals("1", data(instance, "score"));
    assertEquals("INPROGRESS", activity(instance, "Review order").status);
  }

  @Test
  void rolledBackStartOrUnawaitedEventQueuesNothing() throws Exception {
    final int queued = queue.size();

    assertThrows(IllegalStateException.class,
      () -> ExampleHost.inTransaction(null, () -> {
        EnactmentService.startProcess(kProcess, order(5004L, 100L));
        throw new IllegalStateException("rolled back");
      }));
    raiseReviewed(5999L);
    assertEquals(queued, queue.size());
  }

  @Test
  void failingBusinessObjectLeavesFailedActivityMessage() throws Exception {
    final long instance = ExampleHost.inTransaction(null,
      () -> EnactmentService.startProcess(kProcess, order(-5005L, 100L)));

    queue.runUntilEmpty();

    final List<FailedMessageDetails> failed = ExampleHost.inTransaction(null,
      () -> FailedMessagesAdmin.getMessagesForProcessInstance(instance)).dtls;

    assertEquals(1, failed.size());
    assertEquals("MT1", failed.get(0).messageType);
    assertEquals(activity(instance, "Check order").activityInstanceID,
      failed.get(0).activityInstanceID);
    assertEquals("INPROGRESS", status(instance));
  }

  private static List<OrderDetails> order(final long orderID, final long amount) {
    final OrderDetails order = new OrderDetails();

    order.orderID = orderID;
    order.amount = amount;
    return Collections.singletonList(order);
  }

  private static void raiseReviewed(final long orderID) throws Exception {
    ExampleHost.inTransaction(kReviewer, () -> {
      final Event event = new Event();

      event.eventKey.eventClass = "ORDER";
      event.eventKey.eventType = "REVIEWED";
      event.primaryEventData = orderID;
      EventService.raiseEvent(event);
      return null;
    });
  }

  private static ProcessInstanceID key(final long instance) {
    final ProcessInstanceID key = new ProcessInstanceID();

    key.processInstanceID = instance;
    return key;
  }

  private static String status(final long instance) throws Exception {
    return ExampleHost.inTransaction(null,
      () -> ProcessInstanceAdmin.readProcessInstance(key(instance))).status;
  }

  private static String data(final long instance, final String attribute)
    throws Exception {
    for (final ProcInstData data : ExampleHost.inTransaction(null,
      () -> ProcessInstanceAdmin.readProcessInstance(key(instance))).data) {
      if (data.wdoName.equals("Order") && data.wdoAttributeName.equals(attribute)) {
        return data.wdoAttributeValue;
      }
    }
    return null;
  }

  private static ActivityInstanceDetails activity(final long instance,
    final String name) throws Exception {
    return ExampleHost.inTransaction(null,
      () -> ProcessInstanceAdmin.searchActivityInstancesByProcessInstanceID(
        key(instance))).dtls.stream().filter(a -> a.activityName.equals(name))
      .findFirst().get();
  }
}
