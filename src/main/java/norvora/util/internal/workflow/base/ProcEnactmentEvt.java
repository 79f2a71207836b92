package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.EventTypeAndClassKey;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.internal.workflow.struct.ProcessEnactmentEnabledKey;
import norvora.util.internal.workflow.struct.ProcessEnactmentEventAndEnabledKey;
import norvora.util.internal.workflow.struct.ProcessToStartKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * This database unit supports the PROC_ENACTMENT_EVT table. This table stores
 * information relating to process enactment events.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcEnactmentEvt implements
  norvora.util.internal.workflow.intf.ProcEnactmentEvt {

  /**
   * The current implementation of inserting a DTLS related to an UNIT
   */
  private static final DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcEnactmentEvtDtls.class, DataAccess.kNoArg2Class, "insert",
      "ProcEnactmentEvt", "insert", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.insert",
          false), null, false, true));

  /**
   * Inserts a new PROC_ENACTMENT_EVT record.
   *
   * @param details ProcEnactmentEvt details used for insert
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void insert(final ProcEnactmentEvtDtls details) throws AppException,
    InformationalException {
    // The insert and modify metadata pass an extra trailing true that the read and remove metadata
    // do not. Keep the argument lists as they are when adding operations of the same kind.
    insert$da.execute(null, details);
  }

  /**
   * The current implementation of reading a DTLS related to an UNIT
   */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcEnactmentEvtDtls.class, ProcEnactmentEvtKey.class,
      DataAccess.kNoArg2Class, "read", "ProcEnactmentEvt", "read",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.read",
          false), null, false));

  /**
   * Reads a PROC_ENACTMENT_EVT record.
   *
   * @param key ProcEnactmentEvt key used for reading
   *
   * @return ProcEnactmentEvt Read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtls read(final ProcEnactmentEvtKey key,
    final boolean forUpdate) throws AppException, InformationalException {

    // All read overloads share read$da. forUpdate is passed through from the caller, and no
    // not-found indicator is given here.
    final ProcEnactmentEvtDtls result = (ProcEnactmentEvtDtls) read$da.execute(
      null, key, forUpdate);

    return (result);

  }

  /**
   * Reads a PROC_ENACTMENT_EVT record.
   * Returns null if no record found.
   *
   * @param nfIndicator If record not found, set to true.
   * @param key ProcEnactmentEvt key used for reading
   *
   * @return ProcEnactmentEvt Null if it was not found or read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtls read(final NotFoundIndicator nfIndicator,
    final ProcEnactmentEvtKey key, final boolean forUpdate)
    throws AppException, InformationalException {

    // With a caller-supplied nfIndicator, a missing row is reported through the indicator and the
    // method returns null.
    final ProcEnactmentEvtDtls result = (ProcEnactmentEvtDtls) read$da.execute(
      nfIndicator, key, forUpdate);

    return (result);

  }

  /**
   * Reads a PROC_ENACTMENT_EVT record.
   *
   * @param key ProcEnactmentEvt key used for reading
   *
   * @return ProcEnactmentEvt Read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtls read(final ProcEnactmentEvtKey key)
    throws AppException, InformationalException {

    // forUpdate is fixed at false, so this overload never requests a lock on the row.
    final ProcEnactmentEvtDtls result = (ProcEnactmentEvtDtls) read$da.execute(
      null, key, false);

    return (result);

  }

  /**
   * Reads a PROC_ENACTMENT_EVT record.
   * Returns null if no record found.
   *
   * @param nfIndicator If record not found, set to true.
   * @param key ProcEnactmentEvt key used for reading
   *
   * @return ProcEnactmentEvt Null if it was not found or read details object
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtls read(final NotFoundIndicator nfIndicator,
    final ProcEnactmentEvtKey key) throws AppException, InformationalException {

    // This overload reports a missing row through nfIndicator and never requests a lock.
    final ProcEnactmentEvtDtls result = (ProcEnactmentEvtDtls) read$da.execute(
      nfIndicator, key, false);

    return (result);

  }

  /**
   * The current implementation of modifying a DTLS related to an UNIT
   */
  private static final DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcEnactmentEvtKey.class, ProcEnactmentEvtDtls.class, "modify",
      "ProcEnactmentEvt", "modify", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.modify",
          false), null, false, true));

  /**
   * Modifies the contents of a PROC_ENACTMENT_EVT record.
   *
   * @param key ProcEnactmentEvt key used for modifying
   * @param details ProcEnactmentEvt details used for modifying
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void modify(final ProcEnactmentEvtKey key,
    final ProcEnactmentEvtDtls details) throws AppException,
    InformationalException {
    // The key identifies the row and details holds the replacement values. They are passed in the
    // order the modify$da metadata declares.
    modify$da.execute(null, key, details);
  }

  /**
   * The current implementation of removing a DTLS related to an UNIT
   */
  private static final DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcEnactmentEvtKey.class, DataAccess.kNoArg2Class, "remove",
      "ProcEnactmentEvt", "remove", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.remove",
          false), null, false));

  /**
   * Removes a PROC_ENACTMENT_EVT record.
   *
   * @param key ProcEnactmentEvt key used for remove
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void remove(final ProcEnactmentEvtKey key) throws AppException,
    InformationalException {
    // This removes a single PROC_ENACTMENT_EVT row by its key. Rows in PROC_ENACT_EVT_DATA that
    // refer to this event are not touched here; ProcEnactEvtData.removeByProcessStartEventID
    // removes those.
    remove$da.execute(null, key);

  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess readByEvent$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcEnactmentEvtDtls.class,
      EventTypeAndClassKey.class, DataAccess.kNoArg2Class,
      "readmulti", "ProcEnactmentEvt", "readByEvent",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.readByEvent",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Looks up a process enactment event using the event type and the event
   * class as the key.
   *
   * @param eventTypeAndClassKey  Structure containing the event details
   *                              required.
   * @param rmop                  Readmulti operation object that receives the
   *                              corresponding process enactment events.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void readByEvent(final EventTypeAndClassKey eventTypeAndClassKey,
    final ReadmultiOperation<ProcEnactmentEvtDtls> rmop) throws AppException,
    InformationalException {

    // Matching rows are delivered to the caller's rmop. None of these readmulti metadata objects
    // has an order clause, so callers should not rely on any particular row order.
    readByEvent$da.execute(null, eventTypeAndClassKey, rmop, false);
  }

  /**
   * Looks up a process enactment event using the event type and the event
   * class as the key.
   *
   * @param eventTypeAndClassKey  Structure containing the event details
   *                              required.
   *
   * @return ProcEnactmentEvtDtlsList List containing multiple process
   * enactment events with an event type and an event class equal to those of
   * the eventTypeAndClassKey argument values.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtlsList readByEvent(
    final EventTypeAndClassKey eventTypeAndClassKey) throws AppException,
    InformationalException {

    final ProcEnactmentEvtDtlsList result = new ProcEnactmentEvtDtlsList();

    // Rows are collected into result.dtls using 0 as the operation's first argument. The returned
    // list is empty when no event matches.
    readByEvent$da.execute(null, eventTypeAndClassKey,
      new StandardReadmultiOperation<ProcEnactmentEvtDtls>(
        0, result.dtls, false),
      false);

    return result;

  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess readAllRecords$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcEnactmentEvtDtls.class,
      DataAccess.kNoArg1Class, DataAccess.kNoArg2Class, "nkreadmulti",
      "ProcEnactmentEvt", "readAllRecords",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.readAllRecords",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Retrieves information about all the process enactment events.
   *
   * @param rmop Readmulti operation responsible for gathering the results.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void readAllRecords(final ReadmultiOperation<ProcEnactmentEvtDtls> rmop)
    throws AppException, InformationalException {
    // readAllRecords uses the nkreadmulti operation with kNoArg1Class, so no key is passed: the
    // second argument is null and every row is delivered to rmop.
    readAllRecords$da.execute(null, null, rmop, false);
  }

  /**
   * Retrieves information about all the process enactment events.
   *
   * @return ProcEnactmentEvtDtlsList List containing all process enactment
   * events.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtlsList readAllRecords() throws AppException,
    InformationalException {

    final ProcEnactmentEvtDtlsList result = new ProcEnactmentEvtDtlsList();

    // Every PROC_ENACTMENT_EVT row is collected into one list. Its size grows with the table,
    // because no where clause or key narrows the read.
    readAllRecords$da.execute(null, null,
      new StandardReadmultiOperation<ProcEnactmentEvtDtls>(
        0, result.dtls, false),
      false);

    return result;

  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess readByEnabled$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcEnactmentEvtDtls.class,
      ProcessEnactmentEnabledKey.class, DataAccess.kNoArg2Class,
      "readmulti", "ProcEnactmentEvt", "readByEnabled",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.readByEnabled",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Reads a process enactment event  by the enabled flag.
   *
   * @param processEnactmentEnabledKey   Structure containing the enabled.
   * @param rmop                         Readmulti operation object that
   *                                     receives the corresponding process
   *                                     enactment events.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void readByEnabled(
    final ProcessEnactmentEnabledKey processEnactmentEnabledKey,
    final ReadmultiOperation<ProcEnactmentEvtDtls> rmop) throws AppException,
    InformationalException {
    // Rows are selected by the enabled flag carried in processEnactmentEnabledKey and are streamed
    // to the caller's rmop.
    readByEnabled$da.execute(null, processEnactmentEnabledKey, rmop, false);

  }

  /**
   * Reads a process enactment event  by the enabled flag.
   *
   * @param processEnactmentEnabledKey   Structure containing the enabled.
   *
   * @return ProcEnactmentEvtDtlsList    The process enactment event details
   * list.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtlsList readByEnabled(
    final ProcessEnactmentEnabledKey processEnactmentEnabledKey)
    throws AppException, InformationalException {

    final ProcEnactmentEvtDtlsList result = new ProcEnactmentEvtDtlsList();

    // This builds the list the same way as the other list-returning reads, with 0 as the
    // StandardReadmultiOperation's first argument.
    readByEnabled$da.execute(null, processEnactmentEnabledKey,
      new StandardReadmultiOperation<ProcEnactmentEvtDtls>(
        0, result.dtls, false),
      false);

    return result;

  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess readByProcessToStart$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcEnactmentEvtDtls.class,
      ProcessToStartKey.class, DataAccess.kNoArg2Class,
      "readmulti", "ProcEnactmentEvt", "readByProcessToStart",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.readByProcessToStart",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Reads process enactment events related to a process using the name of
   * the process as the key.
   *
   * @param rmop Readmulti operation responsible for gathering the results.
   * @param processToStartKey  The name of the process to read.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void readByProcessToStart(final ProcessToStartKey processToStartKey,
    final ReadmultiOperation<ProcEnactmentEvtDtls> rmop) throws AppException,
    InformationalException {
    // Rows are selected by the process named in processToStartKey and are delivered to the
    // caller's rmop.
    readByProcessToStart$da.execute(null, processToStartKey, rmop, false);

  }

  /**
   * Reads process enactment events related to a process using the name of
   * the process as the key.
   *
   * @param processToStartKey  The name of the process to read.
   *
   * @return ProcEnactmentEvtDtlsList    List containing details of multiple
   * process enactment events related to a single process.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtlsList readByProcessToStart(
    final ProcessToStartKey processToStartKey) throws AppException,
    InformationalException {

    final ProcEnactmentEvtDtlsList result = new ProcEnactmentEvtDtlsList();

    // The returned list is empty, not null, when no event refers to the named process.
    readByProcessToStart$da.execute(null, processToStartKey,
      new StandardReadmultiOperation<ProcEnactmentEvtDtls>(
        0, result.dtls, false),
      false);

    return result;

  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess readByEventAndEnabled$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcEnactmentEvtDtls.class,
      ProcessEnactmentEventAndEnabledKey.class, DataAccess.kNoArg2Class,
      "readmulti", "ProcEnactmentEvt", "readByEventAndEnabled",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcEnactmentEvt.readByEventAndEnabled",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Reads a process enactment event  by the event and the enabled flag.
   *
   * @param key  Structure containing the event and the enabled flag.
   * @param rmop  Readmulti operation responsible for gathering the results.
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void readByEventAndEnabled(
    final ProcessEnactmentEventAndEnabledKey key,
    final ReadmultiOperation<ProcEnactmentEvtDtls> rmop) throws AppException,
    InformationalException {

    // Rows are selected by both event and enabled flag, and are delivered to the caller's rmop.
    readByEventAndEnabled$da.execute(null, key, rmop, false);
  }

  /**
   * Reads a process enactment event  by the event and the enabled flag.
   *
   * @param key  Structure containing the event and the enabled flag.
   *
   * @return ProcEnactmentEvtDtlsList    The process enactment event details
   * list.
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcEnactmentEvtDtlsList readByEventAndEnabled(
    final ProcessEnactmentEventAndEnabledKey key) throws AppException,
    InformationalException {

    final ProcEnactmentEvtDtlsList result = new ProcEnactmentEvtDtlsList();

    // This is the only list read in these units that passes Configuration.getReadMultiMax()
    // instead of 0. Its result is therefore bounded by that configured value, and the other list
    // reads do not share that bound.
    readByEventAndEnabled$da.execute(null, key,
      new StandardReadmultiOperation<ProcEnactmentEvtDtls>(
        Configuration.getReadMultiMax(), result.dtls, false), false);

    return result;

  }
}
