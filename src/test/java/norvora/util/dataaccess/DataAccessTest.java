/*
 * Exercises the task and workflow entities through their factories, with each test inside an
 * online transaction that is begun before it and rolled back after it, so none of the rows it
 * inserts remain. insertTask and associate create tasks under fresh unique IDs, link them to a
 * business object and give them deadlines. The tests then check reads, version numbers on modify,
 * a filtered search, two ways of reporting a missing record, and the row limits of readmulti
 * searches.
 */
package norvora.util.dataaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norvora.util.exception.ReadmultiMaxException;
import norvora.util.exception.RecordChangedException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcInstWDODataFactory;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.UniqueID;
import norvora.util.workflow.fact.BizObjAssociationFactory;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.fact.WorkflowDeadlineFactory;
import norvora.util.workflow.impl.TaskListSize;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.BizObjAssociationDtls;
import norvora.util.workflow.struct.SearchTasksByBizObjectAndDueDateDetailsList;
import norvora.util.workflow.struct.SearchTasksByBizObjectAndDueDateKey;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskFullSearchDetails;
import norvora.util.workflow.struct.TaskFullSearchDetailsList;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskStatusDetails;
import norvora.util.workflow.struct.TaskUsernameAndCategoryKey;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;

/**
 * The data-access layer as the entities use it, each test in a transaction that is rolled back.
 */
class DataAccessTest {

  /**
   * Fixed creation time for every task; deadlines are offsets of it made by addTime, e.g.
   * addTime(24, 0, 0) ends the search window in the second test.
   */
  private static final DateTime kNoon = new DateTime(LocalDateTime.of(2024, 3, 1, 12, 0));

  @BeforeEach
  void begin() {
    // Runs once per test, so each test gets its own transaction and rollback() discards everything
    // that test wrote.
    TransactionInfo.setTransactionInfo(TransactionInfo.TransactionType.kOnline, null, null,
      null).begin();
  }

  @AfterEach
  void rollback() throws Exception {
    // Rolls back before closing so the inserted rows are undone on the connection that made them.
    TransactionInfo.getInfo().rollback();
    TransactionInfo.getInfo().closeConnection();
  }

  @Test
  void taskIsInsertedReadAndModifiedUnderItsVersionNumber() throws Exception {
    final Task task = TaskFactory.newInstance();
    final TaskKey key = new TaskKey();
    // insertTask returns the generated ID; status TS1 with empty reservedBy and category.
    key.taskID = insertTask("", "TS1", "", kNoon);

    final TaskDtls read = task.read(key);
    assertEquals("TS1", read.status);
    assertEquals(kNoon, read.creationTime);
    // insertTask never sets assignedDateTime, so it reads back as the zero date-time.
    assertTrue(read.assignedDateTime.isZero());
    assertTrue(read.allowForwardInd);
    assertEquals("", read.reservedBy);
    // A freshly inserted task starts at version 1, and modify raises it by one, to 2 below.
    assertEquals(1, read.versionNo);

    read.status = "TS2";
    task.modify(key, read);
    final TaskDtls modified = task.read(key);
    assertEquals("TS2", modified.status);
    assertEquals(2, modified.versionNo);

    // This update carries version 1 while the stored record is already at 2, so it is rejected
    // with RecordChangedException and the status stays TS2.
    final TaskStatusDetails stale = new TaskStatusDetails();
    stale.status = "TS3";
    stale.versionNo = 1;
    assertThrows(RecordChangedException.class, () -> task.modifyStatus(key, stale));
    assertEquals("TS2", task.read(key).status);
  }

  @Test
  void givenSqlSearchReturnsOnlyTheMatchingTasks() throws Exception {
    // A fresh ID keeps rows left by other data from matching this search.
    final long bizObjectID = UniqueID.nextUniqueID("TEST");
    // Of the five tasks, only wanted (offset 1) and noStatus (offset 2) should match: one is due
    // at offset 48, past the window end at 24; one has status TS7, the status to ignore; one
    // belongs to bizObjectID + 1. noStatus shows that an empty status is not excluded.
    final long wanted = insertTask("", "TS1", "", kNoon);
    final long noStatus = insertTask("", "", "", kNoon);
    associate(wanted, bizObjectID, kNoon.addTime(1, 0, 0));
    associate(noStatus, bizObjectID, kNoon.addTime(2, 0, 0));
    associate(insertTask("", "TS1", "", kNoon), bizObjectID, kNoon.addTime(48, 0, 0));
    associate(insertTask("", "TS7", "", kNoon), bizObjectID, kNoon.addTime(1, 0, 0));
    associate(insertTask("", "TS1", "", kNoon), bizObjectID + 1, kNoon.addTime(1, 0, 0));

    final SearchTasksByBizObjectAndDueDateKey key = new SearchTasksByBizObjectAndDueDateKey();
    key.bizObjectID = bizObjectID;
    key.bizObjectType = "BOT1";
    key.fromDateTime = kNoon;
    key.toDateTime = kNoon.addTime(24, 0, 0);
    key.statusToIgnore = "TS7";

    final SearchTasksByBizObjectAndDueDateDetailsList found =
      TaskFactory.newInstance().searchTasksByBizObjectAndDueDate(key);

    // The result order is not asserted, so the loop accepts the two tasks either way round.
    assertEquals(2, found.dtls.size());
    for (int i = 0; i < 2; i++) {
      final long taskID = found.dtls.get(i).taskID;
      assertTrue(taskID == wanted || taskID == noStatus);
      // Each result's dueDateTime is the deadline that associate gave its task: offset 1 for
      // wanted, 2 for noStatus.
      assertEquals(kNoon.addTime(taskID == wanted ? 1 : 2, 0, 0), found.dtls.get(i).dueDateTime);
    }
  }

