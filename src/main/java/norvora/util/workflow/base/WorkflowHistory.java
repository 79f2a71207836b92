/*
 * Provides the data operations for workflow history records by passing each call to a prebuilt
 * DataAccess object held in a private static final field. Each field is built once, when the class
 * is initialised, from a DatabaseMetaData that names the result class, the key class, the
 * operation kind and the operation name, plus an audit flag read from Configuration with a default
 * of false. The methods forward their arguments to execute and add only defaults for arguments the
 * caller leaves out. Multi-row queries come in pairs: one streams rows into a caller-supplied
 * ReadmultiOperation, and the other collects them into a new WorkflowHistoryDtlsList.
 */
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
import norvora.util.workflow.struct.EventIDAndUserID;
import norvora.util.workflow.struct.HistoryEventCode;
import norvora.util.workflow.struct.ProcessInstanceIDAndEventTime;
import norvora.util.workflow.struct.ProcessInstanceIDAndUserID;
import norvora.util.workflow.struct.UserID;
import norvora.util.workflow.struct.WorkflowHistoryDtls;
import norvora.util.workflow.struct.WorkflowHistoryDtlsList;
import norvora.util.workflow.struct.WorkflowHistoryKey;
import norvora.util.workflow.struct.WorkflowHistoryReadmultiKey;

