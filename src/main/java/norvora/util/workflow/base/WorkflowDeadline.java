package norvora.util.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.TaskIDKey;
import norvora.util.workflow.struct.WorkflowDeadlineDetails;
import norvora.util.workflow.struct.WorkflowDeadlineDetailsList;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;
import norvora.util.workflow.struct.WorkflowDeadlineIDAndTimeDetails;
import norvora.util.workflow.struct.WorkflowDeadlineIDDetails;
import norvora.util.workflow.struct.WorkflowDeadlineKey;
import norvora.util.workflow.struct.WorkflowDeadlineSuspendedDetails;
import norvora.util.workflow.struct.WorkflowDeadlineTimeKey;

/**
 * Generated data access base class for the WorkflowDeadline entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class WorkflowDeadline implements
  norvora.util.workflow.intf.WorkflowDeadline {

  /**
   * Each operation's DataAccess is built once, when the class loads, and shared by every instance
   * and thread. Its audit flag is read from configuration at that moment and defaults to false, so
   * changing the property has no effect until the class is loaded again.
   */
  private final static DataAccess insertDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      WorkflowDeadlineDtls.class, DataAccess.kNoArg2Class, "insert",
      "WorkflowDeadline", "insert", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.insert", false), null, true,
      true));

  /**
   * Create the provided workflowDeadline.
   * 
   * Post-conditions: the supplied workflow deadline details have been stored in
   * the database
   * 
   */
  @Override
  public void insert(
    final WorkflowDeadlineDtls workflowDeadlineDtls)
    throws AppException, InformationalException {
    // The null first argument means no NotFoundIndicator is supplied, so a failing insert is
    // reported through the thrown exception and not through an indicator.
    insertDataAccess.execute(null, workflowDeadlineDtls);
  }

  /**
   * The read variants below all share this one DataAccess and differ only in the indicator and the
   * lock flag they pass, so any change here alters every read of the entity by key.
   */
  private final static DataAccess readDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineDtls.class,
      WorkflowDeadlineKey.class, DataAccess.kNoArg2Class, "read",
      "WorkflowDeadline", "read", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.read", false), null, false));

  /**
   * Reads workflowDeadline details based on key.
   * <P>
   * Allows READ locks to be taken
   * 
   * Description: Read the details of the supplied deadline by recordID
   * 
   * 
   */
  @Override
  public WorkflowDeadlineDtls read(
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    // With a null indicator, a missing record is reported by the data access layer itself; callers
    // that need to test for absence should use the overload that takes a NotFoundIndicator.
    final WorkflowDeadlineDtls result;
    result = (WorkflowDeadlineDtls) readDataAccess.execute(null, workflowDeadlineKey, forUpdate);
    return result;
  }

  /**
   * Same query as the previous overload, but the caller's indicator is passed through so that a
   * missing record can be recorded on it and checked afterwards.
   */
  @Override
  public WorkflowDeadlineDtls read(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    result = (WorkflowDeadlineDtls) readDataAccess.execute(nfIndicator, workflowDeadlineKey, forUpdate);
    return result;
  }

  /**
   * Reads workflowDeadline details based on key.
   * <P>
   * Note: NO locks taken
   * 
   * 
   * Description: Read the details of the supplied deadline by recordID
   * 
   * 
   */
  @Override
  public WorkflowDeadlineDtls read(
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey)
    throws AppException, InformationalException {
    // Passes false for the lock flag, so this overload never asks for an update lock; use the
    // overload with forUpdate for read-then-modify sequences.
    final WorkflowDeadlineDtls result;
    result = (WorkflowDeadlineDtls) readDataAccess.execute(null, workflowDeadlineKey, false);
    return result;
  }

  /**
   * This combines the unlocked read with the caller's not-found indicator; the lock flag is always
   * false.
   */
  @Override
  public WorkflowDeadlineDtls read(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    result = (WorkflowDeadlineDtls) readDataAccess.execute(nfIndicator, workflowDeadlineKey, false);
    return result;
  }

  /**
   * Unlike insert and remove, modify is described with a second argument class, the details being
   * written, alongside the key that picks the row.
   */
  private final static DataAccess modifyDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineDtls.class,
      WorkflowDeadlineKey.class, WorkflowDeadlineDtls.class, "modify",
      "WorkflowDeadline", "modify", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.modify", false), null, true,
      true));

  /**
   * Modifies instance of WorkflowDeadline.
   * 
   * Description: modify workflow deadline
   * 
   * 
   * Post-conditions: the supplied workflow deadline details have been stored in
   * the database
   * 
   */
  @Override
  public void modify(
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey,
    final WorkflowDeadlineDtls workflowDeadlineDtls)
    throws AppException, InformationalException {
    // The key selects the row and the details supply the new values; the two are passed
    // separately, so the key need not match the ID held inside the details.
    modifyDataAccess.execute(null, workflowDeadlineKey, workflowDeadlineDtls);
  }

  /**
   * Remove is keyed only on the deadline key and returns nothing; no indicator is passed, so a
   * remove of an absent row is left to the data access layer to report.
   */
  private final static DataAccess removeDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      WorkflowDeadlineKey.class, DataAccess.kNoArg2Class, "remove",
      "WorkflowDeadline", "remove", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.remove", false), null, false));

  /**
   * Removes the specified workflowDeadline.
   * <P>
   * Description: Delete the supplied deadline.
   * 
   * 
   * Post-conditions: the specified deadline is no longer present in the
   * database
   * 
   */
  @Override
  public void remove(
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey)
    throws AppException, InformationalException {
    removeDataAccess.execute(null, workflowDeadlineKey);
  }

  /**
   * <p>
   * This operation returns a list of <b>WorkflowDeadlineDetails</b> structures.
   * </p>
   * <p>
   * For each element of the list the following fields are valid:
   * <ul>
   * <li>WorkflowDeadlineDetails.deadlineID</li>
   * <li>WorkflowDeadlineDetails.taskID</li>
   * <li>WorkflowDeadlineDetails.activityInstanceID</li>
   * </ul>
   * </p>
   * 
   */
  private final static String scanWorkflowDeadlinesSQLString = 
    "SELECT deadlineID, taskID, activityInstanceID  INTO  :deadlineID,  :taskID,  :activityInstanceID  FROM WorkflowDeadline  WHERE (deadlineTime < :currentTime)   ORDER BY deadlineTime;"; 

  /**
   * The comparison is a strict less-than, so a deadline equal to currentTime is not returned until
   * a later scan. Rows come back oldest deadline first, which is the order callers receive them
   * in.
   */
  private final static DataAccess scanWorkflowDeadlinesDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineDetails.class,
      WorkflowDeadlineTimeKey.class, DataAccess.kNoArg2Class, "nsmulti",
      "WorkflowDeadline", "scanWorkflowDeadlines", false,
      scanWorkflowDeadlinesSQLString));

  /**
   * Returns the list of workflow deadlines whose deadline time is before the
   * given current time, ordered by deadline time.
   * 
   */
  @Override
  public void scanWorkflowDeadlines(
    final norvora.util.workflow.struct.WorkflowDeadlineTimeKey workflowDeadlineTimeKey,
    final ReadmultiOperation<norvora.util.workflow.struct.WorkflowDeadlineDetails> rmop)
    throws AppException, InformationalException {
    // The callback form streams each matching row to rmop rather than building a list, which keeps
    // memory flat when many deadlines have expired.
    scanWorkflowDeadlinesDataAccess.execute(null, workflowDeadlineTimeKey, rmop, false);
  }

  /**
   * This is a convenience form of the scan that collects every matching row into one list in
   * memory.
   */
  @Override
  public WorkflowDeadlineDetailsList scanWorkflowDeadlines(
    final norvora.util.workflow.struct.WorkflowDeadlineTimeKey workflowDeadlineTimeKey)
    throws AppException, InformationalException {
    // The list starts empty, so when no deadline is earlier than currentTime the caller gets an
    // empty list and not null.
    final WorkflowDeadlineDetailsList result = new WorkflowDeadlineDetailsList();

    // The 0 and false passed to StandardReadmultiOperation are its own settings; rows are appended
    // to result.dtls in deadlineTime order.
    scanWorkflowDeadlinesDataAccess.execute(null, workflowDeadlineTimeKey, new StandardReadmultiOperation(
      0, result.dtls, false), false);
    return result;
  }

  /**
   * This is a non-standard modify that writes only the suspended details, keyed by deadline key;
   * the rest of the row is left as it was.
   */
  private final static DataAccess modifySuspendedDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      WorkflowDeadlineKey.class, WorkflowDeadlineSuspendedDetails.class,
      "nsmodify", "WorkflowDeadline", "modifySuspended", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.modifySuspended", false),
      null, true, true));

  /**
   * Modifies the suspended details of a workflow deadline.
   * 
   */
  @Override
  public void modifySuspended(
    final norvora.util.workflow.struct.WorkflowDeadlineKey workflowDeadlineKey,
    final norvora.util.workflow.struct.WorkflowDeadlineSuspendedDetails workflowDeadlineSuspendedDetails)
    throws AppException, InformationalException {
    // Only the fields carried in WorkflowDeadlineSuspendedDetails are sent, so a full
    // WorkflowDeadlineDtls cannot be used here to change other columns.
    modifySuspendedDataAccess.execute(null, workflowDeadlineKey, workflowDeadlineSuspendedDetails);
  }

  /**
   * The task ID is used as the lookup key, and the nsread form returns a single row; this relies
   * on each task having at most one deadline.
   */
  private final static DataAccess readDeadlineIDAndTimeByTaskIDDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineIDAndTimeDetails.class,
      TaskIDKey.class, DataAccess.kNoArg2Class, "nsread", "WorkflowDeadline",
      "readDeadlineIDAndTimeByTaskID", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.readDeadlineIDAndTimeByTaskID",
          false), null, false));

  /**
   * Reads single row of workflowDeadlineIDAndTimeDetails.
   * <P>
   * Allows READ locks to be taken
   * 
   * Description: get details of deadline id and time from details of the task
   * to which the deadline is associated
   * 
   * 
   */
  @Override
  public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(
    final norvora.util.workflow.struct.TaskIDKey taskIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDAndTimeDetails result;
    // With a null indicator, a task with no deadline is reported by the data access layer rather
    // than returned as an empty result.
    result = (WorkflowDeadlineIDAndTimeDetails) readDeadlineIDAndTimeByTaskIDDataAccess.execute(null, taskIDKey, forUpdate);
    return result;
  }

  @Override
  public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.TaskIDKey taskIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDAndTimeDetails result;
    // Lets callers test whether a task has a deadline through the indicator, with an optional
    // update lock.
    result = (WorkflowDeadlineIDAndTimeDetails) readDeadlineIDAndTimeByTaskIDDataAccess.execute(nfIndicator, taskIDKey, forUpdate);
    return result;
  }

  /**
   * Reads single row of workflowDeadlineIDAndTimeDetails.
   * <P>
   * Note: NO locks taken
   * 
   * 
   * Description: get details of deadline id and time from details of the task
   * to which the deadline is associated
   * 
   * 
   */
  @Override
  public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(
    final norvora.util.workflow.struct.TaskIDKey taskIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDAndTimeDetails result;
    // The read by task ID without any lock.
    result = (WorkflowDeadlineIDAndTimeDetails) readDeadlineIDAndTimeByTaskIDDataAccess.execute(null, taskIDKey, false);
    return result;
  }

  @Override
  public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.TaskIDKey taskIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDAndTimeDetails result;
    // The unlocked read with a not-found indicator, for callers that only need to check whether a
    // deadline exists.
    result = (WorkflowDeadlineIDAndTimeDetails) readDeadlineIDAndTimeByTaskIDDataAccess.execute(nfIndicator, taskIDKey, false);
    return result;
  }

  /**
   * Returns only the deadline ID for a task. It is lighter than the full detail read when the
   * caller only needs the key to go on to modify or remove.
   */
  private final static DataAccess readDeadlineIDByTaskIDDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineIDDetails.class,
      TaskIDKey.class, DataAccess.kNoArg2Class, "nsread", "WorkflowDeadline",
      "readDeadlineIDByTaskID", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.readDeadlineIDByTaskID", false),
      null, false));

  /**
   * Reads single row of workflowDeadlineIDDetails.
   * <P>
   * Allows READ locks to be taken
   * 
   * Description: get details of deadline id from details of the task to which
   * the deadline is associated
   * 
   * 
   */
  @Override
  public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(
    final norvora.util.workflow.struct.TaskIDKey taskIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDDetails result;
    // A null indicator means a task without a deadline is reported by the data access layer, not
    // by a null result.
    result = (WorkflowDeadlineIDDetails) readDeadlineIDByTaskIDDataAccess.execute(null, taskIDKey, forUpdate);
    return result;
  }

  @Override
  public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.TaskIDKey taskIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDDetails result;
    // The indicator overload; the caller checks it before using the returned ID.
    result = (WorkflowDeadlineIDDetails) readDeadlineIDByTaskIDDataAccess.execute(nfIndicator, taskIDKey, forUpdate);
    return result;
  }

  /**
   * Reads single row of workflowDeadlineIDDetails.
   * <P>
   * Note: NO locks taken
   * 
   * 
   * Description: get details of deadline id from details of the task to which
   * the deadline is associated
   * 
   * 
   */
  @Override
  public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(
    final norvora.util.workflow.struct.TaskIDKey taskIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDDetails result;
    // No lock is taken, so the ID may refer to a row that has been removed by the time the caller
    // uses it.
    result = (WorkflowDeadlineIDDetails) readDeadlineIDByTaskIDDataAccess.execute(null, taskIDKey, false);
    return result;
  }

  @Override
  public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.TaskIDKey taskIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineIDDetails result;
    // The unlocked lookup with a not-found indicator.
    result = (WorkflowDeadlineIDDetails) readDeadlineIDByTaskIDDataAccess.execute(nfIndicator, taskIDKey, false);
    return result;
  }

  /**
   * <p>
   * This operation returns a single <b>WorkflowDeadlineDtls</b> structure.
   * </p>
   * 
   */
  private final static DataAccess readDeadlineDetailsByTaskIDDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineDtls.class,
      TaskIDKey.class, DataAccess.kNoArg2Class, "nsread", "WorkflowDeadline",
      "readDeadlineDetailsByTaskID", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.readDeadlineDetailsByTaskID",
          false), null, false));

  /**
   * Reads single row of workflowDeadline details.
   * <P>
   * Allows READ locks to be taken
   * 
   * Description: get details of deadline details for the task to which the
   * deadline is associated
   * 
   * 
   */
  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(
    final norvora.util.workflow.struct.TaskIDKey taskIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    // The full-row read by task ID; the lock flag decides whether the row is held for a later
    // modify.
    final WorkflowDeadlineDtls result;
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByTaskIDDataAccess.execute(null, taskIDKey, forUpdate);
    return result;
  }

  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.TaskIDKey taskIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // The same read, recording a missing record on the caller's indicator.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByTaskIDDataAccess.execute(nfIndicator, taskIDKey, forUpdate);
    return result;
  }

  /**
   * Reads single row of workflowDeadline details.
   * <P>
   * Note: NO locks taken
   * 
   * 
   * Description: get details of deadline details for the task to which the
   * deadline is associated
   * 
   * 
   */
  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(
    final norvora.util.workflow.struct.TaskIDKey taskIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // The unlocked full read by task ID.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByTaskIDDataAccess.execute(null, taskIDKey, false);
    return result;
  }

  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.TaskIDKey taskIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // The unlocked full read with an indicator.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByTaskIDDataAccess.execute(nfIndicator, taskIDKey, false);
    return result;
  }

  /**
   * The same single-row read keyed on the activity instance, for deadlines tied to an activity
   * rather than looked up by task.
   */
  private final static DataAccess readDeadlineDetailsByActivityInstanceIDDataAccess = DataAccessFactory
    .newInstance(new DatabaseMetaData(WorkflowDeadlineDtls.class,
      ActivityInstanceID.class, DataAccess.kNoArg2Class, "nsread",
      "WorkflowDeadline", "readDeadlineDetailsByActivityInstanceID",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.workflow.WorkflowDeadline.readDeadlineDetailsByActivityInstanceID",
          false), null, false));

  /**
   * Reads single row of workflowDeadline details.
   * <P>
   * Allows READ locks to be taken
   * 
   * Description: Read details of deadline for the activity instance.
   * 
   * 
   */
  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(
    final norvora.util.workflow.struct.ActivityInstanceID activityInstanceIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // A null indicator leaves reporting of an activity instance with no deadline to the data
    // access layer.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByActivityInstanceIDDataAccess.execute(null, activityInstanceIDKey, forUpdate);
    return result;
  }

  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.ActivityInstanceID activityInstanceIDKey,
    final boolean forUpdate)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // The indicator overload, with an optional lock.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByActivityInstanceIDDataAccess.execute(nfIndicator, activityInstanceIDKey, forUpdate);
    return result;
  }

  /**
   * Reads single row of workflowDeadline details.
   * <P>
   * Note: NO locks taken
   * 
   * 
   * Description: Read details of deadline for the activity instance.
   * 
   * 
   */
  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(
    final norvora.util.workflow.struct.ActivityInstanceID activityInstanceIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // The unlocked read by activity instance.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByActivityInstanceIDDataAccess.execute(null, activityInstanceIDKey, false);
    return result;
  }

  @Override
  public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(NotFoundIndicator nfIndicator,
    final norvora.util.workflow.struct.ActivityInstanceID activityInstanceIDKey)
    throws AppException, InformationalException {
    final WorkflowDeadlineDtls result;
    // The unlocked read with an indicator.
    result = (WorkflowDeadlineDtls) readDeadlineDetailsByActivityInstanceIDDataAccess.execute(nfIndicator, activityInstanceIDKey, false);
    return result;
  }

}
