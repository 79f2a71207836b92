/*
 * Provides data access for BizObjAssociation records: insert, four read overloads, modify, modify
 * of the business object ID, remove, searches by task ID and by business object type and ID, and a
 * count of open tasks linked to one business object. Each operation owns a static DataAccess
 * handle, built once at class load from a DatabaseMetaData naming its result class, argument
 * classes, operation kind and operation name. Each method only picks its handle and calls execute.
 * Audit flags are read from Configuration when the class loads, so a property changed later does
 * not reach these handles.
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
import norvora.util.workflow.struct.BizObjAssociationDtls;
import norvora.util.workflow.struct.BizObjAssociationKey;
import norvora.util.workflow.struct.BizObjectID;

/**
 * Abstract, yet each method shown here is concrete and delegates to one of the static handles
 * below.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class BizObjAssociation implements
  norvora.util.workflow.intf.BizObjAssociation {

  /**
   * The insert audit flag comes from its own property key and is false when that property is
   * unset; the other configurable handles follow the same pattern with their own keys.
   */
  private static final DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
    BizObjAssociationDtls.class, DataAccess.kNoArg2Class, "insert",
    "BizObjAssociation", "insert",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.insert",
      false), null, false, true));

  @Override
  public void insert(norvora.util.workflow.struct.BizObjAssociationDtls details)
    throws AppException, InformationalException {
    // The leading null fills the slot that the read overloads use for a not-found indicator.
    insert$da.execute(null, details);

  }

  private static final DataAccess searchByTaskID$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(norvora.util.workflow.struct.BizObjAssociationDtls.class,
    norvora.util.workflow.struct.TaskKey.class, DataAccess.kNoArg2Class,
    "readmulti", "BizObjAssociation", "searchByTaskID",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.searchByTaskID",
      false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   *
   * @param rmop
   *          Used to return the search results iteratively.
   */
  @Override
  public void searchByTaskID(
    norvora.util.workflow.struct.TaskKey taskKey,
    ReadmultiOperation<norvora.util.workflow.struct.BizObjAssociationDtls> rmop)
      throws AppException, InformationalException {
    // Streams each row to the caller's rmop instead of building a list; the list-returning
    // overload below reuses the same handle.
    searchByTaskID$da.execute(null, taskKey, rmop, false);

  }

  @Override
  public norvora.util.workflow.struct.BizObjAssociationDtlsList searchByTaskID(
    norvora.util.workflow.struct.TaskKey taskKey)
    throws AppException, InformationalException {
    // The result object is created here, so the method never returns null, even when the search
    // finds nothing.
    norvora.util.workflow.struct.BizObjAssociationDtlsList result = new norvora.util.workflow.struct.BizObjAssociationDtlsList();
    // Hands result.dtls to a StandardReadmultiOperation so that the returned list holds whatever
    // the search gathered.
    searchByTaskID$da.execute(null, taskKey,
      new StandardReadmultiOperation(
        0, result.dtls, false), false);
    return result;
  }

  /**
   * Same shape as the task search, but it returns BizObjAssocSearchDetails, takes a type-and-ID
   * key and is registered as an "nsreadmulti" operation.
   */
  private static final DataAccess searchByBizObjectTypeAndID$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
    norvora.util.workflow.struct.BizObjAssocSearchDetails.class,
    norvora.util.workflow.struct.BizObjectTypeKey.class,
    DataAccess.kNoArg2Class, "nsreadmulti", "BizObjAssociation",
    "searchByBizObjectTypeAndID",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.searchByBizObjectTypeAndID",
      false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   *
   * @param rmop
   *          Used to return the search results iteratively.
   */
  @Override
  public void searchByBizObjectTypeAndID(
    norvora.util.workflow.struct.BizObjectTypeKey bizObjectTypeKey,
    ReadmultiOperation<norvora.util.workflow.struct.BizObjAssocSearchDetails> rmop)
      throws AppException, InformationalException {
    searchByBizObjectTypeAndID$da.execute(null, bizObjectTypeKey, rmop, false);

  }

  @Override
  public norvora.util.workflow.struct.BizObjAssocSearchDetailsList searchByBizObjectTypeAndID(
    norvora.util.workflow.struct.BizObjectTypeKey bizObjectTypeKey)
    throws AppException, InformationalException {
    norvora.util.workflow.struct.BizObjAssocSearchDetailsList result = new norvora.util.workflow.struct.BizObjAssocSearchDetailsList();
    // Collects into result.dtls in the same way as the list form of searchByTaskID.
    searchByBizObjectTypeAndID$da.execute(null, bizObjectTypeKey,
      new StandardReadmultiOperation(
        0, result.dtls, false), false);
    return result;
  }

  /**
   * One handle serves all four read overloads, so they differ only in the indicator and forUpdate
   * values they pass.
   */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(BizObjAssociationDtls.class,
    BizObjAssociationKey.class, DataAccess.kNoArg2Class, "read",
    "BizObjAssociation", "read",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.read",
      false), null, false));

  /**
   *
   * @param forUpdate
   *          Indicates if the record is being read for update or not.
   */
  @Override
  public BizObjAssociationDtls read(BizObjAssociationKey key, boolean forUpdate)
    throws AppException, InformationalException {
    // No indicator is supplied here; forUpdate is passed through as given.
    return (BizObjAssociationDtls) read$da.execute(null,
      key, forUpdate);
  }

  /**
   *
   * @param nfIndicator
   *          indicating if Not Found status is treated as a problem
   * @param forUpdate
   *          Indicates if the record is being read for update or not.
   */
  @Override
  public BizObjAssociationDtls read(NotFoundIndicator nfIndicator,
    BizObjAssociationKey key, boolean forUpdate)
    throws AppException, InformationalException {
    // The caller's indicator is passed through, together with the caller's forUpdate choice.
    return (BizObjAssociationDtls) read$da.execute(
      nfIndicator, key, forUpdate);
  }

  @Override
  public BizObjAssociationDtls read(BizObjAssociationKey key)
    throws AppException, InformationalException {
    // forUpdate defaults to false, so this form never requests a read for update.
    return (BizObjAssociationDtls) read$da.execute(null,
      key, false);
  }

  /**
   *
   * @param nfIndicator
   *          indicating if Not Found status is treated as a problem
   */
  @Override
  public BizObjAssociationDtls read(NotFoundIndicator nfIndicator,
    BizObjAssociationKey key) throws AppException, InformationalException {
    // Uses the same false default as the two-argument form, but keeps the caller's indicator.
    return (BizObjAssociationDtls) read$da.execute(
      nfIndicator, key, false);
  }

  /**
   * Modify takes the key as its first argument and the full details record as its second.
   */
  private static final DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
    BizObjAssociationKey.class, BizObjAssociationDtls.class, "modify",
    "BizObjAssociation", "modify",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.modify",
      false), null, false, true));

  @Override
  public void modify(BizObjAssociationKey key, BizObjAssociationDtls details)
    throws AppException, InformationalException {
    modify$da.execute(null, key, details);

  }

  /**
   * The second argument type is BizObjectID alone, so callers can change a record's business
   * object ID without supplying its other fields.
   */
  private static final DataAccess modifyBusinessObjectID$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
    BizObjAssociationKey.class, BizObjectID.class, "nsmodify",
    "BizObjAssociation", "modifyBusinessObjectID",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.modifyBusinessObjectID",
      false), null, false, true));

  @Override
  public void modifyBusinessObjectID(BizObjAssociationKey key,
    norvora.util.workflow.struct.BizObjectID bizObjectID)
    throws AppException, InformationalException {
    modifyBusinessObjectID$da.execute(null, key, bizObjectID);

  }

  /**
   * The remove audit flag has its own property key, which defaults to false.
   */
  private static final DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
    BizObjAssociationKey.class, DataAccess.kNoArg2Class, "remove",
    "BizObjAssociation", "remove",
    Configuration.getBooleanProperty(
      "norvora.audit.audittrail.norvora.util.workflow.BizObjAssociation.remove",
      false), null, false));

  @Override
  public void remove(BizObjAssociationKey key)
    throws AppException, InformationalException {
    remove$da.execute(null, key);

  }

  /**
   * Counts tasks joined to associations on taskID when the association matches the given business
   * object type and ID and the task status equals neither ignore status. For example, take three
   * linked tasks in completed, closed and open status, with the two ignore placeholders bound to
   * the completed and closed values: the count is 1. Under SQL rules a NULL status fails both <>
   * tests, so such tasks are not counted either.
   */
  private static final String countOpenTasksByBizObjectTypeAndID$SQLString = "SELECT count(*)    INTO :count  FROM TASK t, BizObjAssociation b     WHERE b.bizObjectType = :bizObjectType    AND b.bizObjectID = :bizObjectID    AND b.taskID = t.taskID    AND t.status <> :completedTaskStatusToIgnore    AND t.status <> :closedTaskStatusToIgnore;";

  /**
   * Unlike the other handles, auditing here is the literal false rather than a Configuration
   * property, and the statement text is given directly.
   */
  private static final DataAccess countOpenTasksByBizObjectTypeAndID$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(norvora.util.workflow.struct.TaskCount.class,
    norvora.util.workflow.struct.BizObjAssocCountOpenTasksKey.class,
    DataAccess.kNoArg2Class, "ns", "BizObjAssociation",
    "countOpenTasksByBizObjectTypeAndID", false,
    countOpenTasksByBizObjectTypeAndID$SQLString));

  /**
   *
   * @param key
   *          the business object type and object ID of the business object
   *          associated with the returned counts
   * @return a count of the open (non-closed and non-completed) tasks for the
   *         specified business object type and ID
   */
  @Override
  public norvora.util.workflow.struct.TaskCount countOpenTasksByBizObjectTypeAndID(
    norvora.util.workflow.struct.BizObjAssocCountOpenTasksKey key)
    throws AppException, InformationalException {
    // The result is cast to TaskCount, the result class named in this handle's metadata.
    return (norvora.util.workflow.struct.TaskCount) countOpenTasksByBizObjectTypeAndID$da.execute(
      null, key);
  }
}