/**
 * <p>The API for managing WorkflowHistory data.</p>
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class WorkflowHistory implements norvora.util.workflow.intf.WorkflowHistory {

  // Operation data access object instances
  private final static DataAccess insert$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
          WorkflowHistoryDtls.class,
          DataAccess.kNoArg2Class,
          "insert",
          "WorkflowHistory",
          "insert",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.insert", false),
          null,
          false,
          true));

  /**
   * Sends the details as the only argument, with null in the first execute slot, matching the
   * WorkflowHistoryDtls argument class declared for insert$da.
   */
  @Override
  public void insert(
    WorkflowHistoryDtls details)
    throws AppException, InformationalException {
    insert$da.execute(null, details);
  }

  /**
   * The audit flag is read from its Configuration property only once, when the class loads, so
   * later changes to that property do not reach this field. Its result class is
   * WorkflowHistoryDtls, which is why every read overload casts execute's return to that type.
   */
  private final static DataAccess read$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          WorkflowHistoryKey.class,
          DataAccess.kNoArg2Class,
          "read",
          "WorkflowHistory",
          "read",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.read", false),
          null,
          false));

  /**
   * Reads the record for key, forwarding forUpdate unchanged and null for the not-found indicator.
   */
  @Override
  public WorkflowHistoryDtls read(
    WorkflowHistoryKey key,
    boolean forUpdate)
    throws AppException, InformationalException {
    // read the data
    return (WorkflowHistoryDtls)read$da.execute(null, key, forUpdate);
  }

  /**
   * Same lookup as the overload above, but the caller's NotFoundIndicator goes in the first
   * execute slot instead of null, so what happens on a miss is left to the DataAccess layer.
   */
  @Override
  public WorkflowHistoryDtls read(
    NotFoundIndicator nfIndicator,
    WorkflowHistoryKey key,
    boolean forUpdate)
    throws AppException, InformationalException {
    // read the data
    return (WorkflowHistoryDtls)read$da.execute(nfIndicator, key, forUpdate);
  }

  /**
   * Shorthand for read(key, false): no indicator, and forUpdate is fixed at false.
   */
  @Override
  public WorkflowHistoryDtls read(
    WorkflowHistoryKey key)
    throws AppException, InformationalException {
    // read the data
    return (WorkflowHistoryDtls)read$da.execute(null, key,
        false);
  }

  /**
   * Shorthand for read(nfIndicator, key, false): the indicator is forwarded and forUpdate is fixed
   * at false.
   */
  @Override
  public WorkflowHistoryDtls read(
    NotFoundIndicator nfIndicator,
    WorkflowHistoryKey key)
    throws AppException, InformationalException {
    // read the data
    return (WorkflowHistoryDtls)read$da.execute(nfIndicator, key,
        false);
  }

  /**
   * Declares the key as the first argument class and WorkflowHistoryDtls as the second, which sets
   * the order that modify must pass them in.
   */
  private final static DataAccess modify$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
          WorkflowHistoryKey.class,
          WorkflowHistoryDtls.class,
          "modify",
          "WorkflowHistory",
          "modify",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.modify", false),
          null,
          false,
          true));

  @Override
  public void modify(
    WorkflowHistoryKey key,
    WorkflowHistoryDtls details)
    throws AppException, InformationalException {
    // Key comes before details; swapping them would not match the argument classes declared for
    // modify$da.
    modify$da.execute(null, key, details);
  }

  /**
   * Key-only operation with no result class; like the others, its audit flag is fixed when the
   * class loads.
   */
  private final static DataAccess remove$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
          WorkflowHistoryKey.class,
          DataAccess.kNoArg2Class,
          "remove",
          "WorkflowHistory",
          "remove",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.remove", false),
          null,
          false));

  @Override
  public void remove(
    WorkflowHistoryKey key)
    throws AppException, InformationalException {
    // Removes by key only, with null in the indicator slot, so the caller passes no indicator
    // here.
    remove$da.execute(null, key);
  }

  /**
   * Multi-row read keyed by WorkflowHistoryReadmultiKey; it passes kNoOrderClause and
   * kNoWhereClause where the single-row operations pass null and false.
   */
  private final static DataAccess readmulti$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          WorkflowHistoryReadmultiKey.class,
          DataAccess.kNoArg2Class,
          "readmulti",
          "WorkflowHistory",
          "readmulti",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.readmulti", false),
          DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  @Override
  public void readmulti(
    WorkflowHistoryReadmultiKey rmkey,
    ReadmultiOperation<WorkflowHistoryDtls> rmop)
    throws AppException, InformationalException {
    // Rows go only to rmop. The trailing false is the same in every readmulti and search call in
    // this class.
    readmulti$da.execute(null, rmkey, rmop, false);
  }

  /**
   * Each call allocates its own list and wraps its dtls in a StandardReadmultiOperation, so
   * results from one call never appear in the list from another.
   */
  @Override
  public WorkflowHistoryDtlsList readmulti(
    WorkflowHistoryReadmultiKey rmkey)
    throws AppException, InformationalException {
    // allocate a result list
    WorkflowHistoryDtlsList result
      = new WorkflowHistoryDtlsList();
    // perform query populating result list
    readmulti$da.execute(null, rmkey,
      new StandardReadmultiOperation(0, result.dtls, false), false);
    // When nothing matches, the allocated list is still returned, never null.
    return result;
  }

  /**
   * Uses the operation kind nsreadmulti, unlike readmulti$da, with UserID as the key class and its
   * own searchByUser audit property.
   */
  private final static DataAccess searchByUser$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          UserID.class,
          DataAccess.kNoArg2Class,
          "nsreadmulti",
          "WorkflowHistory",
          "searchByUser",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.searchByUser", false),
          DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  @Override
  public void searchByUser(
    UserID userID,
    ReadmultiOperation<WorkflowHistoryDtls> rmop)
    throws AppException, InformationalException {
    // Passes userID and rmop straight through; nothing is returned.
    searchByUser$da.execute(null, userID, rmop, false);
  }

  /**
   * List form of searchByUser, built the same way as readmulti(rmkey): a new list, a
   * StandardReadmultiOperation over its dtls, and the same executor as the callback form.
   */
  @Override
  public WorkflowHistoryDtlsList searchByUser(
    UserID userID)
    throws AppException, InformationalException {
    // allocate a result list
    WorkflowHistoryDtlsList result
      = new WorkflowHistoryDtlsList();
    // perform query populating result list
    searchByUser$da.execute(null, userID,
      new StandardReadmultiOperation(0, result.dtls, false), false);
    // Returned even when no history rows match the user.
    return result;
  }

  /**
   * Same kind and clause settings as searchByUser$da; it differs only in key class, operation name
   * and audit property.
   */
  private final static DataAccess searchByEvent$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          HistoryEventCode.class,
          DataAccess.kNoArg2Class,
          "nsreadmulti",
          "WorkflowHistory",
          "searchByEvent",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.searchByEvent", false),
          DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  @Override
  public void searchByEvent(
    HistoryEventCode event,
    ReadmultiOperation<WorkflowHistoryDtls> rmop)
    throws AppException, InformationalException {
    // The HistoryEventCode is the only key argument, and the rows go to rmop.
    searchByEvent$da.execute(null, event, rmop, false);
  }

  /**
   * Fresh list per call, filled through the same searchByEvent$da as the callback form.
   */
  @Override
  public WorkflowHistoryDtlsList searchByEvent(
    HistoryEventCode event)
    throws AppException, InformationalException {
    // allocate a result list
    WorkflowHistoryDtlsList result
      = new WorkflowHistoryDtlsList();
    // perform query populating result list
    searchByEvent$da.execute(null, event,
      new StandardReadmultiOperation(0, result.dtls, false), false);
    return result;
  }

  /**
   * Process instance and user travel together in one ProcessInstanceIDAndUserID struct, since the
   * second argument class is kNoArg2Class and each query takes a single key.
   */
  private final static DataAccess searchByProcessInstanceIDAndUserID$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          ProcessInstanceIDAndUserID.class,
          DataAccess.kNoArg2Class,
          "nsreadmulti",
          "WorkflowHistory",
          "searchByProcessInstanceIDAndUserID",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.searchByProcessInstanceIDAndUserID", false),
          DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  @Override
  public void searchByProcessInstanceIDAndUserID(
    ProcessInstanceIDAndUserID processInstanceIDAndUserID,
    ReadmultiOperation<WorkflowHistoryDtls> rmop)
    throws AppException, InformationalException {
    // Forwards the combined key and rmop; rows reach the caller only through rmop.
    searchByProcessInstanceIDAndUserID$da.execute(null,
      processInstanceIDAndUserID, rmop, false);
  }

  /**
   * Collecting form of the search above; an empty result gives an empty list.
   */
  @Override
  public WorkflowHistoryDtlsList searchByProcessInstanceIDAndUserID(
    ProcessInstanceIDAndUserID processInstanceIDAndUserID)
    throws AppException, InformationalException {
    // allocate a result list
    WorkflowHistoryDtlsList result
      = new WorkflowHistoryDtlsList();
    // perform query populating result list
    searchByProcessInstanceIDAndUserID$da.execute(null,
      processInstanceIDAndUserID,
      new StandardReadmultiOperation(0, result.dtls, false), false);
    return result;
  }

  /**
   * Key class ProcessInstanceIDAndEventTime, again one struct for both fields and no order clause,
   * so any row order is left to the query behind this operation name.
   */
  private final static DataAccess searchByProcessInstanceIDAndEventTime$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          ProcessInstanceIDAndEventTime.class,
          DataAccess.kNoArg2Class,
          "nsreadmulti",
          "WorkflowHistory",
          "searchByProcessInstanceIDAndEventTime",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.searchByProcessInstanceIDAndEventTime", false),
          DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  @Override
  public void searchByProcessInstanceIDAndEventTime(
    ProcessInstanceIDAndEventTime processInstanceIDAndEventTime,
    ReadmultiOperation<WorkflowHistoryDtls> rmop)
    throws AppException, InformationalException {
    // Streams matches to rmop with the same trailing false as the other searches.
    searchByProcessInstanceIDAndEventTime$da.execute(null,
      processInstanceIDAndEventTime, rmop, false);
  }

  /**
   * Wraps the new list's dtls and runs the same executor as the callback form, so both forms
   * return the same rows.
   */
  @Override
  public WorkflowHistoryDtlsList searchByProcessInstanceIDAndEventTime(
    ProcessInstanceIDAndEventTime processInstanceIDAndEventTime)
    throws AppException, InformationalException {
    // allocate a result list
    WorkflowHistoryDtlsList result
      = new WorkflowHistoryDtlsList();
    // perform query populating result list
    searchByProcessInstanceIDAndEventTime$da.execute(null,
      processInstanceIDAndEventTime,
      new StandardReadmultiOperation(0, result.dtls, false), false);
    return result;
  }

  /**
   * Keyed by EventIDAndUserID; the operation name is searchByUserAndEvent even though the struct
   * lists the event first.
   */
  private final static DataAccess searchByUserAndEvent$da
    = DataAccessFactory.newInstance(
        new DatabaseMetaData(WorkflowHistoryDtls.class,
          EventIDAndUserID.class,
          DataAccess.kNoArg2Class,
          "nsreadmulti",
          "WorkflowHistory",
          "searchByUserAndEvent",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WorkflowHistory.searchByUserAndEvent", false),
          DataAccess.kNoOrderClause,
          DataAccess.kNoWhereClause));

  @Override
  public void searchByUserAndEvent(
    EventIDAndUserID eventIDAndUserID,
    ReadmultiOperation<WorkflowHistoryDtls> rmop)
    throws AppException, InformationalException {
    // The combined key is passed as is; no fields are checked or defaulted here.
    searchByUserAndEvent$da.execute(null, eventIDAndUserID, rmop, false);
  }

  /**
   * The last list-returning search; it follows the same allocate, wrap and execute steps as the
   * others.
   */
  @Override
  public WorkflowHistoryDtlsList searchByUserAndEvent(
    EventIDAndUserID eventIDAndUserID)
    throws AppException, InformationalException {
    // allocate a result list
    WorkflowHistoryDtlsList result
      = new WorkflowHistoryDtlsList();
    // perform query populating result list
    searchByUserAndEvent$da.execute(null, eventIDAndUserID,
      new StandardReadmultiOperation(0, result.dtls, false), false);
    // Never null; it holds only the rows the query produced.
    return result;
  }

}
