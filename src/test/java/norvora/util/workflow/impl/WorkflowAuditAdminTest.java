/*
 * Checks the audit records of a follow-up instance. Snapshots of its workflow data are taken
 * before and after the check activity and read back by activity, by instance and by a date window.
 * The administrative history records suspend, resume and abort under the user of each transaction.
 * The engine is set up once for the class, and each test starts its own instance.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.kCheck;
import static norvora.util.workflow.impl.EngineTestSupport.key;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.example.ExampleHost;
import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.WorkflowHistoryFactory;
import norvora.util.workflow.struct.WDOAttributeSnapshot;
import norvora.util.workflow.struct.WDOSnapshot;
import norvora.util.workflow.struct.WDOValuesAuditHistory;
import norvora.util.workflow.struct.WorkflowHistoryDtls;
import norvora.util.workflow.struct.WorkflowHistoryReadmultiKey;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Audit and history: the workflow data values recorded before and after each activity, read
 * back per activity, per instance and per period, and the instance's administrative history.
 */
class WorkflowAuditAdminTest {

  @BeforeAll
  static void setUp() throws Exception {
    // Runs once; both tests start their own instance under a distinct order number.
    EngineTestSupport.setUpFollowUp();
  }

  @Test
  void valuesBeforeAndAfterTheCheckAreRecorded() throws Exception {
    final long instance = start(8401L);
    // The activity instance of the check; its snapshots are looked up by this ID.
    final long check = activity(instance, kCheck).activityInstanceID;

    // Before the check, the Order snapshot already holds the order ID given at start; after it,
    // the score is 10.
    assertEquals("8401", value(tx(() -> WorkflowAuditAdmin.getWDOValuesHistory(check,
      "BEFORE")), "orderID"));
    assertEquals("10", value(tx(() -> WorkflowAuditAdmin.getWDOValuesHistory(check,
      "AFTER")), "score"));

    final List<WDOValuesAuditHistory> ofCheck = tx(
      () -> WorkflowAuditAdmin.searchWDOValuesHistoryByActivityInstance(check)).dtls;
    final List<WDOValuesAuditHistory> ofInstance = tx(
      () -> WorkflowAuditAdmin.searchWDOValuesHistoryByProcessInstance(instance)).dtls;

    // At least the before and after snapshots of the check; the instance has more because other
    // activities are audited too, and every record belongs to this instance.
    assertTrue(ofCheck.size() >= 2);
    assertTrue(ofInstance.size() > ofCheck.size());
    assertTrue(ofInstance.stream().allMatch(h -> h.processInstanceID == instance));

    final DateTime now = DateTime.getCurrentDateTime();

    // A window from one unit before now to one after holds every record of the instance, the same
    // count as the search without dates; a window that starts after now holds none.
    assertEquals(ofInstance.size(), tx(() -> WorkflowAuditAdmin
      .searchWDOValuesHistoryByProcessInstanceAndDate(instance, now.addTime(-1, 0, 0),
        now.addTime(1, 0, 0))).dtls.size());
    assertTrue(tx(() -> WorkflowAuditAdmin.searchWDOValuesHistoryByProcessInstanceAndDate(
      instance, now.addTime(1, 0, 0), now.addTime(2, 0, 0))).dtls.isEmpty());
    // An unknown snapshot kind is reported as an AppException with ID_AUDIT_WDO_VALUES_NOT_FOUND,
    // not as an empty result.
    assertEquals(WORKFLOW.ID_AUDIT_WDO_VALUES_NOT_FOUND, assertThrows(AppException.class,
      () -> tx(() -> WorkflowAuditAdmin.getWDOValuesHistory(check, "NEVER")))
      .getCatEntry());
  }

  @Test
  void administrativeActionsAreRecordedWithTheirUser() throws Exception {
    final long instance = start(8402L);

    // Each action runs in a transaction under the given user, and that user is stored with its
    // history entry: clerk for the suspension, supervisor for resuming and aborting.
    ExampleHost.inTransaction("clerk", () -> {
      ProcessInstanceAdmin.suspendProcessInstance(key(instance));
      return null;
    });
    ExampleHost.inTransaction("supervisor", () -> {
      ProcessInstanceAdmin.resumeProcessInstance(key(instance));
      ProcessInstanceAdmin.abortProcessInstance(key(instance));
      return null;
    });

    final WorkflowHistoryReadmultiKey historyKey = new WorkflowHistoryReadmultiKey();

    historyKey.processInstanceID = instance;

    final List<WorkflowHistoryDtls> history = tx(
      () -> WorkflowHistoryFactory.newInstance().readmulti(historyKey)).dtls;

    // Sorting the event and user pairs as text makes the check independent of readmulti's order;
    // comparing with the whole list also proves these three are the only entries.
    assertEquals(List.of("ABORTED supervisor", "RESUMED supervisor", "SUSPENDED clerk"),
      history.stream().map(h -> h.event + " " + h.userID).sorted()
        .collect(Collectors.toList()));
  }

  /**
   * Returns the named attribute's value from the snapshot's Order object, or null when there is
   * none; attributes of other data objects are skipped even when their name matches.
   */
  private static String value(final WDOValuesAuditHistory history,
    final String attribute) {
    for (final WDOSnapshot wdo : history.wdoSnapshot.wdos) {
      for (final WDOAttributeSnapshot a : wdo.attributes.dtls) {
        if (wdo.wdoName.equals("Order") && a.name.equals(attribute)) {
          return a.value;
        }
      }
    }
    return null;
  }
}
