package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.internal.workflow.struct.InstanceIDKey;
import norvora.util.internal.workflow.struct.NumberOfRecords;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Base data access class for the FailedMessageException table. Each operation uses its own
 * DataAccess object. That object is built once, when the class loads, from the result class, the
 * argument classes, the operation kind and the operation name.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class FailedMessageException implements
  norvora.util.internal.workflow.intf.FailedMessageException {

  /** Insert */
  private final static DataAccess insert$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, FailedMessageExceptionDtls.class,
        DataAccess.kNoArg2Class, "insert",
        "FailedMessageException", "insert",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessageException.insert",
            false), null, false, false));

  /**
   * @param details
   *          The object to be inserted into the database.
   */
  @Override
  public void insert(FailedMessageExceptionDtls details)
    throws AppException, InformationalException {

    // The first argument passed to execute is the not-found indicator. Insert has no not-found
    // case, so null is always passed.
    insert$da.execute(null, details);
  }

  /** Remove */
  private final static DataAccess remove$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, FailedMessageExceptionKey.class,
        DataAccess.kNoArg2Class, "remove",
        "FailedMessageException", "remove",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessageException.remove",
            false), null, false));

  /**
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public void remove(FailedMessageExceptionKey key)
    throws AppException, InformationalException {

    // Removes the one row that the key identifies. Null is passed for the not-found indicator.
    remove$da.execute(null, key);
  }

  /** Read */
  private final static DataAccess read$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        FailedMessageExceptionDtls.class,
        FailedMessageExceptionKey.class, DataAccess.kNoArg2Class,
        "read", "FailedMessageException", "read",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessageException.read",
            false), null, false));

  /**
   * @param key
   *          The key representing a row uniquely.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   */
  @Override
  public FailedMessageExceptionDtls read(
    FailedMessageExceptionKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // The cast below holds because read$da is declared with FailedMessageExceptionDtls as its
    // result class. If that class changes, this cast must change with it.
    return (FailedMessageExceptionDtls) read$da.execute(null, key, forUpdate);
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
  public FailedMessageExceptionDtls read(NotFoundIndicator nfIndicator,
    FailedMessageExceptionKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // The caller's nfIndicator is passed through so the data access layer can decide how to report
    // a missing row. The other read overloads pass null instead.
    return (FailedMessageExceptionDtls) read$da.execute(nfIndicator, key, forUpdate);
  }

  /**
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public FailedMessageExceptionDtls read(
    FailedMessageExceptionKey key)
    throws AppException, InformationalException {

    // This overload never locks the row: forUpdate is always false.
    return (FailedMessageExceptionDtls) read$da.execute(null, key, false);
  }

  /**
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public FailedMessageExceptionDtls read(NotFoundIndicator nfIndicator,
    FailedMessageExceptionKey key)
    throws AppException, InformationalException {

    // This overload reads without locking. The nfIndicator is passed through unchanged.
    return (FailedMessageExceptionDtls) read$da.execute(nfIndicator, key, false);
  }

  /** Modify */
  private final static DataAccess modify$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass,
        FailedMessageExceptionKey.class,
        FailedMessageExceptionDtls.class, "modify",
        "FailedMessageException", "modify",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessageException.modify",
            false), null, false, false));

  /**
   * @param key
   *          The key representing the row uniquely.
   * @param details
   *          The object that should be used to update the values of the
   *          existing database row.
   */
  @Override
  public void modify(FailedMessageExceptionKey key,
    FailedMessageExceptionDtls details)
    throws AppException, InformationalException {

    modify$da.execute(null, key, details);
  }

  /** CountByFailedMessageID */
  private final static String countByFailedMessageID$SQLString =
    "SELECT " + "    COUNT (*) " + " INTO " + "   :numberOfRecords " + " FROM "
      + "    FailedMessageException fme " + " WHERE "
      + "    fme.failedMessageID = :instanceID";

  /**
   * This DataAccess runs the SQL string above instead of a generated statement. The names
   * :numberOfRecords and :instanceID in the SQL line up with the NumberOfRecords result and the
   * InstanceIDKey argument declared here. Renaming fields on either struct would leave the SQL out
   * of step. Unlike the other operations, this one has no audit trail property.
   */
  private final static DataAccess countByFailedMessageID$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      NumberOfRecords.class, InstanceIDKey.class,
      DataAccess.kNoArg2Class, "ns", "FailedMessageException",
      "countByFailedMessageID", false,
      countByFailedMessageID$SQLString));

  /**
   * @param key
   *          The ID of the failed message.
   */
  @Override
  public NumberOfRecords countByFailedMessageID(InstanceIDKey key)
    throws AppException, InformationalException {

    // COUNT(*) always yields one row, so a result comes back even when no exception rows exist for
    // the message. In that case the count is 0.
    return (NumberOfRecords)countByFailedMessageID$da.execute(null,
        key);
  }

}
