/*
 * Reads and writes the TaskHistory table, whose rows record a change to a task: change type,
 * change time, user name, old and new values and comments. Each operation is a static DataAccess
 * handle built once at class initialisation, and the public methods only choose arguments and
 * forward to it. The read overloads differ in whether the row is locked and whether a
 * NotFoundIndicator is supplied. search and searchByTaskID both return the history rows of one
 * task, but search takes its ordering from metadata while searchByTaskID sorts newest first in
 * explicit SQL.
 */
package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Provides a series of methods that can be used to access the TaskHistory
 * database table.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class TaskHistory implements
  norvora.util.workflow.intf.TaskHistory {

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskHistory.insert
   */
  private static final norvora.util.dataaccess.DataAccess insert$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.dataaccess.DataAccess.kNoResultClass,
        norvora.util.workflow.struct.TaskHistoryDtls.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "insert",
        "TaskHistory", "insert",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.TaskHistory.insert",
            false),
        null, false, true));

  /**
   * Inserts a new Task History entry into the database.
   */
  public void insert(norvora.util.workflow.struct.TaskHistoryDtls taskHistoryDtls)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Inserts the caller's TaskHistoryDtls as given; null in the first slot means no
    // NotFoundIndicator is involved.
    insert$da.execute(null, taskHistoryDtls);
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskHistory.read
   */
  private static final norvora.util.dataaccess.DataAccess read$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.workflow.struct.TaskHistoryDtls.class,
        norvora.util.workflow.struct.TaskHistoryKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "read",
        "TaskHistory", "read",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.TaskHistory.read",
            false),
        null, false));

  /**
   * Reads a TaskHistory record from the table, locking it if requested.
   */
  public norvora.util.workflow.struct.TaskHistoryDtls read(
    norvora.util.workflow.struct.TaskHistoryKey key, boolean readForUpdate)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // The cast matches read$da, which is configured with TaskHistoryDtls as its result class;
    // readForUpdate is passed straight through, so the caller decides whether the row is locked.
    return (norvora.util.workflow.struct.TaskHistoryDtls) read$da
        .execute(null, key,
          readForUpdate);
  }

  /**
   * Same read as above, but the caller's NotFoundIndicator takes the first execute slot, which the
   * other overloads fill with null; how a missing row shows up in it is decided inside DataAccess.
   */
  public norvora.util.workflow.struct.TaskHistoryDtls read(
    norvora.util.type.NotFoundIndicator nfIndicator,
    norvora.util.workflow.struct.TaskHistoryKey key, boolean readForUpdate)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    return (norvora.util.workflow.struct.TaskHistoryDtls) read$da
        .execute(nfIndicator, key, readForUpdate);
  }

  /**
   * Reads a TaskHistory record from the table without locking it.
   */
  public norvora.util.workflow.struct.TaskHistoryDtls read(
    norvora.util.workflow.struct.TaskHistoryKey key)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Fixes readForUpdate to false, making this the non-locking read and the same as calling
    // read(key, false).
    return (norvora.util.workflow.struct.TaskHistoryDtls) read$da
        .execute(null, key,
          false);
  }

  /**
   * Non-locking form of the indicator overload: it passes the caller's indicator together with
   * false for the lock flag.
   */
  public norvora.util.workflow.struct.TaskHistoryDtls read(
    norvora.util.type.NotFoundIndicator nfIndicator,
    norvora.util.workflow.struct.TaskHistoryKey key)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    return (norvora.util.workflow.struct.TaskHistoryDtls) read$da
        .execute(nfIndicator, key, false);
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskHistory.search
   */
  private static final norvora.util.dataaccess.DataAccess search$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.workflow.struct.TaskHistoryDtls.class,
        norvora.util.workflow.struct.TaskKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "readmulti",
        "TaskHistory", "search",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.TaskHistory.search",
            false),
        "changeDateTime", norvora.util.dataaccess.DataAccess.kNoWhereClause));

  /**
   * Reads the taskHistory records for a task from the table, ordering them by
   * the changeDateTime.
   */
  public void search(norvora.util.workflow.struct.TaskKey taskKey,
    norvora.util.dataaccess.ReadmultiOperation<norvora.util.workflow.struct.TaskHistoryDtls> rmop)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // The search handle is configured with TaskKey as its argument, changeDateTime as the ordering
    // column and no extra where clause, so the rows it reads are selected by the task key alone.
    search$da.execute(null, taskKey, rmop, false);
  }

  /**
   * Reads the taskHistory records for a task from the table, ordering them by
   * the changeDateTime.
   */
  public norvora.util.workflow.struct.TaskHistoryDtlsList search(
    norvora.util.workflow.struct.TaskKey taskKey)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Created empty, so a task without any history yields an empty list rather than null.
    final norvora.util.workflow.struct.TaskHistoryDtlsList result =
      new norvora.util.workflow.struct.TaskHistoryDtlsList();
    // Collects through a StandardReadmultiOperation over result.dtls, so the list holds the rows
    // in the order the callback overload would receive them.
    search$da.execute(null, taskKey,
      new norvora.util.dataaccess.StandardReadmultiOperation(0,
        result.dtls, false),
      false);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.TaskHistory.searchByTaskID
   */
  private static final java.lang.String searchByTaskID$SQLString =
    "SELECT     th.taskHistoryID,    th.taskID,    th.changeType,    th.changeDateTime,    th.userName,    th.oldValue,    th.newValue,    th.comments  INTO   :taskHistoryID,   :taskID,   :changeType,   :changeDateTime,   :userName,   :oldValue,   :newValue,   :comments  FROM    TaskHistory th   WHERE    th.taskID = :taskID  ORDER BY th.changeDateTime DESC";

  /**
   * Runs the explicit SQL above instead of metadata-built access: it selects all eight TaskHistory
   * columns for one taskID into the matching TaskHistoryDtls fields and sorts by changeDateTime
   * DESC, so the newest change comes first. A literal false fills the slot where the other handles
   * look up their audit-trail property.
   */
  private static final norvora.util.dataaccess.DataAccess searchByTaskID$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.workflow.struct.TaskHistoryDtls.class,
        norvora.util.workflow.struct.TaskKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "nsmulti",
        "TaskHistory", "searchByTaskID", false,
        searchByTaskID$SQLString));

  /**
   * Reads the taskHistory records for a task from the table, newest
   * changeDateTime first.
   */
  public void searchByTaskID(norvora.util.workflow.struct.TaskKey taskKey,
    norvora.util.dataaccess.ReadmultiOperation<norvora.util.workflow.struct.TaskHistoryDtls> rmop)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // The caller's operation receives the rows newest first, as set by the DESC clause in
    // searchByTaskID$SQLString.
    searchByTaskID$da.execute(null, taskKey, rmop, false);
  }

  /**
   * Reads the taskHistory records for a task from the table, newest
   * changeDateTime first.
   */
  public norvora.util.workflow.struct.TaskHistoryDtlsList searchByTaskID(
    norvora.util.workflow.struct.TaskKey taskKey)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    final norvora.util.workflow.struct.TaskHistoryDtlsList result =
      new norvora.util.workflow.struct.TaskHistoryDtlsList();
    // Shares searchByTaskID$da with the callback overload, so the returned list is also ordered
    // newest changeDateTime first.
    searchByTaskID$da.execute(null, taskKey,
      new norvora.util.dataaccess.StandardReadmultiOperation(0,
        result.dtls, false),
      false);
    return result;
  }

}