  @Test
  void missingRecordRaisesOrMarksTheIndicator() throws Exception {
    final TaskKey taskKey = new TaskKey();
    taskKey.taskID = UniqueID.nextUniqueID("TASK");
    // A plain read of an absent task throws instead of returning.
    assertThrows(RecordNotFoundException.class, () -> TaskFactory.newInstance().read(taskKey));

    final ProcInstWDODataKey key = new ProcInstWDODataKey();
    key.processInstanceID = UniqueID.nextUniqueID("WORKFLOW");
    key.wdoName = "Order";
    // Given a NotFoundIndicator, the read returns null and sets the indicator rather than
    // throwing.
    final NotFoundIndicator nfi = new NotFoundIndicator();
    assertNull(ProcInstWDODataFactory.newInstance().read(nfi, key));
    assertTrue(nfi.isNotFound());

    final ProcInstWDODataDtls dtls = new ProcInstWDODataDtls();
    dtls.processInstanceID = key.processInstanceID;
    dtls.wdoName = key.wdoName;
    dtls.wdoSnapshot = "<Order/>";
    ProcInstWDODataFactory.newInstance().insert(dtls);
    // The same indicator is reused, and a successful read clears it, as the next line checks.
    assertEquals("<Order/>", ProcInstWDODataFactory.newInstance().read(nfi, key).wdoSnapshot);
    assertFalse(nfi.isNotFound());
  }

  @Test
  void readMultiStopsAtItsMaximum() throws Exception {
    // A unique user name means only the three tasks inserted below match the search.
    final String user = "user" + UniqueID.nextUniqueID("TEST");
    for (int i = 0; i < 3; i++) {
      insertTask(user, "TS1", "C1", kNoon);
    }
    final TaskUsernameAndCategoryKey key = new TaskUsernameAndCategoryKey();
    key.username = user;
    key.category = "C1";
    final Task task = TaskFactory.newInstance();

    final TaskFullSearchDetailsList cut = new TaskFullSearchDetailsList();
    // With a maximum of 2 and three matching rows, the search throws ReadmultiMaxException, yet
    // the list keeps the 2 rows it had already collected.
    assertThrows(ReadmultiMaxException.class, () -> task.searchReservedByCategory(key,
      new TaskListSize<TaskFullSearchDetails>(2, cut.dtls)));
    assertEquals(2, cut.dtls.size());

    final TaskFullSearchDetailsList all = new TaskFullSearchDetailsList();
    // A maximum equal to the number of rows, 3, completes without throwing.
    task.searchReservedByCategory(key, new TaskListSize<TaskFullSearchDetails>(3, all.dtls));
    assertEquals(3, all.dtls.size());

    final TaskFullSearchDetailsList capped = new TaskFullSearchDetailsList();
    // With false as its third argument, this operation stops at 1 row and returns normally, as the
    // test shows.
    task.searchReservedByCategory(key,
      new StandardReadmultiOperation<TaskFullSearchDetails>(1, capped.dtls, false));
    assertEquals(1, capped.dtls.size());
  }

  /**
   * Inserts a task under a new TASK unique ID and returns that ID; allowForwardInd is set true,
   * which the first test reads back.
   */
  private static long insertTask(final String reservedBy, final String status,
    final String category, final DateTime creationTime) throws Exception {
    final TaskDtls dtls = new TaskDtls();
    dtls.taskID = UniqueID.nextUniqueID("TASK");
    dtls.wdoSnapshot = "<snapshot/>";
    dtls.reservedBy = reservedBy;
    dtls.status = status;
    dtls.category = category;
    dtls.creationTime = creationTime;
    dtls.allowForwardInd = true;
    TaskFactory.newInstance().insert(dtls);
    return dtls.taskID;
  }

  /**
   * Links the task to a BOT1 business object and adds a deadline; the due-date search returns that
   * deadline as dueDateTime.
   */
  private static void associate(final long taskID, final long bizObjectID,
    final DateTime deadlineTime) throws Exception {
    final BizObjAssociationDtls association = new BizObjAssociationDtls();
    association.bizObjAssocID = UniqueID.nextUniqueID("WORKFLOW");
    association.taskID = taskID;
    association.bizObjectType = "BOT1";
    association.bizObjectID = bizObjectID;
    BizObjAssociationFactory.newInstance().insert(association);

    final WorkflowDeadlineDtls deadline = new WorkflowDeadlineDtls();
    deadline.deadlineID = UniqueID.nextUniqueID("WORKFLOW");
    deadline.taskID = taskID;
    deadline.deadlineTime = deadlineTime;
    WorkflowDeadlineFactory.newInstance().insert(deadline);
  }
}
