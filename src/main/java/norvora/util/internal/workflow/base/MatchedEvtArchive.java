package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtls;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtlsList;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Base data access class for the MatchedEvtArchive table. It offers single-row reads and two
 * multi-row reads keyed by ActivityInstanceKey.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class MatchedEvtArchive implements
  norvora.util.internal.workflow.intf.MatchedEvtArchive {

  /** Insert */
  private final static DataAccess insert$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, MatchedEvtArchiveDtls.class,
        DataAccess.kNoArg2Class, "insert", "MatchedEvtArchive",
        "insert",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.MatchedEvtArchive.insert",
            false), null, false, true));

  /**
   * @param details
   *          The object to be inserted into the database.
   */
  @Override
  public void insert(MatchedEvtArchiveDtls details)
    throws AppException, InformationalException {

    // Insert passes null because there is no not-found case.
    insert$da.execute(null, details);
  }

  /** Read */
  private final static DataAccess read$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        MatchedEvtArchiveDtls.class, MatchedEvtArchiveKey.class,
        DataAccess.kNoArg2Class, "read", "MatchedEvtArchive",
        "read",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.MatchedEvtArchive.read",
            false), null, false));

  /**
   * @param key
   *          The key representing a row uniquely.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   */
  @Override
  public MatchedEvtArchiveDtls read(MatchedEvtArchiveKey key,
    boolean forUpdate)
    throws AppException, InformationalException {

    // The cast matches the MatchedEvtArchiveDtls result class declared for read$da.
    return (MatchedEvtArchiveDtls) read$da.execute(null, key, forUpdate);
  }

  /**
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param key
   *          The key representing a row uniquely.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   */
  @Override
  public MatchedEvtArchiveDtls read(NotFoundIndicator nfIndicator,
    MatchedEvtArchiveKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // The caller's indicator and lock flag are passed through unchanged.
    return (MatchedEvtArchiveDtls) read$da.execute(nfIndicator, key, forUpdate);
  }

  /**
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public MatchedEvtArchiveDtls read(MatchedEvtArchiveKey key)
    throws AppException, InformationalException {

    // No indicator and no row lock.
    return (MatchedEvtArchiveDtls) read$da.execute(null, key, false);
  }

  /**
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public MatchedEvtArchiveDtls read(NotFoundIndicator nfIndicator,
    MatchedEvtArchiveKey key)
    throws AppException, InformationalException {

    // Uses the caller's indicator without locking.
    return (MatchedEvtArchiveDtls) read$da.execute(nfIndicator, key, false);
  }

  /** ReadByActivityInstanceID */
  private final static DataAccess readByActivityInstanceID$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        MatchedEvtArchiveDtls.class, ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "nsread",
        "MatchedEvtArchive", "readByActivityInstanceID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.MatchedEvtArchive.readByActivityInstanceID",
            false), null, false));

  /**
   * The function returns a MatchedEvtArchive object that contains the activityInstanceID, activateEvtSetID, and deactivateEvtSetID that match the activityInstanceID
   * 
   * @param activityInstanceKey
   *          ActivityInstance key
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return MatchedEvtArchiveDtls Matched Event Snapshot detail for the
   *         activity instance
   */
  @Override
  public MatchedEvtArchiveDtls readByActivityInstanceID(
    ActivityInstanceKey activityInstanceKey, boolean forUpdate)
    throws AppException, InformationalException {

    // A single-row "nsread" keyed by activity instance. The multi-row operations below use the
    // same key type, so this read is the single-result form.
    return (MatchedEvtArchiveDtls) readByActivityInstanceID$da.execute(null,
        activityInstanceKey, forUpdate);
  }

  /**
   * The function returns a MatchedEvtArchive object that contains the activityInstanceID, activateEvtSetID, and deactivateEvtSetID that match the activityInstanceID
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param activityInstanceKey
   *          ActivityInstance key
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return MatchedEvtArchiveDtls Matched Event Snapshot detail for the
   *         activity instance
   */
  @Override
  public MatchedEvtArchiveDtls readByActivityInstanceID(
    NotFoundIndicator nfIndicator,
    ActivityInstanceKey activityInstanceKey, boolean forUpdate)
    throws AppException, InformationalException {

    // The caller controls not-found handling and locking.
    return (MatchedEvtArchiveDtls) readByActivityInstanceID$da.execute(nfIndicator,
        activityInstanceKey, forUpdate);
  }

  /**
   * The function returns a MatchedEvtArchive object that contains the activityInstanceID, activateEvtSetID, and deactivateEvtSetID that match the activityInstanceID
   * 
   * @param activityInstanceKey
   *          ActivityInstance key
   * @return MatchedEvtArchiveDtls Matched Event Snapshot detail for the
   *         activity instance
   */
  @Override
  public MatchedEvtArchiveDtls readByActivityInstanceID(
    ActivityInstanceKey activityInstanceKey)
    throws AppException, InformationalException {

    // Reads without a lock and with a null indicator.
    return (MatchedEvtArchiveDtls) readByActivityInstanceID$da.execute(null,
        activityInstanceKey, false);
  }

  /**
   * The function returns a MatchedEvtArchive object that contains the activityInstanceID, activateEvtSetID, and deactivateEvtSetID that match the activityInstanceID
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param activityInstanceKey
   *          ActivityInstance key
   * @return MatchedEvtArchiveDtls Matched Event Snapshot detail for the
   *         activity instance
   */
  @Override
  public MatchedEvtArchiveDtls readByActivityInstanceID(
    NotFoundIndicator nfIndicator,
    ActivityInstanceKey activityInstanceKey)
    throws AppException, InformationalException {

    // Reads without a lock, using the caller's indicator.
    return (MatchedEvtArchiveDtls) readByActivityInstanceID$da.execute(nfIndicator,
        activityInstanceKey, false);
  }

  /** GetMatchedEventsForActivityInstance */
  private final static DataAccess getMatchedEventsForActivityInstance$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        MatchedEvtArchiveDtls.class, ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "readmulti",
        "MatchedEvtArchive",
        "getMatchedEventsForActivityInstance",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.MatchedEvtArchive.getMatchedEventsForActivityInstance",
            false), DataAccess.kNoOrderClause,
        DataAccess.kNoWhereClause));

  /**
   * Reads the MatchedEvtArchive records of an activity instance.
   * 
   * @param activityInstanceKey
   *          ActivityInstance key
   * @param rmop
   *          Readmulti operation delegate object
   */
  @Override
  public void getMatchedEventsForActivityInstance(
    ActivityInstanceKey activityInstanceKey,
    ReadmultiOperation<MatchedEvtArchiveDtls> rmop)
    throws AppException, InformationalException {

    // Each matching row is handed to the caller's rmop rather than collected here. The final false
    // is passed through to execute unchanged.
    getMatchedEventsForActivityInstance$da.execute(null,
      activityInstanceKey, rmop, false);
  }

  /**
   * Reads the MatchedEvtArchive records of an activity instance.
   * 
   * @param activityInstanceKey
   *          ActivityInstance key
   * @return List of resulting objects
   */
  @Override
  public MatchedEvtArchiveDtlsList getMatchedEventsForActivityInstance(
    ActivityInstanceKey activityInstanceKey)
    throws AppException, InformationalException {

    // The list is created before the query runs. The caller therefore always gets a list object
    // back, which stays empty if no rows are appended to result.dtls.
    MatchedEvtArchiveDtlsList result = new MatchedEvtArchiveDtlsList();

    // The StandardReadmultiOperation writes every row into result.dtls. That is how the returned
    // list gets filled.
    getMatchedEventsForActivityInstance$da.execute(null,
      activityInstanceKey, new StandardReadmultiOperation(
        0, result.dtls, false), false);

    return result;
  }

  /** SearchByActivityInstanceID */
  private final static DataAccess searchByActivityInstanceID$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        MatchedEvtArchiveDtls.class, ActivityInstanceKey.class,
        DataAccess.kNoArg2Class, "readmulti",
        "MatchedEvtArchive", "searchByActivityInstanceID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.MatchedEvtArchive.searchByActivityInstanceID",
            false), DataAccess.kNoOrderClause,
        DataAccess.kNoWhereClause));

  /**
   * The function returns a list of MatchedEvtArchiveDtls objects that contain the activateEvtSetID, and deactivateEvtSetID that match the activityInstanceID
   * 
   * @param activityInstanceKey
   *          ActivityInstance key
   * @param rmop
   *          Readmulti operation delegate object
   */
  @Override
  public void searchByActivityInstanceID(
    ActivityInstanceKey activityInstanceKey,
    ReadmultiOperation<MatchedEvtArchiveDtls> rmop)
    throws AppException, InformationalException {

    // The metadata matches getMatchedEventsForActivityInstance (same key, result and kind), but it
    // is registered under a different operation name. Each name keeps its own audit property.
    searchByActivityInstanceID$da.execute(null,
      activityInstanceKey, rmop, false);
  }

  /**
   * The function returns a list of MatchedEvtArchiveDtls objects that contain the activateEvtSetID, and deactivateEvtSetID that match the activityInstanceID
   * 
   * @param activityInstanceKey
   *          ActivityInstance key
   * @return List of resulting objects
   */
  @Override
  public MatchedEvtArchiveDtlsList searchByActivityInstanceID(
    ActivityInstanceKey activityInstanceKey)
    throws AppException, InformationalException {

    MatchedEvtArchiveDtlsList result = new MatchedEvtArchiveDtlsList();

    // Rows are collected into result.dtls, the same way as in the list form of
    // getMatchedEventsForActivityInstance.
    searchByActivityInstanceID$da.execute(null,
      activityInstanceKey, new StandardReadmultiOperation(
        0, result.dtls, false), false);

    return result;
  }

}
