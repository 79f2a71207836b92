/*
 * Exercises task administration against an engine set up once for the class with the follow-up and
 * order-parts definitions. Each test starts its own instances under distinct order or part
 * numbers, so that lists filtered by number see only that test's tasks. Every call to the task or
 * history admin runs inside tx, and an AfterEach undoes the clock offset that one test sets. The
 * main test lists a review task and changes it field by field, rereading the version number before
 * each change. It then reallocates and completes the task and checks its history; the other tests
 * cover stale versions, list limits and reallocation of a task in a parallel review.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.kFollowUp;
import static norvora.util.workflow.impl.EngineTestSupport.kOrderType;
import static norvora.util.workflow.impl.EngineTestSupport.kReview;
import static norvora.util.workflow.impl.EngineTestSupport.reviewed;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.taskID;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.exception.AppException;
import norvora.util.exception.RecordChangedException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.fact.TaskHistoryAdminFactory;
import norvora.util.workflow.intf.TaskAdmin;
import norvora.util.workflow.intf.TaskHistoryAdmin;
import norvora.util.workflow.struct.TaskFullDetails;
import norvora.util.workflow.struct.TaskFullDtls;
import norvora.util.workflow.struct.TaskHistoryInfo;
import norvora.util.workflow.struct.TaskInfo;
import norvora.util.workflow.struct.TaskKey;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Task management: listing and counting tasks, changing a task's priority, status and time
 * worked under its version number, reallocating it through its allocation strategy, and the
 * task's history.
 */
class TaskAdminTest {

  /**
   * A fresh admin for each test instance; every call on it is made inside tx.
   */
  private final TaskAdmin taskAdmin = TaskAdminFactory.newInstance();

  private final TaskHistoryAdmin historyAdmin = TaskHistoryAdminFactory.newInstance();

  @BeforeAll
  static void setUp() throws Exception {
    // Runs once for the whole class, so every test works against the engine and data this setup
    // created; the order-parts definition supplies the parallel review of the last test.
    EngineTestSupport.setUp(kFollowUp + "_v1.xml", "OrderParts_v1.xml");
  }

  @AfterEach
  void resetClock() {
    // The first test moves the clock forward by 60 before completing its review; resetting after
    // each test keeps the others on the unshifted clock whatever order JUnit runs them in.
    DateTime.setClockOffset(0);
  }

  @Test
  void reviewTaskIsListedChangedReallocatedAndItsHistoryKept() throws Exception {
    // Starts a follow-up for order 8301 and takes its review task; the listing below filters by
    // the same order number and type, so it must find exactly this one task.
    final long taskID = taskID(start(8301L), kReview);
    final TaskFullDtls listed = only(tx(() -> taskAdmin.listAll(8301L, kOrderType, 10,
      true)));

    assertEquals(taskID, listed.taskID);
    // The subject is built from the order's data: its number and its score.
    assertEquals("Review order 8301 (score 10)", listed.subject);
    assertEquals("TP3", listed.priority);
    assertEquals("alice", listed.reservedBy);
    // Uses >= because review tasks reserved by the same user in other tests may already exist.
    assertTrue(tx(() -> taskAdmin.countTasksForReservedByUser("alice")).count >= 1);

    // Each change rereads the task for its version number, since the change before it moved the
    // version on; reusing one version read before the block would be refused, as the second test
    // shows.
    tx(() -> {
      taskAdmin.modifyPriority(taskID, "TP1", taskAdmin.read(taskID).versionNo);
      taskAdmin.modifyStatus(taskID, "WS6", taskAdmin.read(taskID).versionNo);
      taskAdmin.modifyTotalTimeWorked(taskID, 45, taskAdmin.read(taskID).versionNo);
      // Reserving the task for another user moves it away from its allocated user, so the
      // reallocation below has something to undo.
      taskAdmin.modifyReservedBy(taskID, "bob", DateTime.getCurrentDateTime(),
        taskAdmin.read(taskID).versionNo);
      return null;
    });

    final TaskInfo changed = tx(() -> taskAdmin.read(taskID));

    assertEquals("TP1", changed.priority);
    assertEquals("WS6", changed.status);
    assertEquals(45, changed.totalTimeWorked);
    assertEquals("bob", changed.reservedBy);

    final TaskKey key = new TaskKey();

    key.taskID = taskID;
    tx(() -> {
      // Reallocation runs the task's allocation strategy again and replaces the manual reservation
      // with the user the strategy picks, the original one.
      TaskAllocationAdmin.reallocateTask(key);
      return null;
    });
    assertEquals("alice", tx(() -> taskAdmin.read(taskID)).reservedBy);

    // Completing the review with the clock moved forward gives its history entry a later change
    // time than every earlier change, so ordering by change time puts it last.
    DateTime.setClockOffset(60);
    reviewed(8301L);

    final List<TaskHistoryInfo> history = tx(
      () -> historyAdmin.searchByTaskIDOrderByChangeDateTimeFirst(taskID)).dtls;

    // Oldest first, the list starts with TCT15 and ends with TCT11; the newest-first search must
    // start with that same TCT11 entry.
    assertEquals("TCT15", history.get(0).changeType);
    assertEquals("TCT11", history.get(history.size() - 1).changeType);
    assertEquals("TCT11", tx(
      () -> historyAdmin.searchByTaskIDOrderByChangeDateTimeLast(taskID)).dtls.get(0)
      .changeType);
    // After the review the same listing that found the task is empty.
    assertTrue(tx(() -> taskAdmin.listAll(8301L, kOrderType, 10, true))
      .taskFullDtlsList.dtls.isEmpty());
  }

