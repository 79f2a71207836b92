package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.IterationDtls;
import norvora.util.internal.workflow.struct.IterationIDSearchKey;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.internal.workflow.struct.IterationSummary;
import norvora.util.internal.workflow.struct.ModifyEndDateTimeStruct;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Base data access class for the Iteration table. The audit flag for each operation is read from
 * Configuration only once, when the class is loaded, and defaults to false. Changing the property
 * afterwards has no effect until the class is loaded again.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class Iteration implements
  norvora.util.internal.workflow.intf.Iteration {

  /** Insert */
  private final static DataAccess insert$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass, IterationDtls.class, DataAccess.kNoArg2Class,
      "insert", "Iteration", "insert",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.Iteration.insert",
          false), null, false, true));

  /**
   * @param details
   *          The object to be inserted into the database.
   */
  @Override
  public void insert(IterationDtls details)
    throws AppException, InformationalException {

    // The insert metadata here ends with true, where FailedMessageException's insert passes false.
    // Any change to that argument should be made with care, because it alters how this DataAccess
    // is built.
    insert$da.execute(null, details);
  }

  /** Read */
  private final static DataAccess read$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        IterationDtls.class, IterationKey.class,
        DataAccess.kNoArg2Class, "read", "Iteration", "read",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.Iteration.read",
            false), null, false));

  /**
   * @param key
   *          The key representing a row uniquely.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   */
  @Override
  public IterationDtls read(IterationKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // The cast relies on read$da being declared with IterationDtls as its result class. A null
    // indicator is passed, so missing rows are handled however the data access layer treats a null
    // indicator.
    return (IterationDtls) read$da.execute(null, key, forUpdate);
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
  public IterationDtls read(NotFoundIndicator nfIndicator,
    IterationKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // The caller's nfIndicator is passed through to the data access layer, and forUpdate is passed
    // on as given.
    return (IterationDtls) read$da.execute(nfIndicator, key, forUpdate);
  }

  /**
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public IterationDtls read(IterationKey key)
    throws AppException, InformationalException {

    // Convenience overload: no indicator (null) and no row lock (false).
    return (IterationDtls) read$da.execute(null, key, false);
  }

  /**
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public IterationDtls read(NotFoundIndicator nfIndicator,
    IterationKey key)
    throws AppException, InformationalException {

    // Convenience overload: the caller's indicator is used and forUpdate is fixed at false.
    return (IterationDtls) read$da.execute(nfIndicator, key, false);
  }

  /** ModifyEndDateTime */
  private final static DataAccess modifyEndDateTime$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        DataAccess.kNoResultClass, IterationKey.class,
        ModifyEndDateTimeStruct.class, "nsmodify", "Iteration",
        "modifyEndDateTime",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.Iteration.modifyEndDateTime",
            false), null, false, true));

  /**
   * Stamps the endDateTime field of an Iteration.
   * 
   * @param iterationKey
   *          Key for an Iteration.
   * @param modifyEndDateTimeStruct
   *          ModifyEndDateTimeStruct containing the endDateTime field.
   */
  @Override
  public void modifyEndDateTime(IterationKey iterationKey,
    ModifyEndDateTimeStruct modifyEndDateTimeStruct)
    throws AppException, InformationalException {

    // The operation kind is "nsmodify", not "modify". The update arguments are
    // ModifyEndDateTimeStruct, which carries only the end date-time, rather than the full
    // IterationDtls. So this call cannot overwrite other columns of the row.
    modifyEndDateTime$da.execute(null, iterationKey,
      modifyEndDateTimeStruct);
  }

  /** ReadIterationSummary */
  private final static DataAccess readIterationSummary$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        IterationSummary.class, IterationKey.class,
        DataAccess.kNoArg2Class, "nsread", "Iteration",
        "readIterationSummary",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.Iteration.readIterationSummary",
            false), null, false));

  /**
   * Get the details for a summary of an Iteration, including the parent process details.
   * 
   * @param iterationKey
   *          Key for an Iteration.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return IterationSummary containing the details that could be found.
   */
  @Override
  public IterationSummary readIterationSummary(IterationKey iterationKey,
    boolean forUpdate)
    throws AppException, InformationalException {

    // The result is an IterationSummary, not IterationDtls, because the summary also holds parent
    // process details. The cast must keep matching the result class declared for
    // readIterationSummary$da.
    return (IterationSummary) readIterationSummary$da.execute(null, iterationKey,
        forUpdate);
  }

  /**
   * Get the details for a summary of an Iteration, including the parent process details.
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param iterationKey
   *          Key for an Iteration.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return IterationSummary containing the details that could be found.
   */
  @Override
  public IterationSummary readIterationSummary(
    NotFoundIndicator nfIndicator, IterationKey iterationKey,
    boolean forUpdate)
    throws AppException, InformationalException {

    // Same query as the overloads above, but the caller controls the not-found handling through
    // nfIndicator.
    return (IterationSummary) readIterationSummary$da.execute(nfIndicator, iterationKey,
        forUpdate);
  }

  /**
   * Get the details for a summary of an Iteration, including the parent process details.
   * 
   * @param iterationKey
   *          Key for an Iteration.
   * @return IterationSummary containing the details that could be found.
   */
  @Override
  public IterationSummary readIterationSummary(IterationKey iterationKey)
    throws AppException, InformationalException {

    // Reads the summary without locking: the indicator is null and forUpdate is false.
    return (IterationSummary) readIterationSummary$da.execute(null, iterationKey,
        false);
  }

  /**
   * Get the details for a summary of an Iteration, including the parent process details.
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param iterationKey
   *          Key for an Iteration.
   * @return IterationSummary containing the details that could be found.
   */
  @Override
  public IterationSummary readIterationSummary(
    NotFoundIndicator nfIndicator, IterationKey iterationKey)
    throws AppException, InformationalException {

    // Reads the summary without locking, using the caller's not-found indicator.
    return (IterationSummary) readIterationSummary$da.execute(nfIndicator, iterationKey, false);
  }

  /** Remove */
  private final static DataAccess remove$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass, IterationKey.class,
      DataAccess.kNoArg2Class, "remove", "Iteration", "remove",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.Iteration.remove",
          false), null, false));

  /**
   * @param key
   *          The key representing a row uniquely.
   */
  @Override
  public void remove(IterationKey key)
    throws AppException, InformationalException {

    // Removes the row that the IterationKey identifies. Null is passed for the not-found
    // indicator.
    remove$da.execute(null, key);
  }

  /** ReadIterationID */
  private final static DataAccess readIterationID$da =
    DataAccessFactory
      .newInstance(new DatabaseMetaData(
        IterationKey.class, IterationIDSearchKey.class,
        DataAccess.kNoArg2Class, "nsread", "Iteration",
        "readIterationID",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.Iteration.readIterationID",
            false), null, false));

  /**
   * Get a iteration ID using a activity snapshot ID and an iteration number.
   * 
   * @param iterationIDSearchKey
   *          snapshot id, iteration number of an activity.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return IterationKey containing the ID that could be found.
   */
  @Override
  public IterationKey readIterationID(
    IterationIDSearchKey iterationIDSearchKey, boolean forUpdate)
    throws AppException, InformationalException {

    // Looks up by IterationIDSearchKey rather than by primary key, and returns only the matching
    // IterationKey. The result class declared here is IterationKey, which is why the cast is to
    // IterationKey.
    return (IterationKey) readIterationID$da.execute(null,
        iterationIDSearchKey, forUpdate);
  }

  /**
   * Get a iteration ID using a activity snapshot ID and an iteration number.
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param iterationIDSearchKey
   *          snapshot id, iteration number of an activity.
   * @param forUpdate
   *          Flag that indicates if the row will be modified in the
   *          transaction.
   * @return IterationKey containing the ID that could be found.
   */
  @Override
  public IterationKey readIterationID(
    NotFoundIndicator nfIndicator,
    IterationIDSearchKey iterationIDSearchKey, boolean forUpdate)
    throws AppException, InformationalException {

    // The caller's indicator and lock flag are both passed through unchanged.
    return (IterationKey) readIterationID$da.execute(nfIndicator, iterationIDSearchKey,
        forUpdate);
  }

  /**
   * Get a iteration ID using a activity snapshot ID and an iteration number.
   * 
   * @param iterationIDSearchKey
   *          snapshot id, iteration number of an activity.
   * @return IterationKey containing the ID that could be found.
   */
  @Override
  public IterationKey readIterationID(
    IterationIDSearchKey iterationIDSearchKey)
    throws AppException, InformationalException {

    // No indicator is given and forUpdate is false, so this lookup never locks the row.
    return (IterationKey) readIterationID$da.execute(null,
        iterationIDSearchKey, false);
  }

  /**
   * Get a iteration ID using a activity snapshot ID and an iteration number.
   * 
   * @param nfIndicator
   *          Enumerated type used by the read method to determine if an
   *          AppException is generated when the row does not exist.
   * @param iterationIDSearchKey
   *          snapshot id, iteration number of an activity.
   * @return IterationKey containing the ID that could be found.
   */
  @Override
  public IterationKey readIterationID(
    NotFoundIndicator nfIndicator,
    IterationIDSearchKey iterationIDSearchKey)
    throws AppException, InformationalException {

    // Uses the caller's indicator, with no row lock.
    return (IterationKey) readIterationID$da.execute(nfIndicator, iterationIDSearchKey,
        false);
  }

}
