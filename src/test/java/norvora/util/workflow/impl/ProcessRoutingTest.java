package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activities;
import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.data;
import static norvora.util.workflow.impl.EngineTestSupport.eventWaits;
import static norvora.util.workflow.impl.EngineTestSupport.raise;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.status;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.workflow.struct.FailedMessageDetails;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Routing and structure at run time (OrderRouting): an and-split into an xor split on the
 * amount ("Large" over 1000, else "Small" over 0) and a parallel "Pick" task per item, the
 * and-join of both ("Joined"), then the OrderDelivery subflow, which waits for the order's
 * delivery, run synchronously ("Deliver") and asynchronously ("Deliver again"). While loops and
 * conditioned and-splits are covered by ConditionTest.
 */
class ProcessRoutingTest {

  private static final String kProcess = "OrderRouting";

  @BeforeAll
  static void importDefinitions() throws Exception {
    EngineTestSupport.setUp("OrderDelivery_v1.xml", "OrderRouting_v1.xml");
  }

  @Test
  void branchesAreChosenAndJoinedAndSubflowsRun() throws Exception {
    final long instance = start(kProcess, "<Order><orderID>75001</orderID><amount>5000</amount>"
      + "</Order><Items><list-item><itemID>75101</itemID></list-item>"
      + "<list-item><itemID>75102</itemID></list-item></Items>");

    // xor: both conditions hold, the first in the split's order is taken
    assertEquals("COMPLETED", activity(instance, "Large").status);
    assertTrue(activities(instance, "Small").isEmpty());

    // a task per item; the and-join waits for the last one
    assertEquals(2, activities(instance, "Pick").size());
    raise("alice", "SHIPMENT", "DISPATCHED", 75101, 0);
    assertEquals("COMPLETED", activities(instance, "Pick").get(0).status);
    assertTrue(activities(instance, "Joined").isEmpty());
    raise("alice", "SHIPMENT", "DISPATCHED", 75102, 0);
    assertEquals("COMPLETED", activity(instance, "Joined").status);

    // the synchronous subflow holds the process until the child ends, then maps its output
    assertEquals("INPROGRESS", activity(instance, "Deliver").status);
    assertEquals(1, eventWaits("SHIPMENT", "DELIVERED", 75001));
    raise("bob", "SHIPMENT", "DELIVERED", 75001, 0);
    assertEquals("bob", data(instance, "Order", "deliveredBy"));
    assertEquals("COMPLETED", activity(instance, "Deliver").status);

    // the asynchronous one does not: the process ends while its child waits
    assertEquals("COMPLETED", status(instance));
    assertEquals(1, eventWaits("SHIPMENT", "DELIVERED", 75001));
    raise("bob", "SHIPMENT", "DELIVERED", 75001, 0);
    assertEquals(0, eventWaits("SHIPMENT", "DELIVERED", 75001));
  }

  @Test
  void aParallelTaskOverMoreItemsThanAByteHoldsJoinsOnlyAfterTheLast() throws Exception {
    final int itemCount = 257;
    final StringBuilder items = new StringBuilder();

    for (int item = 0; item < itemCount; item++) {
      items.append("<list-item><itemID>").append(76000 + item).append("</itemID></list-item>");
    }
    final long instance = start(kProcess, "<Order><orderID>75003</orderID><amount>5000</amount>"
      + "</Order><Items>" + items + "</Items>");

    assertEquals(itemCount, activities(instance, "Pick").size());
    raise("alice", "SHIPMENT", "DISPATCHED", 76000, 0);
    assertTrue(activities(instance, "Picked").isEmpty());
    for (int item = 1; item < itemCount; item++) {
      raise("alice", "SHIPMENT", "DISPATCHED", 76000 + item, 0);
    }
    assertEquals("COMPLETED", activity(instance, "Picked").status);
  }

  @Test
  void xorSplitWithoutAHoldingConditionStopsTheProcess() throws Exception {
    final long instance = start(kProcess, "<Order><orderID>75002</orderID><amount>0</amount>"
      + "</Order><Items><list-item><itemID>75201</itemID></list-item></Items>");
    final List<FailedMessageDetails> failed = tx(
      () -> FailedMessagesAdmin.getMessagesForProcessInstance(instance)).dtls;

    assertEquals(1, failed.size());
    assertTrue(tx(() -> FailedMessagesAdmin.getExceptionStackTrace(failed.get(0).failedMessageID))
      .contains("No transition can be followed from activity Size"));
    assertTrue(activities(instance, "Large").isEmpty());
    assertTrue(activities(instance, "Small").isEmpty());
    assertEquals("INPROGRESS", status(instance));
  }
}
