/*
 * Tests the supervisor workspace queries for one order, 8601, against two review tasks created
 * once for the class: one reserved as it was started, and one whose reservation was cleared. The
 * queries filter by reservation status code, by deadline date, with counts per day over a week and
 * per week over a month, and by reserving user and task status. Expected deadlines are computed
 * from today's date on the engine clock.
 */
package norvora.util.workflow.supervisor.impl;

import static norvora.util.workflow.impl.EngineTestSupport.kOrderType;
import static norvora.util.workflow.impl.EngineTestSupport.kReview;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.taskID;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.impl.EngineTestSupport;
import norvora.util.workflow.intf.TaskAdmin;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationReservedTasksByUserDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationReservedTasksByUserKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksByUserKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextMonthKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextWeekKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueOnDateKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksKey;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The supervisor's business object workspace: an order's tasks listed and counted by
 * reservation, by due date (each review task is due a day after it is created) and by user.
 */
class BusinessObjectAssociationWorkspaceTest {

  /**
   * Both instances share this order number, so every query filtered by it sees exactly the two
   * tasks made in setUp.
   */
  private static final long kOrder = 8601L;

  private static final TaskAdmin taskAdmin = TaskAdminFactory.newInstance();

  /**
   * Set once in the static setUp and read by every test.
   */
  private static long reservedTask;

  private static long unreservedTask;

  @BeforeAll
  static void setUp() throws Exception {
    EngineTestSupport.setUpFollowUp();
    // Two follow-ups for the same order, each with its own review task reserved as started.
    reservedTask = taskID(start(kOrder), kReview);
    unreservedTask = taskID(start(kOrder), kReview);
    // Setting an empty user under the current version clears the reservation and makes this the
    // unreserved task.
    tx(() -> {
      taskAdmin.modifyReservedBy(unreservedTask, "", DateTime.getCurrentDateTime(),
        taskAdmin.read(unreservedTask).versionNo);
      return null;
    });
  }

  @Test
  void orderTasksAreListedByReservation() throws Exception {
    final BusinessObjectAssociationTasksKey key = new BusinessObjectAssociationTasksKey();

    key.bizObjectType = kOrderType;
    key.bizObjectID = kOrder;
    // With TRSS1 the list holds only the reserved task.
    key.taskReservationStatus = "TRSS1";

    final BusinessObjectAssociationTasksDetails reserved = only(tx(
      () -> BusinessObjectAssociationWorkspace.getBusinessObjectAssociationTasks(key))
      .dtls);

    assertEquals(reservedTask, reserved.taskID);
    assertEquals("Review order 8601 (score 10)", reserved.taskSubject);
    assertEquals("alice", reserved.taskReservedByUserName);
    // The deadline, cut to a date, is tomorrow.
    assertEquals(tomorrow(), new Date(reserved.taskDeadlineDateTime));
    // With TRSS2 only the unreserved task comes back.
    key.taskReservationStatus = "TRSS2";
    assertEquals(unreservedTask, only(tx(
      () -> BusinessObjectAssociationWorkspace.getBusinessObjectAssociationTasks(key))
      .dtls).taskID);
    // An empty code applies no reservation filter, so both tasks come back.
    key.taskReservationStatus = "";
    assertEquals(2, tx(
      () -> BusinessObjectAssociationWorkspace.getBusinessObjectAssociationTasks(key))
      .dtls.size());
  }

