package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.WorkflowHistoryFactory;
import norvora.util.workflow.intf.WorkflowHistory;
import norvora.util.workflow.struct.WorkflowHistoryDtls;

/**
 * Exposes operations for manipulating audit data.
 */
public final class AuditAdmin {

  private AuditAdmin() {

  } // Cannot be instantiated.

  /**
   * Writes to a workflow process audit trail.
   *
   * @param lifeCycleEvent
   * Event name.
   * @param processInstanceID
   * Process instance ID.
   * @param currentUserID
   * User ID at the time the event occurred.
   *
   * @throws AppException
   * Generic exception
   * @throws InformationalException
   * Informational exceptions
   */
  public static void writeAuditTrail(String lifeCycleEvent,
    long processInstanceID, String currentUserID) throws AppException,
    InformationalException {

    // Each call inserts a new history record with its own primary key and the current time;
    // existing records are never updated.
    final WorkflowHistoryDtls dtls = new WorkflowHistoryDtls();
    WorkflowHistory workflowHistoryObj = WorkflowHistoryFactory
      .newInstance();
    dtls.event = lifeCycleEvent;
    dtls.eventTime = DateTime.getCurrentDateTime();
    dtls.processInstanceID = processInstanceID;
    dtls.userID = currentUserID;
    // The key is taken from the history entity before insert, so it must be set before insert is
    // called.
    dtls.workflowHistoryID = workflowHistoryObj.getNewPrimaryKey();
    workflowHistoryObj.insert(dtls);

  }
}
