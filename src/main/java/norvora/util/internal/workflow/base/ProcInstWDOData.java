package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcInstIDAndWDONameKey;
import norvora.util.internal.workflow.struct.ProcInstOverflowInd;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtlsList;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.internal.workflow.struct.ProcInstWDOName;
import norvora.util.internal.workflow.struct.ProcInstWDONameList;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetails;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.ValueList;

/**
 *   This entity represents a ProcInstWDOData business Entity. It is used to
 *   persist process instance snapshots. Its job is to store information about
 *   process instances and the WDO that associated with them.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcInstWDOData implements
  norvora.util.internal.workflow.intf.ProcInstWDOData {

  protected abstract void postinsert(ProcInstWDODataDtls details)
    throws AppException, InformationalException;

  protected abstract void preinsert(ProcInstWDODataDtls details)
    throws AppException, InformationalException;

  private final static DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcInstWDODataDtls.class, DataAccess.kNoArg2Class, "insert",
      "ProcInstWDOData", "insert",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.insert"
            ,
        false), null, true, true));

  /**
   * A method to insert the record identified by <code>details</code>. The keys
   * of the record to be created are contained in the <code>details</code>
   * object. It is the responsibility of the caller to ensure that these keys do
   * not duplicate an existing record.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void insert(final ProcInstWDODataDtls details) throws AppException,
      InformationalException {

    // The pre hook runs before the row is written and the post hook only after the write succeeds.
    // If the insert throws, postinsert is never called.
    preinsert(details);
    insert$da.execute(null, details);
    postinsert(details);

  }

  protected abstract void postread(ProcInstWDODataKey key,
    ProcInstWDODataDtls details) throws AppException, InformationalException;

  private final static DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcInstWDODataDtls.class, ProcInstWDODataKey.class,
      DataAccess.kNoArg2Class, "read", "ProcInstWDOData", "read",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.read"
            ,
        false), null, false));

  /**
   * A method to read the record identified by <code>key</code>.
   *
   * <p>
   * An informational message is used to report the read failure.
   * </p>
   *
   * @return The read record.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDODataDtls read(final ProcInstWDODataKey key,
      final boolean forUpdate) throws AppException, InformationalException {

    final ProcInstWDODataDtls result = (ProcInstWDODataDtls) read$da.execute(
      null, key, forUpdate);

    // postread is called even when the not-found indicator variant returns null, so
    // implementations must accept a null result.
    postread(key, result);

    return result;

  }

  /**
   * A method to read the record identified by <code>key</code>.
   * <p>
   * <code>notFoundIndicator</code> should be declared with a scope that extends
   * beyond the method call and tested after the method call has completed. No
   * message will be reported in the event that the record is not found.
   * </p>
   *
   *
   * @return The read record or <code>null</code> if not found.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDODataDtls read(final NotFoundIndicator nfIndicator,
      final ProcInstWDODataKey key, final boolean forUpdate)
      throws AppException, InformationalException {

    final ProcInstWDODataDtls result = (ProcInstWDODataDtls) read$da.execute(
      nfIndicator, key, forUpdate);

    // On a missing record result is null here, and postread still receives it.
    postread(key, result);

    return result;

  }

  /**
   * A method to read the record identified by <code>key</code>. The record is
   * not locked.
   *
   * <p>
   * An informational message is used to report the read failure.
   * </p>
   *
   * @return The read record.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDODataDtls read(final ProcInstWDODataKey key)
      throws AppException, InformationalException {

    final ProcInstWDODataDtls result = (ProcInstWDODataDtls) read$da.execute(
      null, key, false);

    postread(key, result);

    return result;

  }

  /**
   * A method to read the record identified by <code>key</code>. The record is
   * not locked.
   * <p>
   * <code>notFoundIndicator</code> should be declared with a scope that extends
   * beyond the method call and tested after the method call has completed. No
   * message will be reported in the event that the record is not found.
   * </p>
   *
   * @return The read record or <code>null</code> if not found.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDODataDtls read(final NotFoundIndicator nfIndicator,
      final ProcInstWDODataKey key) throws AppException,
      InformationalException {

    final ProcInstWDODataDtls result = (ProcInstWDODataDtls) read$da.execute(
      nfIndicator, key, false);

    // The post hook runs even when the record was not found and result is null.
    postread(key, result);

    return result;

  }

  protected abstract void premodify(ProcInstWDODataKey key,
    ProcInstWDODataDtls details) throws AppException, InformationalException;

  private final static DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcInstWDODataDtls.class, ProcInstWDODataKey.class,
      ProcInstWDODataDtls.class, "modify", "ProcInstWDOData", "modify",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.modify"
            ,
        false), null, true, true));

  /**
   * A method to modify the record identified by <code>key</code>. The fields of
   * the record will be updated based on the contents of the
   * <code>details</code> object.
   *
   * <p>
   * This method does not do any type of short-circuiting to avoid a database
   * update if the all of the columns are already set to the values in
   * <code>details</code>.
   * </p>
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void modify(final ProcInstWDODataKey key,
      final ProcInstWDODataDtls details) throws AppException,
      InformationalException {

    // There is no post hook for modify; only premodify can inspect or change details before the
    // update is issued.
    premodify(key, details);

    modify$da.execute(null, key, details);

  }

  protected abstract void preremove(ProcInstWDODataKey key)
    throws AppException, InformationalException;

  private final static DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass, ProcInstWDODataKey.class,
      DataAccess.kNoArg2Class, "remove", "ProcInstWDOData", "remove",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.remove"
            ,
        false), null, false));

  /**
   * A method to remove the record identified by <code>key</code>.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void remove(final ProcInstWDODataKey key) throws AppException,
      InformationalException {

    // preremove runs before the delete, while the record still exists.
    preremove(key);
    remove$da.execute(null, key);

  }

  protected abstract void postgetAllWDODataForOneProcessInstance(
    ProcessInstanceKey processInstanceKey, ProcInstWDOSnapshotDetailsList result)
    throws AppException, InformationalException;

  private final static DataAccess getAllWDODataForOneProcessInstance$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcInstWDOSnapshotDetails.class,
      ProcessInstanceKey.class, DataAccess.kNoArg2Class, "nsreadmulti",
      "ProcInstWDOData", "getAllWDODataForOneProcessInstance",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.getAllWDODataForOneProcessInstance"
            ,
        false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * A read multi method to get all the WDO instance data for one process
   * instance.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void getAllWDODataForOneProcessInstance(
    final ProcessInstanceKey processInstanceKey,
    final ReadmultiOperation<ProcInstWDOSnapshotDetails> rmop)
    throws AppException, InformationalException {

    // The caller's operation receives the rows first, then they are copied into a list for the
    // post hook.
    getAllWDODataForOneProcessInstance$da.execute(null, processInstanceKey,
      rmop, false);

    // This cast assumes the caller passed a StandardReadmultiOperation; any other
    // ReadmultiOperation implementation fails here with a ClassCastException after the query has
    // already run.
    final ValueList<ProcInstWDOSnapshotDetails> valueList = ((StandardReadmultiOperation) rmop).getResult();
    // The rows are copied into a fresh list so the post hook receives the same list type as the
    // list-returning overload, whatever operation the caller supplied.
    final ProcInstWDOSnapshotDetailsList result = new ProcInstWDOSnapshotDetailsList();

    // A null result from the operation leaves the list empty, so the post hook still runs and sees
    // zero rows rather than a null.
    if (null != valueList) {
      for (int i = 0; i < valueList.size(); i++) {
        // Adding at index i keeps the copied rows in the order the operation returned them.
        result.dtls.add(i, valueList.get(i));
      }
    }

    postgetAllWDODataForOneProcessInstance(processInstanceKey, result);

  }

  /**
   * A read multi method to get all the WDO instance data for one process
   * instance.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDOSnapshotDetailsList getAllWDODataForOneProcessInstance(
    final ProcessInstanceKey processInstanceKey) throws AppException,
      InformationalException {

    // The list's dtls collection is handed to the read-multi operation, so rows are appended
    // straight into the returned result and the post hook sees the filled list.
    final ProcInstWDOSnapshotDetailsList result = new ProcInstWDOSnapshotDetailsList();

    getAllWDODataForOneProcessInstance$da.execute(null, processInstanceKey,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    postgetAllWDODataForOneProcessInstance(processInstanceKey, result);

    return result;

  }

  protected abstract void postreadAllRecords(ProcInstWDODataDtlsList result)
    throws AppException, InformationalException;

  private final static DataAccess readAllRecords$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcInstWDODataDtls.class,
      DataAccess.kNoArg1Class,
      DataAccess.kNoArg2Class, "nkreadmulti", "ProcInstWDOData",
      "readAllRecords",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.readAllRecords"
            ,
        false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Finds all instances of the super type ProcInstWDOData and reads them into a
   * list.
   * Using this method will mean that ALL records are retrieved from the
   * database. Exercise caution when using this method that there is no way that
   * the data set could grow to be very large (tens of thousands of records, or
   * higher).
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void readAllRecords(
    final ReadmultiOperation<ProcInstWDODataDtls> rmop) throws AppException,
      InformationalException {

    // There is no key, so the second argument is null and every row of the table is visited.
    readAllRecords$da.execute(null, null, rmop, false);

    // This cast assumes a StandardReadmultiOperation, as in getAllWDODataForOneProcessInstance;
    // any other implementation fails here after every row has been read.
    final ValueList<ProcInstWDODataDtls> valueList = ((StandardReadmultiOperation) rmop).getResult();
    final ProcInstWDODataDtlsList result = new ProcInstWDODataDtlsList();

    // A null result gives the post hook an empty list instead of a null.
    if (null != valueList) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    postreadAllRecords(result);

  }

  /**
   * Finds all instances of the super type ProcInstWDOData and reads them into a
   * list.
   * Using this method will mean that ALL records are retrieved from the
   * database. Exercise caution when using this method that there is no way that
   * the data set could grow to be very large (tens of thousands of records, or
   * higher).
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDODataDtlsList readAllRecords() throws AppException,
      InformationalException {

    // The rows are appended directly into result.dtls by the operation built below, so no copy
    // step is needed before the post hook.
    final ProcInstWDODataDtlsList result = new ProcInstWDODataDtlsList();

    readAllRecords$da.execute(null, null,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    postreadAllRecords(result);

    return result;

  }

  /**
   * This delete only removes context rows (isContextWDO '1') for one process instance. The name is
   * matched with LIKE, so any wildcard in wdoName can remove several rows at once.
   */
  private final static String removeAllContextWDOForActivity$SQLString = "DELETE FROM    ProcInstWDOData p  "
      +

      "WHERE    p.processInstanceID = :processInstanceID  " +
      "AND    p.isContextWDO = '1'  " +
      "AND    p.wdoName LIKE :wdoName";

  protected abstract void preremoveAllContextWDOForActivity(
    ProcInstIDAndWDONameKey procInstIDAndWDONameKey) throws AppException,
      InformationalException;

  /**
   * This statement carries its own SQL text and has auditing fixed off, so unlike the other
   * operations it ignores the audit trail property.
   */
  private final static DataAccess removeAllContextWDOForActivity$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcInstIDAndWDONameKey.class,
      DataAccess.kNoArg2Class, "ns", "ProcInstWDOData",
      "removeAllContextWDOForActivity", false,
      ProcInstWDOData.removeAllContextWDOForActivity$SQLString));

  /**
   * Removes all instances of context wdo type and element name pattern
   * corresponding to specified process instance ID and wdo name pattern in the
   * table with name match.<p>
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void removeAllContextWDOForActivity(
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
    throws AppException, InformationalException {

    // The pre hook runs before the delete so an implementation can check or veto the key while the
    // rows still exist.
    preremoveAllContextWDOForActivity(procInstIDAndWDONameKey);

    removeAllContextWDOForActivity$da.execute(null, procInstIDAndWDONameKey);

  }

  private final static DataAccess readOverflowInd$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcInstOverflowInd.class,
      ProcInstIDAndWDONameKey.class, DataAccess.kNoArg2Class, "nsread",
      "ProcInstWDOData", "readOverflowInd",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.readOverflowInd"
            ,
        false), null, false));

  /**
   * A method to read the overflow indicator of the record, where the instance
   * of the wdo is context type (data stored as string) corresponding to
   * specified process instance ID and specified context wdo name.
   *
   * <p>
   * An informational message is used to report the read failure.
   * </p>
   *
   * @return The overflow indicator of the record that was read.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstOverflowInd readOverflowInd(
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey,
    final boolean forUpdate) throws AppException, InformationalException {

    // No pre or post hook applies to the overflow indicator reads; the value comes straight from
    // the query.
    return (ProcInstOverflowInd) readOverflowInd$da.execute(
      null, procInstIDAndWDONameKey, forUpdate);

  }

  /**
   * A method to read the overflow indicator of the record, where the instance
   * of the wdo is context type (data stored as string) corresponding to
   * specified process instance ID and specified context wdo name.
   * <p>
   * <code>notFoundIndicator</code> should be declared with a scope that extends
   * beyond the method call and tested after the method call has completed. No
   * message will be reported in the event that the record is not found.
   * </p>
   *
   * @return The overflow indicator of the record that was read, or null if the
   *         record is not found.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstOverflowInd readOverflowInd(
    final NotFoundIndicator nfIndicator,
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey,
    final boolean forUpdate) throws AppException, InformationalException {

    return (ProcInstOverflowInd) readOverflowInd$da.execute(
      nfIndicator, procInstIDAndWDONameKey, forUpdate);

  }

  /**
   * <p>
   * A method to read the overflow indicator of the record, where the instance
   * of the wdo is context type (data stored as string) corresponding to
   * specified process instance ID and specified context wdo name.
   * The record is not locked.
   * </p>
   * <p>
   * An informational message is used to report the read failure.
   * </p>
   *
   * @return The overflow indicator of the record that was read.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstOverflowInd readOverflowInd(
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
    throws AppException, InformationalException {

    return (ProcInstOverflowInd) readOverflowInd$da.execute(
      null, procInstIDAndWDONameKey, false);

  }

  /**
   * <p>
   * A method to read the overflow indicator of the record, where the instance
   * of the wdo is context type (data stored as string) corresponding to
   * specified process instance ID and specified context wdo name.
   * The record is not locked.
   * </p>
   * <p>
   * <code>notFoundIndicator</code> should be declared with a scope that extends
   * beyond the method call and tested after the method call has completed. No
   * message will be reported in the event that the record is not found.
   * </p>
   *
   * @return The overflow indicator of the record that was read, or null if the
   *         record is not found.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstOverflowInd readOverflowInd(
    final NotFoundIndicator nfIndicator,
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
    throws AppException, InformationalException {

    return (ProcInstOverflowInd) readOverflowInd$da.execute(
      nfIndicator, procInstIDAndWDONameKey, false);

  }

  /**
   * This is only the WHERE clause. It returns context rows whose overflowInd is '1' and whose name
   * matches the LIKE pattern. The hookless read-multi passes results straight to the caller.
   */
  private final static String getAllContextWDOForActivity$SQLString = "ProcInstWDOData.processInstanceID = :processInstanceID  "
      +

      "AND    ProcInstWDOData.isContextWDO = '1'  " +

      "AND  ProcInstWDOData.wdoName LIKE :wdoName  " +

      "AND  ProcInstWDOData.overflowInd = '1'";

  private final static DataAccess getAllContextWDOForActivity$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcInstWDOName.class,
      ProcInstIDAndWDONameKey.class, DataAccess.kNoArg2Class,
      "nsreadmulti", "ProcInstWDOData", "getAllContextWDOForActivity",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstWDOData.getAllContextWDOForActivity"
            ,
        false), DataAccess.kNoOrderClause,
      ProcInstWDOData.getAllContextWDOForActivity$SQLString));

  /**
   * A method to read a list of all the context wdo names corresponding to
   * specified process instance ID and specified activity label. This is a
   * filtered read multi based on the following query:-
   * ProcInstWDOData.processInstanceID= :processInstanceID AND
   * ProcInstWDOData.isContextWDO= '1' AND
   * ProcInstWDOData.wdoName LIKE :wdoName AND
   * ProcInstWDOData.overflowInd= '1'
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void getAllContextWDOForActivity(
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey,
    final ReadmultiOperation<ProcInstWDOName> rmop) throws AppException,
      InformationalException {

    // Unlike getAllWDODataForOneProcessInstance, there is no copy and no post hook, so any
    // ReadmultiOperation implementation is accepted.
    getAllContextWDOForActivity$da.execute(null, procInstIDAndWDONameKey,
      rmop, false);

  }

  /**
   * A method to read a list of all the context wdo names corresponding to
   * specified process instance ID and specified activity label. This is a
   * filtered read multi based on the following query:-
   * ProcInstWDOData.processInstanceID= :processInstanceID AND
   * ProcInstWDOData.isContextWDO= '1' AND
   * ProcInstWDOData.wdoName LIKE :wdoName AND
   * ProcInstWDOData.overflowInd= '1'
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcInstWDONameList getAllContextWDOForActivity(
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
    throws AppException, InformationalException {

    final ProcInstWDONameList result = new ProcInstWDONameList();

    getAllContextWDOForActivity$da.execute(null, procInstIDAndWDONameKey,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    return result;

  }

}
