package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtls;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataKey;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * This database unit supports the PROC_ENACT_EVT_DATA table. This table stores
 * data related to a process enactment event.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcEnactEvtData implements
  norvora.util.internal.workflow.intf.ProcEnactEvtData {

  /**
   * The current implementation of inserting a DTLS related to an UNIT
   */
  private static final DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass, ProcEnactEvtDataDtls.class,
      DataAccess.kNoArg2Class, "insert", "ProcEnactEvtData", "insert", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactEvtData.insert",
          false), null, false, true));

  /**
   * Inserts a new PROC_ENACT_EVT_DATA record.
   *
   * @param details ProcEnactEvtData details used for insert
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void insert(final ProcEnactEvtDataDtls details)
    throws AppException, InformationalException {
    // Insert, read, modify and remove go through DataAccess objects built once when the class
    // loads. Their audit flags are read from configuration only at that moment and default to
    // false, so changing a property later does not affect this class until it is reloaded.
    insert$da.execute(null, details);
  }

  /**
   * The current implementation of reading a DTLS related to an UNIT
   */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcEnactEvtDataDtls.class,
      ProcEnactEvtDataKey.class, DataAccess.kNoArg2Class, "read",
      "ProcEnactEvtData", "read", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactEvtData.read",
          false), null, false));

  /**
   * Reads a PROC_ENACT_EVT_DATA record.
   *
   * @param key ProcEnactEvtData key used for reading
   *
   * @return ProcEnactEvtData Read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactEvtDataDtls
    read(final ProcEnactEvtDataKey key, final boolean forUpdate)
      throws AppException, InformationalException {

    // All four read overloads share read$da and differ only in the indicator and lock flag they
    // pass. A change to read$da's metadata therefore changes every overload at once.
    final ProcEnactEvtDataDtls result = (ProcEnactEvtDataDtls) read$da
      .execute(null, key, forUpdate);

    return (result);

  }

  /**
   * Reads a PROC_ENACT_EVT_DATA record.
   * Returns null if no record found.
   *
   * @param nfIndicator If record not found, set to true.
   * @param key ProcEnactEvtData key used for reading
   *
   * @return ProcEnactEvtData Null if it was not found or read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactEvtDataDtls read(final NotFoundIndicator nfIndicator,
    final ProcEnactEvtDataKey key, final boolean forUpdate)
    throws AppException, InformationalException {

    // The caller's nfIndicator is passed through, so a missing record is reported on the indicator
    // and the result is null. The two overloads without the indicator pass null here.
    final ProcEnactEvtDataDtls result = (ProcEnactEvtDataDtls) read$da
      .execute(nfIndicator, key, forUpdate);

    return (result);

  }

  /**
   * Reads a PROC_ENACT_EVT_DATA record.
   *
   * @param key ProcEnactEvtData key used for reading
   *
   * @return ProcEnactEvtData Read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactEvtDataDtls read(final ProcEnactEvtDataKey key)
    throws AppException, InformationalException {

    // This overload always passes false for forUpdate, so it never asks for the row to be locked.
    // Callers that intend to modify the row should use an overload that takes forUpdate.
    final ProcEnactEvtDataDtls result = (ProcEnactEvtDataDtls) read$da
      .execute(null, key, false);

    return (result);

  }

  /**
   * Reads a PROC_ENACT_EVT_DATA record.
   * Returns null if no record found.
   *
   * @param nfIndicator If record not found, set to true.
   * @param key ProcEnactEvtData key used for reading
   *
   * @return ProcEnactEvtData Null if it was not found or read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactEvtDataDtls read(final NotFoundIndicator nfIndicator,
    final ProcEnactEvtDataKey key) throws AppException, InformationalException {

    // This is the same as the read above, but without a lock request: forUpdate is fixed at false.
    final ProcEnactEvtDataDtls result = (ProcEnactEvtDataDtls) read$da.execute(
      nfIndicator, key, false);

    return (result);

  }

  /**
   * The current implementation of modifying a DTLS related to an UNIT
   */
  private static final DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcEnactEvtDataKey.class, ProcEnactEvtDataDtls.class, "modify",
      "ProcEnactEvtData", "modify", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactEvtData.modify",
          false), null, false, true));

  /**
   * Modifies the contents of a PROC_ENACT_EVT_DATA record.
   *
   * @param key ProcEnactEvtData key used for modifying
   * @param details ProcEnactEvtData details used for modifying
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void modify(final ProcEnactEvtDataKey key,
    final ProcEnactEvtDataDtls details) throws AppException,
    InformationalException {
    // The key selects the row and details carries the new contents. Both are handed to modify$da
    // in that order, matching the key and details argument classes given to its DatabaseMetaData.
    modify$da.execute(null, key, details);
  }

  /**
   * The current implementation of removing a DTLS related to an UNIT
   */
  private static final DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcEnactEvtDataKey.class, DataAccess.kNoArg2Class, "remove",
      "ProcEnactEvtData", "remove", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactEvtData.remove",
          false), null, false));

  /**
   * Removes a PROC_ENACT_EVT_DATA record.
   *
   * @param key ProcEnactEvtData key used for remove
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void remove(final ProcEnactEvtDataKey key) throws AppException,
    InformationalException {
    // This is a single-record remove by primary key. To remove every data row of one event, use
    // removeByProcessStartEventID.
    remove$da.execute(null, key);

  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess readByProcessStartEventID$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcEnactEvtDataDtls.class,
      ProcEnactmentEvtKey.class, DataAccess.kNoArg2Class,
      "readmulti", "ProcEnactEvtData", "readByProcessStartEventID",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactEvtData.readByProcessStartEventID",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Retrieves information about a process enactment event's data using the
   * key of the event as the key.
   *
   * @param processEnactmentEventKey The unique identifier of the process
   * enactment event
   * @param rmop   Readmulti operation responsible for gathering the results.
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void readByProcessStartEventID(
    final ProcEnactmentEvtKey processEnactmentEventKey,
    final ReadmultiOperation<ProcEnactEvtDataDtls> rmop) throws AppException,
    InformationalException {

    // The caller's rmop receives each row, so the caller decides how rows are collected or
    // limited. The final false is the same lock flag passed by the list-returning overload.
    readByProcessStartEventID$da.execute(null, processEnactmentEventKey, rmop,
      false);
  }

  /**
   * Retrieves information about a process enactment event's data using the
   * key of the event as the key.
   *
   * @param processEnactmentEventKey The unique identifier of the process
   * enactment event
   *
   * @return ProcEnactEvtDataDtlsList a structure containing the data records
   * of the process enactment event
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactEvtDataDtlsList readByProcessStartEventID(
    final ProcEnactmentEvtKey processEnactmentEventKey) throws AppException,
    InformationalException {

    // A fresh list is created on every call. It is empty, not null, when no rows match the key.
    final ProcEnactEvtDataDtlsList result = new ProcEnactEvtDataDtlsList();

    // The StandardReadmultiOperation adds rows straight into result.dtls. It is given 0 as its
    // first argument, unlike ProcEnactmentEvt.readByEventAndEnabled, which passes the configured
    // read-multi maximum.
    readByProcessStartEventID$da.execute(null, processEnactmentEventKey,
      new StandardReadmultiOperation<ProcEnactEvtDataDtls>(
        0, result.dtls, false),
      false);

    return result;

  }

  /**
   * The current implementation of removing a record related to an UNIT
   */
  private static final DataAccess removeByProcessStartEventID$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcEnactmentEvtKey.class, DataAccess.kNoArg2Class,
      "nsremove", "ProcEnactEvtData", "removeByProcessStartEventID",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactEvtData.removeByProcessStartEventID",
          false), null, false));

  /**
   * Removes all the process enactment event data related to a process
   * enactment event.
   *
   * @param processEnactmentEventKey Unique identifier of the process
   * enactment event.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void removeByProcessStartEventID(
    final ProcEnactmentEvtKey processEnactmentEventKey) throws AppException,
    InformationalException {

    // This uses the nsremove operation keyed by ProcEnactmentEvtKey, so it removes every data row
    // for the event in one call, whereas remove takes a single ProcEnactEvtDataKey.
    removeByProcessStartEventID$da.execute(null, processEnactmentEventKey);

  }
}
