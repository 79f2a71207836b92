/*
 * Tests EventWaitActivityAdmin on AT6 event-wait activities in fresh processes that carry an Order
 * WDO. The event class and its types are first inserted through the event factories. Each event is
 * then added as class and type joined by a dot and is matched through Order.orderID. One test sets
 * events plus the WDO attributes that take who raised the event and when. Another sets a deadline
 * with its handler, and the last checks each refusal, ending with those that follow release.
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
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.events.fact.EventClassFactory;
import norvora.util.internal.events.fact.EventTypeFactory;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventTypeDtls;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.EventClassIdentifier;
import norvora.util.workflow.struct.EventCreateDetails;
import norvora.util.workflow.struct.EventCreateResult;
import norvora.util.workflow.struct.EventDeleteIdentifier;
import norvora.util.workflow.struct.EventFullDetails;
import norvora.util.workflow.struct.EventIdentifier;
import norvora.util.workflow.struct.EventWaitDeadlineFullDetails;
import norvora.util.workflow.struct.EventWaitDeadlineModifyDetails;
import norvora.util.workflow.struct.EventWaitDeadlineReadForModifyDetails;
import norvora.util.workflow.struct.EventWaitFullDetails;
import norvora.util.workflow.struct.EventWaitModifyDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * Event-wait activities through EventWaitActivityAdmin: the events they wait on, where the
 * raised event's data goes, and their deadline.
 */
class EventWaitActivityAdminTest {

  /**
   * Two events are added and one deleted, so the read-back shows only APPROVED, along with the
   * output mappings set in between.
   */
  @Test
  void eventsAndTheirOutputMappingsAreSetAndRead() throws Exception {
    final String eventClass = eventClass("ORDER", "APPROVED", "REJECTED");
    final ProcessVersionDetails process = createProcess(uniqueName("EventWait"));

    addWDO(process, "Order", false, "orderID", "INT64", "approver", "STRING", "approvedAt",
      "DATETIME");
    final ActivityKey wait = createActivity(process, "AT6", "Wait for approval");
    // tx is used where the result is needed: addEvent returns the new event's ID, which the delete
    // and the asserts rely on.
    final EventCreateResult approved =
      tx(() -> EventWaitActivityAdmin.addEvent(event(wait, eventClass + ".APPROVED")));
    final EventCreateResult rejected =
      tx(() -> EventWaitActivityAdmin.addEvent(event(wait, eventClass + ".REJECTED")));
    final EventWaitModifyDetails outputs = fill(new EventWaitModifyDetails(), wait);

    // Order.approver is STRING and Order.approvedAt is DATETIME, and both read back as valid
    // mappings.
    outputs.raisedBy = "Order.approver";
    outputs.timeRaised = "Order.approvedAt";
    run(() -> EventWaitActivityAdmin.modifyEventWait(outputs));
    final EventDeleteIdentifier delete = fill(new EventDeleteIdentifier(), wait);

    // Only REJECTED is deleted; the remaining APPROVED event must still be valid.
    delete.eventID = rejected.eventID;
    run(() -> EventWaitActivityAdmin.deleteEvent(delete));

    final EventWaitFullDetails read = tx(() -> EventWaitActivityAdmin.readEventWait(wait));

    assertEquals(1, read.events.dtls.size());
    assertEquals(approved.eventID, read.events.dtls.get(0).identifier);
    assertEquals("APPROVED", read.events.dtls.get(0).eventType);
    assertEquals("Order.orderID", read.events.dtls.get(0).eventMatchData);
    assertTrue(read.events.dtls.get(0).valid);
    assertEquals("Order.approver", read.raisedBy);
    assertEquals("true", read.raisedByUserMappingsIsValid);
    assertEquals("true", read.timeRaisedMappingIsValid);
    assertTrue(read.message.dtls.isEmpty());
    // ActivityAdmin.validate finds no errors once the activity has an event and valid output
    // mappings.
    assertTrue(tx(() -> ActivityAdmin.validate(wait)).dtls.isEmpty());

    final EventClassIdentifier classKey = new EventClassIdentifier();

    // The class still lists both event types, so deleting an event from the activity does not
    // remove its type from the class.
    classKey.eventClass = eventClass;
    assertEquals(2, tx(() -> EventWaitActivityAdmin.listEventTypesByClass(classKey)).dtls
      .size());
  }

