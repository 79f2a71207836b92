/*
 * Checks the administrator's override of event waits against OrderShipping and a small
 * ItemDeliveries definition built in the test. waits lists an activity instance's outstanding
 * waits, and override sends one of them back with output data and a raising user, then runs the
 * queue. The tests then read the instance's status, data, history and remaining waits. Refusals
 * are asserted by the message catalog entry of the AppException that override throws. Every admin
 * call runs in a transaction of the administrator user.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.asAdmin;
import static norvora.util.workflow.impl.EngineTestSupport.attribute;
import static norvora.util.workflow.impl.EngineTestSupport.data;
import static norvora.util.workflow.impl.EngineTestSupport.eventWaits;
import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.kAdmin;
import static norvora.util.workflow.impl.EngineTestSupport.name;
import static norvora.util.workflow.impl.EngineTestSupport.raise;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.status;
import static norvora.util.workflow.impl.EngineTestSupport.transition;
import static norvora.util.workflow.impl.EngineTestSupport.withItems;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.fact.WorkflowHistoryFactory;
import norvora.util.workflow.struct.EventDetailsForActivityInstance;
import norvora.util.workflow.struct.EventWaitOverrideDetails;
import norvora.util.workflow.struct.ProcessInstanceIDAndUserID;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Event waits and their overrides (OrderShipping: the "Ship" task waits for SHIPMENT.DISPATCHED,
 * then "Await payment" waits for both PAYMENT.RECEIVED and SHIPMENT.DELIVERED): an administrator
 * lists an activity's outstanding waits and overrides one as if its event had been raised.
 */
class EventWaitOverrideAdminTest {

  private static final String kProcess = "OrderShipping";

  @BeforeAll
  static void importDefinition() throws Exception {
    EngineTestSupport.setUp("OrderShipping_v1.xml");
  }

  @Test
  void overriddenWaitsCompleteTheirActivities() throws Exception {
    final long instance = start(kProcess,
      "<Order><orderID>72001</orderID><amount>100</amount></Order>");
    final long ship = activity(instance, "Ship").activityInstanceID;

    // The Ship wait is keyed on the order's ID, 72001, which is the match data of the one
    // SHIPMENT.DISPATCHED wait.
    assertEquals(1, eventWaits("SHIPMENT", "DISPATCHED", 72001));
    assertTrue(asAdmin(() -> EventWaitOverrideAdmin.isOverrideAvailableForActivityInstance(ship)));

    final List<EventDetailsForActivityInstance> waits = waits(ship);

    assertEquals(1, waits.size());
    // The match data is listed as the WDO attribute the event is matched on, not as its value.
    assertEquals("Order.orderID", waits.get(0).eventMatchData);

    // The override's output data and raising user reach the order's trackingNo and shippedBy, as
    // the asserts below show.
    override(ship, waits.get(0), 4711, "alice");
    assertEquals(0, eventWaits("SHIPMENT", "DISPATCHED", 72001));
    assertEquals("COMPLETED", activity(instance, "Ship").status);
    assertEquals("4711", data(instance, "Order", "trackingNo"));
    assertEquals("alice", data(instance, "Order", "shippedBy"));
    // The administrator's first history entry for the instance is the override.
    assertEquals("EWOVERRIDE", asAdmin(() -> {
      final ProcessInstanceIDAndUserID key = new ProcessInstanceIDAndUserID();

      key.processInstanceID = instance;
      key.userID = kAdmin;
      return WorkflowHistoryFactory.newInstance().searchByProcessInstanceIDAndUserID(key)
        .dtls.get(0).event;
    }));
    assertEquals("INPROGRESS", activity(instance, "Await payment").status);
  }

  @Test
  void waitingOnAllEventsListsAndOverridesOnlyTheOutstandingOnes() throws Exception {
    final long instance = start(kProcess,
      "<Order><orderID>72002</orderID><amount>100</amount></Order>");

    // DISPATCHED completes Ship, so "Await payment" starts and can be looked up next.
    raise("alice", "SHIPMENT", "DISPATCHED", 72002, 1);

    final long payment = activity(instance, "Await payment").activityInstanceID;

    raise("alice", "PAYMENT", "RECEIVED", 72002, 0);
    // One of the two events is in, but the activity waits for both, so it stays in progress.
    assertEquals("INPROGRESS", activity(instance, "Await payment").status);

    final List<EventDetailsForActivityInstance> waits = waits(payment);

    // Only the DELIVERED wait is still outstanding; the matched PAYMENT wait is not listed.
    assertEquals(1, waits.size());
    assertEquals("DELIVERED", waits.get(0).eventType);
    assertEquals(0, waits.get(0).eventIndex);

    // Output data 0 and an empty user are accepted here, whereas the last test shows them refused
    // for Ship's wait, whose event data the definition maps.
    override(payment, waits.get(0), 0, "");
    assertEquals("COMPLETED", status(instance));
    // Once the instance has completed, its activity no longer offers an override.
    assertFalse(asAdmin(() -> EventWaitOverrideAdmin.isOverrideAvailableForActivityInstance(
      payment)));
  }

