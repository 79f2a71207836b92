package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.JoinInstanceDtls;
import norvora.util.internal.workflow.struct.JoinInstanceKey;
import norvora.util.internal.workflow.struct.JoinMetaIDKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Base data access class for the JoinInstance table. It offers insert, remove, modify and a lookup
 * by JoinMeta ID. There is no plain read by primary key.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class JoinInstance implements
  norvora.util.internal.workflow.intf.JoinInstance {

  /** Insert */
  private final static DataAccess insert$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, JoinInstanceDtls.class,
        DataAccess.kNoArg2Class, "insert", "JoinInstance",
        "insert",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.JoinInstance.insert",
            false), null, false, true));

  /**
   * @param details
   *          The object to be inserted into the database.
   */
  @Override
  public void insert(JoinInstanceDtls details)
    throws AppException, InformationalException {

    // Inserts through the static insert$da. Null is passed because insert has no not-found case.
    insert$da.execute(null, details);
  }

  /** Remove */
  private final static DataAccess remove$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, JoinInstanceKey.class,
        DataAccess.kNoArg2Class, "remove", "JoinInstance",
        "remove",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.JoinInstance.remove",
            false), null, false));

  /**
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public void remove(JoinInstanceKey key)
    throws AppException, InformationalException {

    // Removes the row that the JoinInstanceKey identifies.
    remove$da.execute(null, key);
  }

  /** ReadByJoinMetaID */
  private final static DataAccess readByJoinMetaID$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        JoinInstanceDtls.class, JoinMetaIDKey.class,
        DataAccess.kNoArg2Class, "nsread", "JoinInstance",
        "readByJoinMetaID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.JoinInstance.readByJoinMetaID",
            false), null, false));

  /**
   * Read a join instance by the ID of its JoinMeta.
   * 
   * @param key
   *          ID of the JoinMeta.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return JoinInstanceDtls object containing the details that could be
   *         found.
   */
  @Override
  public JoinInstanceDtls readByJoinMetaID(JoinMetaIDKey key,
    boolean forUpdate)
    throws AppException, InformationalException {

    // Uses "nsread" keyed by JoinMetaIDKey, not by JoinInstanceKey. The result is cast to
    // JoinInstanceDtls to match the declared result class.
    return (JoinInstanceDtls) readByJoinMetaID$da.execute(null, key, forUpdate);
  }

  /**
   * Read a join instance by the ID of its JoinMeta.
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param key
   *          ID of the JoinMeta.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return JoinInstanceDtls object containing the details that could be
   *         found.
   */
  @Override
  public JoinInstanceDtls readByJoinMetaID(
    NotFoundIndicator nfIndicator, JoinMetaIDKey key,
    boolean forUpdate)
    throws AppException, InformationalException {

    // The caller's indicator decides how a JoinMeta ID with no join instance is reported.
    return (JoinInstanceDtls) readByJoinMetaID$da.execute(nfIndicator, key, forUpdate);
  }

  /**
   * Read a join instance by the ID of its JoinMeta.
   * 
   * @param key
   *          ID of the JoinMeta.
   * @return JoinInstanceDtls object containing the details that could be
   *         found.
   */
  @Override
  public JoinInstanceDtls readByJoinMetaID(JoinMetaIDKey key)
    throws AppException, InformationalException {

    // Reads without a lock and with a null indicator.
    return (JoinInstanceDtls) readByJoinMetaID$da.execute(null, key, false);
  }

  /**
   * Read a join instance by the ID of its JoinMeta.
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param key
   *          ID of the JoinMeta.
   * @return JoinInstanceDtls object containing the details that could be
   *         found.
   */
  @Override
  public JoinInstanceDtls readByJoinMetaID(
    NotFoundIndicator nfIndicator, JoinMetaIDKey key)
    throws AppException, InformationalException {

    // Reads without a lock, using the caller's indicator.
    return (JoinInstanceDtls) readByJoinMetaID$da.execute(nfIndicator, key, false);
  }

  /** Modify */
  private final static DataAccess modify$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, JoinInstanceKey.class,
        JoinInstanceDtls.class, "modify", "JoinInstance",
        "modify",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.JoinInstance.modify",
            false), null, false, true));

  /**
   * Saves the object's updates in the database.
   * 
   * @param key
   *          The key representing the row uniquely.
   * @param details
   *          The object that should be used to update the values of the
   *          existing database row.
   */
  @Override
  public void modify(JoinInstanceKey key, JoinInstanceDtls details)
    throws AppException, InformationalException {

    // Replaces the row's values with details. The key argument selects the row, and details
    // supplies the new values.
    modify$da.execute(null, key, details);
  }

}