  @Test
  void aDeadlineWithItsHandlerIsSetAndRead() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("EventDeadline"));

    addWDO(process, "Order", false, "orderID", "INT64", "expired", "BOOLEAN");
    final ActivityKey wait = createActivity(process, "AT6", "Wait for approval");
    final EventWaitDeadlineModifyDetails deadline =
      fill(new EventWaitDeadlineModifyDetails(), wait);

    // One day and two hours make 26 hours, that is 26 * 60 * 60 = 93600 seconds, which
    // getDurationAsString formats into the expected interval.
    deadline.days = 1;
    deadline.hours = 2;
    deadline.deadlineHandler = "norvora.util.workflow.admin.impl.intf.OrderPricing.price";
    // Order.expired is BOOLEAN, the type the refusal test shows durationExpired must have.
    deadline.durationExpired = "Order.expired";
    run(() -> EventWaitActivityAdmin.modifyEventDeadline(deadline));

    final EventWaitDeadlineFullDetails read =
      tx(() -> EventWaitActivityAdmin.readEventWaitDeadline(wait));

    assertEquals(deadline.deadlineHandler, read.deadlineHandler);
    assertEquals(AdminUtil.getDurationAsString(26 * 60 * 60), read.timeoutInterval);
    assertEquals("Order.expired", read.durationExpired);
    assertEquals("true", read.isDurationExpiredValid);
    final EventWaitDeadlineReadForModifyDetails forModify =
      tx(() -> EventWaitActivityAdmin.readEventWaitDeadlineForModify(wait));

    // The form for modification gives back the days and hours as set, not the combined interval.
    assertEquals(1, forModify.days);
    assertEquals(2, forModify.hours);
  }

  @Test
  void badEventsAndDeadlinesAreRefused() throws Exception {
    final String eventClass = eventClass("PAYMENT", "RECEIVED");
    final ProcessVersionDetails process = createProcess(uniqueName("BadEventWait"));

    addWDO(process, "Order", false, "orderID", "INT64", "note", "STRING", "expired", "BOOLEAN");
    final ActivityKey wait = createActivity(process, "AT6", "Wait for payment");

    // With no class before the dot, the event is refused as not specified.
    assertRefused(PROCESSDEFINITIONTOOL.ID_EVENT_MUST_BE_SPECIFIED,
      () -> EventWaitActivityAdmin.addEvent(event(wait, "RECEIVED")));
    final EventCreateDetails notLong = event(wait, eventClass + ".RECEIVED");

    // Match data must name a long attribute; Order.note is STRING, while Order.orderID, set by
    // event(), is INT64.
    notLong.eventMatchData = "Order.note";
    assertRefused(PROCESSDEFINITIONTOOL.ID_EVENT_MATCH_WDO_ATTRIBUTE_MUST_BE_LONG_TYPE,
      () -> EventWaitActivityAdmin.addEvent(notLong));
    final EventCreateResult received =
      tx(() -> EventWaitActivityAdmin.addEvent(event(wait, eventClass + ".RECEIVED")));

    // Adding the same class and type to the same activity again is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_EVENT_ALREADY_EXISTS,
      () -> EventWaitActivityAdmin.addEvent(event(wait, eventClass + ".RECEIVED")));
    // An event type that is not known is stored but reported as not valid.
    final EventCreateResult unknown =
      tx(() -> EventWaitActivityAdmin.addEvent(event(wait, eventClass + ".REFUNDED")));
    // readEvent takes the ID that addEvent returned, together with the activity key set by fill.
    final EventIdentifier unknownKey = fill(new EventIdentifier(), wait);

    unknownKey.eventID = unknown.eventID;
    final EventFullDetails unknownEvent = tx(() -> EventWaitActivityAdmin.readEvent(unknownKey));

    assertEquals("false", unknownEvent.eventIsValid);
    assertEquals(text(PROCESSDEFINITIONTOOL.INFO_ID_INVALID_EVENT_DETAILS),
      unknownEvent.message.dtls.get(0).message);

    final EventWaitModifyDetails sameAttribute = fill(new EventWaitModifyDetails(), wait);

    // One WDO attribute used for both raisedBy and eventType is refused.
    sameAttribute.raisedBy = "Order.note";
    sameAttribute.eventType = "Order.note";
    assertRefused(PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_ATTRIBUTE_FOR_EVENT_TYPE_AND_RAISED_BY,
      () -> EventWaitActivityAdmin.modifyEventWait(sameAttribute));

    final EventWaitDeadlineModifyDetails noHandler =
      fill(new EventWaitDeadlineModifyDetails(), wait);

    // A duration alone, with no handler and completeActivity left at false, is refused.
    noHandler.minutes = 30;
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_WITHOUT_HANDLER_OR_COMPLETE_ACTIVITY_TRUE,
      () -> EventWaitActivityAdmin.modifyEventDeadline(noHandler));
    final EventWaitDeadlineModifyDetails twoDurations =
      fill(new EventWaitDeadlineModifyDetails(), wait);

    // Here both a fixed duration and a mapped one are given, which is refused even with
    // completeActivity true.
    twoDurations.minutes = 30;
    twoDurations.mappedDeadlineDuration = "Order.orderID";
    twoDurations.completeActivity = true;
    assertRefused(PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_SPECIFIED_BY_WDO_OR_VALUE,
      () -> EventWaitActivityAdmin.modifyEventDeadline(twoDurations));
    final EventWaitDeadlineModifyDetails notBoolean =
      fill(new EventWaitDeadlineModifyDetails(), wait);

    // The duration and completeActivity are acceptable, so only the STRING attribute Order.note
    // for durationExpired is wrong.
    notBoolean.minutes = 30;
    notBoolean.completeActivity = true;
    notBoolean.durationExpired = "Order.note";
    assertRefused(PROCESSDEFINITIONTOOL.ID_DURATION_EXPIRED_MUST_BE_BOOLEAN,
      () -> EventWaitActivityAdmin.modifyEventDeadline(notBoolean));

    // After release, both deleting an event and even reading for modification are refused.
    release(process);
    final EventDeleteIdentifier delete = fill(new EventDeleteIdentifier(), wait);

    delete.eventID = received.eventID;
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> EventWaitActivityAdmin.deleteEvent(delete));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> EventWaitActivityAdmin.readEventWaitForModify(wait));
  }

  /** Stores an event class of its own with the given event types and returns its name. */
  private static String eventClass(final String base, final String... types) throws Exception {

    final String name = uniqueName(base);

    // The class row is inserted before its type rows, and each type names the class; all inserts
    // happen in one run call.
    run(() -> {
      final EventClassDtls eventClass = new EventClassDtls();

      eventClass.eventClass = name;
      EventClassFactory.newInstance().insert(eventClass);
      for (final String type : types) {
        final EventTypeDtls eventType = new EventTypeDtls();

        eventType.eventClass = name;
        eventType.eventType = type;
        EventTypeFactory.newInstance().insert(eventType);
      }
    });
    return name;
  }

  /**
   * Builds event details for the activity, always matched through Order.orderID, so every test's
   * WDO needs that INT64 attribute.
   */
  private static EventCreateDetails event(final ActivityKey wait, final String classAndType)
    throws Exception {

    final EventCreateDetails details = fill(new EventCreateDetails(), wait);

    details.eventClassAndType = classAndType;
    details.eventMatchData = "Order.orderID";
    return details;
  }
}
