/*
 * Stores and queries activity-instance rows by handing each call to a DataAccess descriptor built
 * once, when the class loads, and held in a static final field that every instance shares. Each
 * public method forwards its key, and any details, to the matching descriptor and casts what comes
 * back. Read-style lookups come in four overloads that default the not-found indicator to null and
 * forUpdate to false. Most operations take their audit flag from a Configuration boolean named
 * after the operation, off by default. The compound-key lookup calls the subclass's preread hook
 * before its SQL runs.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityInstanceCompoundKey;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceDtlsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ActivityInstanceSummaryDetails;
import norvora.util.internal.workflow.struct.ActivityStatusDetails;
import norvora.util.internal.workflow.struct.ActivityVersionKey;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndStatusKey;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.TaskIDDetails;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.TaskKey;

/**
 * Abstract because subclasses must supply the preread hook for the compound-key lookup. Every
 * other interface method is implemented here by delegating to the static descriptors, so all
 * subclass instances share one descriptor per operation.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ActivityInstance
  implements
    norvora.util.internal.workflow.intf.ActivityInstance {

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#insert(ActivityInstanceDtls)
   */
  private static final DataAccess insertDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        DataAccess.kNoResultClass,
        ActivityInstanceDtls.class,
        DataAccess.kNoArg2Class, "insert", "ActivityInstance", "insert",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.insert",
            false), null, false, true));

  /**
   * The insert descriptor has no result class and no second argument. Its audit flag is read from
   * the property ending in ActivityInstance.insert once, when the static field is initialised, so
   * a later change to that property does not reach this descriptor.
   */
  @Override
  public void insert(ActivityInstanceDtls details)
    throws AppException, InformationalException {
    // No NotFoundIndicator is supplied, and null is passed in that first position for every write
    // method in this class.
    insertDataAccess.execute(null, details);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#modify(ActivityInstanceKey, ActivityInstanceDtls)
   */
  private static final DataAccess modifyDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        DataAccess.kNoResultClass,
        ActivityInstanceKey.class, ActivityInstanceDtls.class, "modify",
        "ActivityInstance", "modify", Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.modify",
            false), null, false, true));

  /**
   * Unlike the narrower setTaskID and setActivityInstanceStatusAndEndDate updates, this passes the
   * whole ActivityInstanceDtls as the second argument, under the plain modify operation type
   * rather than nsmodify.
   */
  @Override
  public void modify(ActivityInstanceKey key,
    ActivityInstanceDtls details) throws AppException, InformationalException {
    modifyDataAccess.execute(null, key, details);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#read(ActivityInstanceKey, boolean)
   */
  private static final DataAccess readDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ActivityInstanceDtls.class, ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "read", "ActivityInstance", "read",
        Configuration.getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.read",
          false), null, false));

  /**
   * All four read overloads share one descriptor; this form passes the caller's forUpdate flag
   * straight through, with a null indicator.
   */
  @Override
  public ActivityInstanceDtls read(ActivityInstanceKey key, boolean forUpdate)
    throws AppException, InformationalException {

    return (ActivityInstanceDtls) readDataAccess.execute(null, key, forUpdate);
  }

  /**
   * Identical to the overload above, except that the caller's NotFoundIndicator goes in as the
   * first execute argument in place of null.
   */
  @Override
  public ActivityInstanceDtls read(NotFoundIndicator nfIndicator,
    ActivityInstanceKey key, boolean forUpdate) throws AppException,
      InformationalException {

    return (ActivityInstanceDtls) readDataAccess.execute(nfIndicator, key, forUpdate);
  }

  /**
   * Convenience form: the indicator is fixed to null and forUpdate to false.
   */
  @Override
  public ActivityInstanceDtls read(ActivityInstanceKey key)
    throws AppException, InformationalException {

    return (ActivityInstanceDtls) readDataAccess.execute(null, key, false);
  }

  /**
   * Takes the caller's indicator but fixes forUpdate to false.
   */
  @Override
  public ActivityInstanceDtls read(NotFoundIndicator nfIndicator,
    ActivityInstanceKey key) throws AppException, InformationalException {

    // The cast matches the ActivityInstanceDtls result class given to the read descriptor;
    // changing that result class would make every read overload fail at run time with a
    // ClassCastException.
    return (ActivityInstanceDtls) readDataAccess.execute(nfIndicator, key, false);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#remove(ActivityInstanceKey)
   */
  private static final DataAccess removeDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        DataAccess.kNoResultClass,
        ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "remove", "ActivityInstance", "remove",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.remove",
            false), null, false));

  /**
   * The remove descriptor is built without the trailing true argument that the insert, modify and
   * nsmodify descriptors pass.
   */
  @Override
  public void remove(ActivityInstanceKey key)
    throws AppException, InformationalException {
    // Only the key is sent; the row is chosen by ActivityInstanceKey alone.
    removeDataAccess.execute(null, key);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#searchByProcessInstanceID(ProcessInstanceKey, ReadmultiOperation<ActivityInstanceDtls>)
   */
  private static final DataAccess searchByProcessInstanceIDDataAccess =
    DataAccessFactory
      .newInstance(
        new DatabaseMetaData(
          ActivityInstanceDtls.class,
          ProcessInstanceKey.class,
          DataAccess.kNoArg2Class, "readmulti", "ActivityInstance",
          "searchByProcessInstanceID", Configuration
            .getBooleanProperty(
              "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.searchByProcessInstanceID",
              false), "startDateTime",
          DataAccess.kNoWhereClause));

  /**
   * The descriptor for this search uses the readmulti type and passes "startDateTime" in the
   * order-clause position, where the status search passes kNoOrderClause, so rows reach the
   * caller's rmop in startDateTime order; it adds no extra where clause.
   */
  @Override
  public void searchByProcessInstanceID(ProcessInstanceKey key,
    ReadmultiOperation<ActivityInstanceDtls> rmop) throws AppException,
      InformationalException {

    // Each matching row is handed to the caller's rmop rather than collected here, so the caller
    // decides what to keep.
    searchByProcessInstanceIDDataAccess.execute(null, key, rmop, false);
  }

  /**
   * List form: wraps a new list's dtls collection in a StandardReadmultiOperation and returns that
   * list; when no activity instance belongs to the process, nothing is added to it.
   */
  @Override
  public ActivityInstanceDtlsList searchByProcessInstanceID(
    ProcessInstanceKey key) throws AppException, InformationalException {

    // The list is created before execute so the read operation can append each row into
    // result.dtls as it arrives.
    final ActivityInstanceDtlsList result = new ActivityInstanceDtlsList();
    searchByProcessInstanceIDDataAccess.execute(null, key,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    return result;
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#searchByProcessInstanceIDAndStatus(ProcessInstanceIDAndStatusKey, ReadmultiOperation<ActivityInstanceDtls>)
   */
  private static final DataAccess searchByProcessInstanceIDAndStatusDataAccess =
    DataAccessFactory
      .newInstance(
        new DatabaseMetaData(
          ActivityInstanceDtls.class,
          ProcessInstanceIDAndStatusKey.class,
          DataAccess.kNoArg2Class, "readmulti", "ActivityInstance",
          "searchByProcessInstanceIDAndStatus", Configuration
            .getBooleanProperty(
              "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.searchByProcessInstanceIDAndStatus",
              false), DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  /**
   * The key carries both the process instance ID and the status, and the descriptor has no order
   * clause, so rows come in whatever order the query yields them.
   */
  @Override
  public void searchByProcessInstanceIDAndStatus(
    ProcessInstanceIDAndStatusKey key,
    ReadmultiOperation<ActivityInstanceDtls> rmop) throws AppException,
      InformationalException {

    searchByProcessInstanceIDAndStatusDataAccess.execute(null, key, rmop, false);
  }

  /**
   * Mirrors the process-only list form, with the status added to the key.
   */
  @Override
  public ActivityInstanceDtlsList searchByProcessInstanceIDAndStatus(
    ProcessInstanceIDAndStatusKey key) throws AppException,
      InformationalException {

    final ActivityInstanceDtlsList result = new ActivityInstanceDtlsList();
    // Rows are gathered into result.dtls through a StandardReadmultiOperation set up exactly as in
    // searchByProcessInstanceID.
    searchByProcessInstanceIDAndStatusDataAccess.execute(null, key,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    return result;
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#setActivityInstanceStatusAndEndDate(ActivityInstanceKey, ActivityStatusDetails)
   */
  private static final DataAccess setActivityInstanceStatusAndEndDateDataAccess =
    DataAccessFactory
      .newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass,
          ActivityInstanceKey.class,
          ActivityStatusDetails.class,
          "nsmodify",
          "ActivityInstance",
          "setActivityInstanceStatusAndEndDate",
          Configuration
            .getBooleanProperty(
              "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.setActivityInstanceStatusAndEndDate",
              false), null, false, true));

  /**
   * Uses nsmodify with ActivityStatusDetails as the second argument, so only the values carried by
   * that struct are supplied, whereas modify takes the full details.
   */
  @Override
  public void setActivityInstanceStatusAndEndDate(
    ActivityInstanceKey activityInstanceKey,
    ActivityStatusDetails activityStatusDetails) throws AppException,
      InformationalException {
    setActivityInstanceStatusAndEndDateDataAccess.execute(null,
      activityInstanceKey, activityStatusDetails);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#readByTaskID(TaskKey, boolean)
   */
  private static final DataAccess readByTaskIDDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ActivityInstanceDtls.class,
        TaskKey.class,
        DataAccess.kNoArg2Class, "nsread", "ActivityInstance",
        "readByTaskID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.readByTaskID",
            false), null, false));

  /**
   * Finds the activity instance that owns a task, through an nsread descriptor keyed by TaskKey,
   * and returns its full details.
   */
  @Override
  public ActivityInstanceDtls readByTaskID(TaskKey taskKey, boolean forUpdate)
    throws AppException, InformationalException {

    return (ActivityInstanceDtls) readByTaskIDDataAccess.execute(null, taskKey,
        forUpdate);
  }

  /**
   * Same as above, but with the caller's not-found indicator in place of null.
   */
  @Override
  public ActivityInstanceDtls readByTaskID(NotFoundIndicator nfIndicator,
    TaskKey taskKey, boolean forUpdate) throws AppException,
      InformationalException {

    return (ActivityInstanceDtls) readByTaskIDDataAccess.execute(nfIndicator, taskKey,
        forUpdate);
  }

  /**
   * forUpdate fixed to false, indicator null.
   */
  @Override
  public ActivityInstanceDtls readByTaskID(TaskKey taskKey)
    throws AppException, InformationalException {

    return (ActivityInstanceDtls) readByTaskIDDataAccess.execute(null, taskKey, false);
  }

  /**
   * Caller's indicator, with forUpdate fixed to false.
   */
  @Override
  public ActivityInstanceDtls readByTaskID(NotFoundIndicator nfIndicator,
    TaskKey taskKey) throws AppException, InformationalException {

    return (ActivityInstanceDtls) readByTaskIDDataAccess.execute(nfIndicator, taskKey,
        false);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#setTaskID(ActivityInstanceKey, TaskKey)
   */
  private static final DataAccess setTaskIDDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        DataAccess.kNoResultClass,
        ActivityInstanceKey.class,
        TaskKey.class,
        "nsmodify",
        "ActivityInstance",
        "setTaskID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.setTaskID",
            false), null, false, true));

  /**
   * Writes a task ID onto an existing activity instance: the first argument picks the row and the
   * TaskKey supplies the value, under nsmodify.
   */
  @Override
  public void setTaskID(ActivityInstanceKey activityInstanceKey,
    TaskKey taskDetails) throws AppException, InformationalException {
    setTaskIDDataAccess.execute(null, activityInstanceKey, taskDetails);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#getActivityVersionDetailsByTaskID(TaskKey)
   */
  private static final String getActivityVersionDetailsByTaskIDSQLString =
    "SELECT "
      + "p.processID, "
      + "p.processVersion, "
      + "a.activityID "
      + " INTO "
      + ":processID, "
      + ":processVersion, "
      + ":activityID "
      + " FROM "
      + "ProcessInstance p, "
      + "ActivityInstance a "
      + " WHERE "
      + "    a.taskID = :taskID and "
      + "p.processInstanceID = a.processInstanceID;";

  /**
   * Built from the explicit SQL above instead of a Configuration-driven flag: the audit argument
   * is literal false, so no property turns auditing on for this query. The SQL string is a
   * compile-time constant, so declaration order does not matter here.
   */
  private static final DataAccess getActivityVersionDetailsByTaskIDDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      ActivityVersionKey.class, TaskKey.class, DataAccess.kNoArg2Class, "ns",
      "ActivityInstance", "getActivityVersionDetailsByTaskID", false,
      getActivityVersionDetailsByTaskIDSQLString));

  /**
   * In one query, joins ProcessInstance to ActivityInstance on processInstanceID, keeps the row
   * whose taskID equals :taskID, and returns the process ID, the process version and the activity
   * ID as an ActivityVersionKey.
   */
  @Override
  public ActivityVersionKey getActivityVersionDetailsByTaskID(TaskKey taskKey)
    throws AppException, InformationalException {

    // No indicator and no forUpdate flag are passed; this descriptor's execute takes only the task
    // key.
    return (ActivityVersionKey) getActivityVersionDetailsByTaskIDDataAccess.execute(
        null, taskKey);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#readActivityInstanceByTaskID(TaskKey, boolean)
   */
  private static final DataAccess readActivityInstanceByTaskIDDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      ActivityInstanceSummaryDetails.class, TaskKey.class,
      DataAccess.kNoArg2Class, "nsread", "ActivityInstance",
      "readActivityInstanceByTaskID", Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.readActivityInstanceByTaskID",
        false), null, false));

  /**
   * Same TaskKey lookup as readByTaskID, but the result class is ActivityInstanceSummaryDetails
   * rather than the full details struct.
   */
  @Override
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    TaskKey taskID, boolean forUpdate) throws AppException,
      InformationalException {

    return (ActivityInstanceSummaryDetails) readActivityInstanceByTaskIDDataAccess.execute(
        null, taskID, forUpdate);
  }

  /**
   * Caller's indicator passed through; forUpdate as given.
   */
  @Override
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    NotFoundIndicator nfIndicator, TaskKey taskID, boolean forUpdate)
      throws AppException, InformationalException {

    return (ActivityInstanceSummaryDetails) readActivityInstanceByTaskIDDataAccess.execute(
        nfIndicator, taskID, forUpdate);
  }

  /**
   * forUpdate fixed to false, indicator null.
   */
  @Override
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    TaskKey taskID) throws AppException, InformationalException {

    return (ActivityInstanceSummaryDetails) readActivityInstanceByTaskIDDataAccess.execute(
        null, taskID, false);
  }

  /**
   * Caller's indicator, forUpdate false.
   */
  @Override
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    NotFoundIndicator nfIndicator, TaskKey taskID) throws AppException,
      InformationalException {

    return (ActivityInstanceSummaryDetails) readActivityInstanceByTaskIDDataAccess.execute(
        nfIndicator, taskID, false);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#getTaskID(ActivityInstanceKey, boolean)
   */
  private static final DataAccess getTaskIDDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        TaskIDDetails.class,
        ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "nsread", "ActivityInstance", "getTaskID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.getTaskID",
            false), null, false));

  /**
   * Works the other way round from readByTaskID: goes from an activity instance key to the
   * TaskIDDetails stored on that row.
   */
  @Override
  public TaskIDDetails getTaskID(ActivityInstanceKey activityInstanceKey,
    boolean forUpdate) throws AppException, InformationalException {

    return (TaskIDDetails) getTaskIDDataAccess.execute(null, activityInstanceKey,
        forUpdate);
  }

  /**
   * Caller's indicator passed through; forUpdate as given.
   */
  @Override
  public TaskIDDetails getTaskID(NotFoundIndicator nfIndicator,
    ActivityInstanceKey activityInstanceKey, boolean forUpdate)
      throws AppException, InformationalException {

    return (TaskIDDetails) getTaskIDDataAccess.execute(nfIndicator,
        activityInstanceKey, forUpdate);
  }

  /**
   * forUpdate fixed to false, indicator null.
   */
  @Override
  public TaskIDDetails getTaskID(ActivityInstanceKey activityInstanceKey)
    throws AppException, InformationalException {

    return (TaskIDDetails) getTaskIDDataAccess.execute(null, activityInstanceKey,
        false);
  }

  /**
   * Caller's indicator, forUpdate false.
   */
  @Override
  public TaskIDDetails getTaskID(NotFoundIndicator nfIndicator,
    ActivityInstanceKey activityInstanceKey) throws AppException,
      InformationalException {

    return (TaskIDDetails) getTaskIDDataAccess.execute(nfIndicator,
        activityInstanceKey, false);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#readIterationID(ActivityInstanceKey, boolean)
   */
  private static final DataAccess readIterationIDDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        IterationKey.class,
        ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "nsread", "ActivityInstance",
        "readIterationID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityInstance.readIterationID",
            false), null, false));

  /**
   * Returns only the IterationKey of the given activity instance, through its own nsread
   * descriptor.
   */
  @Override
  public IterationKey readIterationID(
    ActivityInstanceKey activityInstanceKey, boolean forUpdate)
    throws AppException, InformationalException {

    return (IterationKey) readIterationIDDataAccess.execute(null, activityInstanceKey,
        forUpdate);
  }

  /**
   * Caller's indicator passed through; forUpdate as given.
   */
  @Override
  public IterationKey readIterationID(NotFoundIndicator nfIndicator,
    ActivityInstanceKey activityInstanceKey, boolean forUpdate)
      throws AppException, InformationalException {

    return (IterationKey) readIterationIDDataAccess.execute(nfIndicator,
        activityInstanceKey, forUpdate);
  }

  /**
   * forUpdate fixed to false, indicator null.
   */
  @Override
  public IterationKey readIterationID(ActivityInstanceKey activityInstanceKey)
    throws AppException, InformationalException {

    return (IterationKey) readIterationIDDataAccess.execute(null, activityInstanceKey,
        false);
  }

  /**
   * Caller's indicator, forUpdate false.
   */
  @Override
  public IterationKey readIterationID(NotFoundIndicator nfIndicator,
    ActivityInstanceKey activityInstanceKey) throws AppException,
      InformationalException {

    return (IterationKey) readIterationIDDataAccess.execute(nfIndicator,
        activityInstanceKey, false);
  }

  /**
   * User-modifiable implementation of the preread operation.
   * <p>
   * This method is called immediately before the data access object is used to execute the SQL.
   *
   * @param activityInstanceCompoundKey
   *          The key of the record to be read.
   */
  protected abstract void prereadByActivityInstanceCompoundKey(
    ActivityInstanceCompoundKey activityInstanceCompoundKey)
    throws AppException, InformationalException;

  /**
   * @see norvora.util.internal.workflow.intf.ActivityInstance#readByActivityInstanceCompoundKey(ActivityInstanceCompoundKey)
   */
  private static final String[] readByActivityInstanceCompoundKeySQLStringArray =
    { "SELECT ActivityInstance.activityInstanceID INTO "
        + ":activityInstanceID FROM "
        + "ActivityInstance WHERE (ActivityInstance.processInstanceID = :processInstanceID AND "
        + "ActivityInstance.activityID = :activityID AND "
        + "(ActivityInstance.iterationID = :iterationID OR :iterationIDIsNull <> \'0\'));",
      "SELECT ActivityInstance.activityInstanceID INTO "
        + ":activityInstanceID FROM "
        + "ActivityInstance WHERE (ActivityInstance.processInstanceID = :processInstanceID AND "
        + "ActivityInstance.activityID = :activityID AND "
        + "(ActivityInstance.iterationID = :iterationID OR :iterationIDIsNull <> \'0\')); ",
      "SELECT ActivityInstance.activityInstanceID INTO "
        + ":activityInstanceID FROM "
        + "ActivityInstance WHERE (ActivityInstance.processInstanceID = :processInstanceID AND "
        + "ActivityInstance.activityID = :activityID AND "
        + "(ActivityInstance.iterationID = :iterationID OR :iterationIDIsNull <> \'0\')); " };

  /**
   * Chooses one of the three SQL texts by DataAccessFactory.getIndexOfSQLString(); the three texts
   * differ only in trailing whitespace. An index outside 0 to 2 makes class initialisation fail
   * with ArrayIndexOutOfBoundsException. This field must stay below the array: static fields are
   * initialised in textual order, and the array is not a constant, so moving this line above it
   * would index a null array.
   */
  private static final String readByActivityInstanceCompoundKeySQLString =
    readByActivityInstanceCompoundKeySQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * Must follow the string field for the same ordering reason. The query returns
   * activityInstanceID for a processInstanceID, an activityID and an iteration. With
   * :iterationIDIsNull '0' and :iterationID 3, only iteration 3 matches; with any other flag value
   * the OR is true for every row, so any iteration of that activity in that process matches.
   */
  private static final DataAccess readByActivityInstanceCompoundKeyDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      ActivityInstanceKey.class,
      ActivityInstanceCompoundKey.class,
      DataAccess.kNoArg2Class, "ns", "ActivityInstance",
      "readByActivityInstanceCompoundKey", false,
      readByActivityInstanceCompoundKeySQLString));

  /**
   * The hook receives the very object that is then passed to execute, so any field it sets is what
   * the query binds.
   */
  @Override
  public ActivityInstanceKey readByActivityInstanceCompoundKey(
    ActivityInstanceCompoundKey activityInstanceCompoundKey)
    throws AppException, InformationalException {

    // Runs before execute; if the hook throws, the read stops before any SQL is issued.
    prereadByActivityInstanceCompoundKey(activityInstanceCompoundKey);

    return (ActivityInstanceKey) readByActivityInstanceCompoundKeyDataAccess.execute(
        null, activityInstanceCompoundKey);
  }

}
