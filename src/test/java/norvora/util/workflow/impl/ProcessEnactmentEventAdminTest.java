/*
 * Checks ProcessEnactmentEventAdmin against the sample order approval process. An enactment is
 * added for an event class and type, each of its data mappings is given an event field, and it is
 * enabled with the cache refreshed. Raising the event is then checked to start, or not to start,
 * an instance. The key field holds the enactment ID that a test added, and deleteEnactment removes
 * that enactment after each test so the next add is not refused as a duplicate. Every admin call
 * runs through asAdmin, and new instances are found by listing the process's instances before and
 * after the event is raised.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.asAdmin;
import static norvora.util.workflow.impl.EngineTestSupport.data;
import static norvora.util.workflow.impl.EngineTestSupport.raise;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.example.OrderApprovalExample;
import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ProcessEnactmentEventData;
import norvora.util.workflow.struct.ProcessEnactmentEventDetails;
import norvora.util.workflow.struct.ProcessEnactmentEventKey;
import norvora.util.workflow.struct.ProcessInstanceSearchByProcessDetailsKey;

import java.util.concurrent.Callable;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Processes started by an event: an administrator makes ORDER.PLACED start the sample order
 * approval process, with the event's primary data as the order ID and its secondary data as the
 * amount; raising the event then starts an instance with that data.
 */
class ProcessEnactmentEventAdminTest {

  /**
   * The process that every enactment here starts. It is used to add enactments and to list both
   * enactments and instances.
   */
  private static final String kProcess = OrderApprovalExample.kProcessName;

  /**
   * Read by the read helper and by the cleanup after each test. JUnit builds a fresh test object
   * for each test, so each test sets processStartEventID from add.
   */
  private final ProcessEnactmentEventKey key = new ProcessEnactmentEventKey();

  @BeforeAll
  static void importDefinition() throws Exception {
    EngineTestSupport.setUp(OrderApprovalExample.kDefinition);
  }

  /**
   * Deletes the test's enactment and refreshes the cache, so an event raised in a later test
   * cannot match an enactment left over from this one.
   */
  @AfterEach
  void deleteEnactment() throws Exception {
    asAdmin(() -> {
      ProcessEnactmentEventAdmin.deleteProcessEnactment(key);
      ProcessEnactmentEventAdmin.refreshCache();
      return null;
    });
  }

  @Test
  void raisedEventStartsTheProcessWithTheMappedEventData() throws Exception {
    key.processStartEventID = add();

    final ProcessEnactmentEventDetails added = read();

    // A new enactment starts disabled, with one mapping row per attribute of the process data,
    // orderID first and then amount.
    assertFalse(added.enabled);
    assertEquals("[Order.orderID, Order.amount]", added.dtls.stream()
      .map(d -> d.wdoAttribute).collect(Collectors.toList()).toString());
    // The raise below passes 74001 and 2500, and they arrive in orderID and amount, so these two
    // fields carry the primary and secondary data.
    map(added.dtls.get(0), "EVF2");
    map(added.dtls.get(1), "EVF3");
    // The cache is refreshed after the status change, as after every change in these tests, before
    // any event is raised.
    asAdmin(() -> {
      ProcessEnactmentEventAdmin.changeProcessEnactmentStatus(key, true);
      ProcessEnactmentEventAdmin.refreshCache();
      return null;
    });
    assertTrue(asAdmin(() -> ProcessEnactmentEventAdmin.getAllProcessEnactmentsForProcess(
      kProcess)).dtls.get(0).enabled);

    // Instance IDs are captured before the raise, so the new instance is found by difference
    // whatever earlier tests left behind.
    final List<Long> before = instances();

    raise("alice", "ORDER", "PLACED", 74001, 2500);

    final List<Long> started = instances();

    started.removeAll(before);
    assertEquals(1, started.size());

    final long instance = started.get(0);

    assertEquals("74001", data(instance, "Order", "orderID"));
    assertEquals("2500", data(instance, "Order", "amount"));
    // score has no event mapping, so its value comes from the started process and not from the
    // event.
    assertEquals("25", data(instance, "Order", "score"));
    // The user who raised the event is recorded as the enacting user in the instance's runtime
    // context data.
    assertEquals("alice", data(instance, "Context_RuntimeInformation", "enactingUser"));
    assertEquals("INPROGRESS", activity(instance, "Review order").status);
  }