  @Test
  void overridingAMultipleOccurringEventAfterAnotherIsMatchedReleasesAllItsWaits()
    throws Exception {
    // The wait needs PAYMENT.RECEIVED, matched on the order's ID, and SHIPMENT.DELIVERED once per
    // Items entry, matched on each itemID.
    release(EngineTestSupport.importDefinition(withItems(definition("ItemDeliveries",
      attribute("orderID", "INT64", true), "<event-wait-activity id=\"3\" category=\"AC1\">"
      + name("Await") + "<join type=\"none\"/><split type=\"none\"/>"
      + "<event-wait wait-on-all-events=\"true\"><events>"
      + "<event identifier=\"1\" event-class=\"PAYMENT\" event-type=\"RECEIVED\">"
      + "<event-match-attribute wdo-name=\"Order\" name=\"orderID\"/></event>"
      + "<event identifier=\"2\" event-class=\"SHIPMENT\" event-type=\"DELIVERED\">"
      + "<event-match-attribute wdo-name=\"Items\" name=\"itemID\"/><multiple-occurring-event>"
      + "<list-wdo-name>Items</list-wdo-name></multiple-occurring-event></event></events>"
      + "</event-wait></event-wait-activity>", transition(1, 1, 3, null)
      + transition(2, 3, 99, null)))));

    final long instance = start("ItemDeliveries", "<Order><orderID>72004</orderID></Order>"
      + "<Items><list-item><itemID>72041</itemID></list-item>"
      + "<list-item><itemID>72042</itemID></list-item></Items>");
    final long await = activity(instance, "Await").activityInstanceID;

    raise("alice", "PAYMENT", "RECEIVED", 72004, 0);

    final List<EventDetailsForActivityInstance> waits = waits(await);

    // After the payment, DELIVERED is listed once, although two items, 72041 and 72042, still wait
    // for it.
    assertEquals(1, waits.size());
    assertEquals("DELIVERED", waits.get(0).eventType);
    override(await, waits.get(0), 0, "");
    // The one override released the waits for both items, not just the first, so the instance
    // completes.
    assertEquals(0, eventWaits("SHIPMENT", "DELIVERED", 72042));
    assertEquals("COMPLETED", status(instance));
  }

  @Test
  void overridesNeedTheMappedDataAKnownUserAndAWaitingActivity() throws Exception {
    final long instance = start(kProcess,
      "<Order><orderID>72003</orderID><amount>100</amount></Order>");
    final long ship = activity(instance, "Ship").activityInstanceID;
    final EventDetailsForActivityInstance wait = waits(ship).get(0);

    // Each refused override leaves the wait in place, as the count below confirms.
    assertRefused(WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_NO_EVENT_OUTPUT_DATA_SUPPLIED, ship, wait, 0,
      "alice");
    assertRefused(WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_NO_RAISED_BY_USERNAME_SUPPLIED, ship, wait, 1,
      "");
    assertRefused(WORKFLOW.ID_INVALID_RAISED_BY_USER_EVENT_DATA, ship, wait, 1, "nobody");
    assertEquals(1, eventWaits("SHIPMENT", "DISPATCHED", 72003));

    final long start = activity(instance, "Start").activityInstanceID;

    assertFalse(asAdmin(() -> EventWaitOverrideAdmin.isOverrideAvailableForActivityInstance(
      start)));
    // The wait is a valid Ship wait, but it is sent with the Start activity instance, whose type
    // cannot be overridden.
    assertRefused(WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_ACTIVITY_TYPE_NOT_MANUAL_OR_EVENT_WAIT, start,
      wait, 1, "alice");
  }

  private static List<EventDetailsForActivityInstance> waits(final long activityInstance)
    throws Exception {
    return asAdmin(() -> EventWaitOverrideAdmin.getEventWaitsForActivityInstance(
      activityInstance)).dtls;
  }

  /**
   * Class, type and index are copied from a listed wait; the queue is run afterwards so the
   * asserts see the process's next steps.
   */
  private static void override(final long activityInstance,
    final EventDetailsForActivityInstance wait, final long outputData, final String raisedBy)
    throws Exception {
    final EventWaitOverrideDetails details = new EventWaitOverrideDetails();

    details.activityInstanceID = activityInstance;
    details.eventClass = wait.eventClass;
    details.eventType = wait.eventType;
    details.eventIndex = wait.eventIndex;
    details.eventOutputData = outputData;
    details.raisedByUser = raisedBy;
    asAdmin(() -> {
      EventWaitOverrideAdmin.overrideEventWaitForActivityInstance(details);
      return null;
    });
    runQueue();
  }

  /**
   * A refused override throws before the queue is run, and the catalog entry of its AppException
   * is compared.
   */
  private static void assertRefused(final Object expected, final long activityInstance,
    final EventDetailsForActivityInstance wait, final long outputData, final String raisedBy) {
    assertEquals(expected, assertThrows(AppException.class,
      () -> override(activityInstance, wait, outputData, raisedBy)).getCatEntry());
  }
}
