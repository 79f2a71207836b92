/*
 * Stores and retrieves overflow rows of a task's workflow data object in the TaskWDOOverflow
 * table, each operation being a static DataAccess handle built once at class initialisation. Rows
 * are inserted one per call, read back for a task as TaskWDOSnapshot rows in sequenceNo order, and
 * removed together for a task. The class holds no state and enforces no call order.
 */
package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Inserts, reads and deletes task WDO overflow records from the workflow tables.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class TaskWDOOverflow implements
  norvora.util.workflow.intf.TaskWDOOverflow {

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskWDOOverflow.insert
   */
  private static final norvora.util.dataaccess.DataAccess insert$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.dataaccess.DataAccess.kNoResultClass,
        norvora.util.workflow.struct.TaskWDOOverflowDtls.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "insert",
        "TaskWDOOverflow", "insert",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.TaskWDOOverflow.insert",
            false),
        null, false, true));

  /**
   * Inserts overflow wdo entries into the TaskWDOOverflow table
   */
  public void insert(norvora.util.workflow.struct.TaskWDOOverflowDtls taskWDOOverflowDtls)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Each call inserts the one TaskWDOOverflowDtls row it is given; null in the first slot means
    // no NotFoundIndicator is used.
    insert$da.execute(null, taskWDOOverflowDtls);
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskWDOOverflow.getWDOSnapshot
   */
  private static final norvora.util.dataaccess.DataAccess getWDOSnapshot$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.workflow.struct.TaskWDOSnapshot.class,
        norvora.util.workflow.struct.TaskKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "nsreadmulti",
        "TaskWDOOverflow", "getWDOSnapshot",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.TaskWDOOverflow.getWDOSnapshot",
            false),
        "sequenceNo", norvora.util.dataaccess.DataAccess.kNoWhereClause));

  /**
   * Get a snapshot of the wdo for a task from the TaskWDOOverflow table,
   * ordered by sequenceNo.
   */
  public void getWDOSnapshot(
    norvora.util.workflow.struct.TaskKey taskKey,
    norvora.util.dataaccess.ReadmultiOperation<norvora.util.workflow.struct.TaskWDOSnapshot> rmop)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // The handle reads TaskWDOSnapshot rows, not full TaskWDOOverflowDtls, for the given TaskKey,
    // with sequenceNo as its ordering column and no extra where clause; changing that column
    // changes the order rmop sees.
    getWDOSnapshot$da.execute(null, taskKey, rmop, false);
  }

  /**
   * Get a snapshot of the wdo for a task from the TaskWDOOverflow table,
   * ordered by sequenceNo.
   */
  public norvora.util.workflow.struct.TaskWDOSnapshotList getWDOSnapshot(
    norvora.util.workflow.struct.TaskKey taskKey)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Created empty, so a task with no overflow rows gives an empty snapshot list rather than
    // null.
    final norvora.util.workflow.struct.TaskWDOSnapshotList result =
      new norvora.util.workflow.struct.TaskWDOSnapshotList();
    // Fills result.dtls through a StandardReadmultiOperation on the same handle, so the list keeps
    // the sequenceNo order of the callback overload.
    getWDOSnapshot$da.execute(null, taskKey,
      new norvora.util.dataaccess.StandardReadmultiOperation(0,
        result.dtls, false),
      false);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskWDOOverflow.removeAllEntriesForTask
   */
  private static final norvora.util.dataaccess.DataAccess removeAllEntriesForTask$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.dataaccess.DataAccess.kNoResultClass,
        norvora.util.workflow.struct.TaskKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "nsremove",
        "TaskWDOOverflow", "removeAllEntriesForTask",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.TaskWDOOverflow.removeAllEntriesForTask",
            false),
        null, false));

  /**
   * Removes all the workflow data object overflow entries for a task
   */
  public void removeAllEntriesForTask(
    norvora.util.workflow.struct.TaskKey taskKey)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Uses the 'nsremove' operation keyed only by TaskKey, the same key getWDOSnapshot reads by,
    // so the removal is not limited to a single sequenceNo.
    removeAllEntriesForTask$da.execute(null, taskKey);
  }

}