  @Test
  void mappingsAreCheckedAndOnlyEnabledOnesStartProcesses() throws Exception {
    key.processStartEventID = add();
    // A second ORDER.PLACED enactment for the same process is refused while the first one exists.
    assertRefused(WORKFLOW.ID_EVENT_ALREADY_ENACTS_PROCESS,
      ProcessEnactmentEventAdminTest::add);
    // Enabling is refused while no mapping has an event field yet.
    assertRefused(WORKFLOW.ID_EVENT_PROCESS_ENACTMENT_DATA_NOT_SUFFICIENT_TO_START_PROCESS,
      () -> {
        ProcessEnactmentEventAdmin.changeProcessEnactmentStatus(key, true);
        return null;
      });

    final ProcessEnactmentEventDetails added = read();

    // Mapping EVF1 into orderID is refused with the invalid raised-by-user type entry. The mapping
    // is then made with EVF2 as in the first test.
    assertRefused(WORKFLOW.ID_INVALID_EVENT_RAISED_BY_USER_WDO_TYPE, () -> {
      map(added.dtls.get(0), "EVF1");
      return null;
    });
    map(added.dtls.get(0), "EVF2");
    map(added.dtls.get(1), "EVF3");
    // Reading a single mapping by its ID returns the event field just stored.
    assertEquals("EVF3", asAdmin(() -> ProcessEnactmentEventAdmin
      .readProcessEnactmentEventData(added.dtls.get(1).procEvtMappingID)).eventField);

    // modifying the enactment disables it and clears its mappings
    asAdmin(() -> {
      // The enactment is enabled first so that the modification can be seen turning it off. The
      // details object read earlier is sent back with only its event type changed.
      ProcessEnactmentEventAdmin.changeProcessEnactmentStatus(key, true);
      added.eventType = "CONFIRMED";
      ProcessEnactmentEventAdmin.modifyProcessEnactmentForEvent(added);
      ProcessEnactmentEventAdmin.refreshCache();
      return null;
    });

    final ProcessEnactmentEventDetails modified = read();

    assertEquals("CONFIRMED", modified.eventType);
    assertFalse(modified.enabled);
    assertTrue(modified.dtls.stream().allMatch(d -> d.eventField.isEmpty()));

    final List<Long> before = instances();

    // The enactment is now disabled and unmapped, so raising the new event type starts nothing.
    raise("alice", "ORDER", "CONFIRMED", 74002, 100);
    // instances() sorts the IDs, so list equality means no instance was added.
    assertEquals(before, instances());

    asAdmin(() -> {
      ProcessEnactmentEventAdmin.deleteProcessEnactment(key);
      return null;
    });
    assertTrue(asAdmin(() -> ProcessEnactmentEventAdmin.getAllProcessEnactmentsForProcess(
      kProcess)).dtls.isEmpty());
  }

  /**
   * Builds an ORDER.PLACED enactment for the process and returns the ID the admin assigns. It is
   * static so that assertRefused can take it as a method reference.
   */
  private static long add() throws Exception {
    final ProcessEnactmentEventDetails details = new ProcessEnactmentEventDetails();

    details.eventClass = "ORDER";
    details.eventType = "PLACED";
    details.processToStart = kProcess;
    return asAdmin(() -> ProcessEnactmentEventAdmin.addProcessEnactmentForEvent(details))
      .processStartEventID;
  }

  private ProcessEnactmentEventDetails read() throws Exception {
    return asAdmin(() -> ProcessEnactmentEventAdmin.readProcessEnactment(key));
  }

  /**
   * Sets the event field on the caller's mapping row in place and then saves it, so the caller's
   * row keeps the new value.
   */
  private static void map(final ProcessEnactmentEventData data, final String eventField)
    throws Exception {
    data.eventField = eventField;
    asAdmin(() -> {
      ProcessEnactmentEventAdmin.modifyProcessEnactmentEventData(data);
      return null;
    });
  }

  /** The instances of the process, in ID order. */
  private static List<Long> instances() throws Exception {
    final ProcessInstanceSearchByProcessDetailsKey search =
      new ProcessInstanceSearchByProcessDetailsKey();

    search.processName = kProcess;
    // Rows are capped at 1000, and the IDs are sorted so that lists from separate calls can be
    // compared with equals.
    return asAdmin(() -> ProcessInstanceAdmin.searchByProcessDetails(search, 1000)).dtls.dtls
      .stream().map(i -> i.processInstanceID).sorted().collect(Collectors.toList());
  }

  /**
   * Runs the work as admin and checks that it throws an AppException with the expected catalogue
   * entry.
   */
  private static void assertRefused(final Object expected, final Callable<?> work) {
    assertEquals(expected, assertThrows(AppException.class, () -> asAdmin(work))
      .getCatEntry());
  }
}