  @Test
  void staleVersionIsRefusedAndUnknownTaskOrHistoryReported() throws Exception {
    final long taskID = taskID(start(8302L), kReview);
    // Read once and kept, so the second change below uses a version the first change has made
    // stale.
    final int versionNo = tx(() -> taskAdmin.read(taskID)).versionNo;

    tx(() -> {
      taskAdmin.modifyPriority(taskID, "TP2", versionNo);
      return null;
    });
    // The stale version is refused with RecordChangedException and the priority keeps TP2 from the
    // accepted change.
    assertThrows(RecordChangedException.class, () -> tx(() -> {
      taskAdmin.modifyPriority(taskID, "TP1", versionNo);
      return null;
    }));
    assertEquals("TP2", tx(() -> taskAdmin.read(taskID)).priority);
    // -1 is an ID no task or history record has; each read throws an AppException with its own
    // catalogue entry instead of returning a result.
    assertEquals(WORKFLOW.ID_TASK_DOES_NOT_EXIST, assertThrows(AppException.class,
      () -> tx(() -> taskAdmin.read(-1L))).getCatEntry());
    assertEquals(WORKFLOW.ID_TASK_HISTORY_DOES_NOT_EXIST, assertThrows(
      AppException.class, () -> tx(() -> historyAdmin.read(-1L))).getCatEntry());

    // A history entry can also be written directly; create returns the new entry's ID, and reading
    // it back returns the given comment.
    final long historyID = tx(() -> historyAdmin.create(taskID,
      DateTime.getCurrentDateTime(), "TCT8", "checked", "", "", "alice"));

    assertEquals("checked", tx(() -> historyAdmin.read(historyID)).comments);
  }

  @Test
  void listCutAtItsLimitCountsEveryMatchAndNegativeLimitIsRefused()
    throws Exception {
    // Both review tasks are reserved by the same user, so a list limit of 1 leaves at least one
    // match out.
    start(8303L);
    start(8304L);

    // With this call, which passes false, the entries carry an empty subject.
    final TaskFullDetails reserved = tx(() -> taskAdmin.listReserved("alice", 1,
      false));

    assertEquals(1, reserved.taskFullDtlsList.dtls.size());
    assertEquals("", reserved.taskFullDtlsList.dtls.get(0).subject);
    // The list is cut to the limit, but listSize.actual still counts every match, at least these
    // two.
    assertTrue(reserved.listSize.actual >= 2);
    // A negative limit is refused with its own catalogue entry.
    assertEquals(WORKFLOW.ID_TASK_MAX_LIST_SIZE_IS_INVALID, assertThrows(
      AppException.class, () -> tx(() -> taskAdmin.listAll(8303L, kOrderType, -1,
        true))).getCatEntry());
    assertFalse(tx(() -> taskAdmin.countByUserAndStatus("alice")).dtls.isEmpty());
  }

  @Test
  void taskOfAParallelReviewIsReallocatedByTheActivityItWraps() throws Exception {
    // A part list with a single item, part 8311, so the parallel review runs for that part only.
    final long instance = start("OrderParts",
      "<Parts><list-item><partID>8311</partID></list-item></Parts>");
    final TaskKey key = new TaskKey();

    key.taskID = taskID(instance, "Review part");
    // The reservation for another user and the reallocation run in one transaction; the strategy
    // comes from the activity the review wraps and gives the task back to the original user.
    tx(() -> {
      taskAdmin.modifyReservedBy(key.taskID, "bob", DateTime.getCurrentDateTime(),
        taskAdmin.read(key.taskID).versionNo);
      TaskAllocationAdmin.reallocateTask(key);
      return null;
    });
    assertEquals("alice", tx(() -> taskAdmin.read(key.taskID)).reservedBy);
  }

  /**
   * Fails the test unless the result holds exactly one task, and returns that task.
   */
  private static TaskFullDtls only(final TaskFullDetails details) {
    assertEquals(1, details.taskFullDtlsList.dtls.size());
    return details.taskFullDtlsList.dtls.get(0);
  }
}