  @Test
  void tasksDueAreCountedByDayAndWeekAndListedByDate() throws Exception {
    final BusinessObjectAssociationTasksDueInTheNextWeekKey week =
      new BusinessObjectAssociationTasksDueInTheNextWeekKey();

    week.bizObjectType = kOrderType;
    week.bizObjectID = kOrder;
    // A seven-day window from today; both tasks fall due tomorrow, so there is a single day row
    // counting one reserved and one unreserved task.
    week.deadlineDate = today();
    week.numberOfDays = 7;

    final BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails byDay = only(tx(
      () -> BusinessObjectAssociationWorkspace
        .countBusinessObjectAssociationTasksDueInTheNextWeek(week)).dtls);

    assertEquals(tomorrow(), byDay.deadlineDate);
    assertEquals(1, byDay.taskReservedCount);
    assertEquals(1, byDay.taskUnreservedCount);

    final BusinessObjectAssociationTasksDueInTheNextMonthKey month =
      new BusinessObjectAssociationTasksDueInTheNextMonthKey();

    month.bizObjectType = kOrderType;
    month.bizObjectID = kOrder;
    month.deadlineDate = today();
    // Four weeks from today, grouped by week: the single row is dated on a Monday and counts both
    // tasks.
    month.numberOfWeeks = 4;

    final BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails byWeek = only(tx(
      () -> BusinessObjectAssociationWorkspace
        .countBusinessObjectAssociationTasksDueInTheNextMonth(month)).dtls);

    assertEquals(Calendar.MONDAY,
      byWeek.deadlineDate.getCalendar().get(Calendar.DAY_OF_WEEK));
    assertEquals(2, byWeek.taskReservedCount + byWeek.taskUnreservedCount);

    final BusinessObjectAssociationTasksDueOnDateKey onDate =
      new BusinessObjectAssociationTasksDueOnDateKey();

    onDate.bizObjectType = kOrderType;
    onDate.bizObjectID = kOrder;
    onDate.deadlineDate = tomorrow();
    // Due tomorrow with TRSS2: only the unreserved task.
    onDate.taskReservationStatus = "TRSS2";
    assertEquals(unreservedTask, only(tx(() -> BusinessObjectAssociationWorkspace
      .getBusinessObjectAssociationTasksDueOnDate(onDate)).dtls).taskID);
    // No task falls due today, so the same filter finds nothing.
    onDate.deadlineDate = today();
    assertTrue(tx(() -> BusinessObjectAssociationWorkspace
      .getBusinessObjectAssociationTasksDueOnDate(onDate)).dtls.isEmpty());
    onDate.taskReservationStatus = "";
    // Given today's date with no status filter, the by-week search returns both tasks due
    // tomorrow.
    assertEquals(2, tx(() -> BusinessObjectAssociationWorkspace
      .getBusinessObjectAssociationTasksDueByWeek(onDate)).dtls.size());
  }

  @Test
  void reservedTasksAreCountedAndListedPerUser() throws Exception {
    final BusinessObjectAssociationReservedTasksByUserKey key =
      new BusinessObjectAssociationReservedTasksByUserKey();

    key.bizObjectType = kOrderType;
    key.bizObjectID = kOrder;

    // Only the user holding the reserved task gets a row, with one open task and no deferred ones;
    // the unreserved task is counted for no user.
    final BusinessObjectAssociationReservedTasksByUserDetails alice = only(tx(
      () -> BusinessObjectAssociationWorkspace
        .countBusinessObjectAssociationReservedTasksByUser(key)).dtls);

    assertEquals("alice", alice.taskReservedByUserName);
    assertEquals(1, alice.numberOfOpenTasks);
    assertEquals(0, alice.numberOfDeferredTasks);

    final BusinessObjectAssociationTasksByUserKey byUser =
      new BusinessObjectAssociationTasksByUserKey();

    byUser.bizObjectType = kOrderType;
    byUser.bizObjectID = kOrder;
    byUser.taskReservedByUserName = "alice";
    // Filtering by the reserving user finds only the reserved task.
    assertEquals(reservedTask, only(tx(() -> BusinessObjectAssociationWorkspace
      .getBusinessObjectAssociationTasksByUser(byUser)).dtls).taskID);
    // Adding the status filter WS6 leaves no match.
    byUser.taskStatus = "WS6";
    assertTrue(tx(() -> BusinessObjectAssociationWorkspace
      .getBusinessObjectAssociationTasksByUser(byUser)).dtls.isEmpty());
  }

  private static Date today() {
    // Today's date on the engine clock, which this class never moves.
    return new Date(DateTime.getCurrentDateTime());
  }

  private static Date tomorrow() {
    return today().addDays(1);
  }

  /**
   * Fails the test unless the list has exactly one element, and returns it.
   */
  private static <T> T only(final List<T> list) {
    assertEquals(1, list.size());
    return list.get(0);
  }
}
