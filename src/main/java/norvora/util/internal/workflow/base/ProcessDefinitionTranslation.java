package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKeyList;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationSearchKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Persistent representation of a translation of process definition
 * information.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcessDefinitionTranslation implements
  norvora.util.internal.workflow.intf.ProcessDefinitionTranslation {

  private final static DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcessDefinitionTranslationDtls.class,
      ProcessDefinitionTranslationKey.class, DataAccess.kNoArg2Class, "read",
      "ProcessDefinitionTranslation", "read",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.read"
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
  public ProcessDefinitionTranslationDtls read(
    final ProcessDefinitionTranslationKey key, final boolean forUpdate)
    throws AppException, InformationalException {

    // With a null indicator a missing record is reported as a failure rather than returned as
    // null.
    return (ProcessDefinitionTranslationDtls) read$da.execute(
      null, key, forUpdate);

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
  public ProcessDefinitionTranslationDtls read(
    final NotFoundIndicator nfIndicator, final ProcessDefinitionTranslationKey key,
    final boolean forUpdate) throws AppException, InformationalException {

    // With an indicator a missing record yields null, and the caller must test nfIndicator
    // afterwards.
    return (ProcessDefinitionTranslationDtls) read$da.execute(
      nfIndicator, key, forUpdate);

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
  public ProcessDefinitionTranslationDtls read(
    final ProcessDefinitionTranslationKey key) throws AppException,
      InformationalException {

    return (ProcessDefinitionTranslationDtls) read$da.execute(
      null, key, false);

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
  public ProcessDefinitionTranslationDtls read(
    final NotFoundIndicator nfIndicator, final ProcessDefinitionTranslationKey key)
    throws AppException, InformationalException {

    return (ProcessDefinitionTranslationDtls) read$da.execute(
      nfIndicator, key, false);

  }

  private final static DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcessDefinitionTranslationDtls.class, DataAccess.kNoArg2Class,
      "insert", "ProcessDefinitionTranslation", "insert",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.insert"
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
  public void insert(final ProcessDefinitionTranslationDtls details)
    throws AppException, InformationalException {

    // There is no pre-insert check, so a duplicate key surfaces only as an error from the data
    // access layer.
    insert$da.execute(null, details);

  }

  private final static DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcessDefinitionTranslationDtls.class,
      ProcessDefinitionTranslationKey.class, ProcessDefinitionTranslationDtls.class,
      "modify", "ProcessDefinitionTranslation", "modify",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.modify"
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
  public void modify(final ProcessDefinitionTranslationKey key,
    final ProcessDefinitionTranslationDtls details) throws AppException,
      InformationalException {

    // No pre or post hook applies to modify; details are written exactly as given.
    modify$da.execute(null, key, details);

  }

  private final static DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcessDefinitionTranslationKey.class, DataAccess.kNoArg2Class,
      "remove", "ProcessDefinitionTranslation", "remove",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.remove"
            ,
        false), null, false));

  /**
   * A method to remove the record identified by <code>key</code>.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void remove(final ProcessDefinitionTranslationKey key)
    throws AppException, InformationalException {

    remove$da.execute(null, key);

  }

  private final static DataAccess removeTranslationsForProcess$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcessDefinitionNameAndVersionKey.class, DataAccess.kNoArg2Class,
      "nsremove", "ProcessDefinitionTranslation",
      "removeTranslationsForProcess",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.removeTranslationsForProcess"
            ,
        false), null, false));

  /**
   * Removes all the ProcessDefinitionTranslation records associated with a
   * process definition.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void removeTranslationsForProcess(
    final ProcessDefinitionNameAndVersionKey key) throws AppException,
      InformationalException {

    // This deletes every translation row for the given process name and version in one statement;
    // finding no rows is not treated as an error here.
    removeTranslationsForProcess$da.execute(null, key);

  }

  private final static DataAccess searchTranslationsForProcess$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcessDefinitionTranslationDtls.class,
      ProcessDefinitionNameAndVersionKey.class, DataAccess.kNoArg2Class,
      "nsreadmulti", "ProcessDefinitionTranslation",
      "searchTranslationsForProcess",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.searchTranslationsForProcess"
            ,
        false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Searches the translations known for a process
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void searchTranslationsForProcess(
    final ProcessDefinitionNameAndVersionKey key,
    final ReadmultiOperation<ProcessDefinitionTranslationDtls> rmop)
    throws AppException, InformationalException {

    searchTranslationsForProcess$da.execute(null, key, rmop, false);

  }

  /**
   * Searches the translations known for a process
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcessDefinitionTranslationDtlsList searchTranslationsForProcess(
    final ProcessDefinitionNameAndVersionKey key) throws AppException,
      InformationalException {

    final ProcessDefinitionTranslationDtlsList result = new ProcessDefinitionTranslationDtlsList();

    // The returned list is filled in place by the operation; no post-processing or ordering is
    // applied beyond what the query returns.
    searchTranslationsForProcess$da.execute(null, key,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    return result;

  }

  /**
   * This is only the WHERE clause. localizedText is upper-cased but the bound value is not, so
   * callers must pass localizedText already in upper case or no row will match.
   */
  private final static String searchProcessesForTranslation$SQLString = "localeIdentifier = :localeIdentifier "
      +

      "AND type = :type " +

      "AND UPPER(localizedText) = :localizedText";

  private final static DataAccess searchProcessesForTranslation$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(ProcessDefinitionNameAndVersionKey.class,
      ProcessDefinitionTranslationSearchKey.class, DataAccess.kNoArg2Class,
      "nsreadmulti", "ProcessDefinitionTranslation",
      "searchProcessesForTranslation",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinitionTranslation.searchProcessesForTranslation"
            ,
        false), DataAccess.kNoOrderClause,
      ProcessDefinitionTranslation.searchProcessesForTranslation$SQLString));

  /**
   * Takes the incoming search criteria and finds the
   * ProcessDefinitionNameAndVersionKey entries for processes that have
   * translations that match the search criteria specified in the
   * ProcessDefinitionTranslationSearchKey.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public void searchProcessesForTranslation(
    final ProcessDefinitionTranslationSearchKey key,
    final ReadmultiOperation<ProcessDefinitionNameAndVersionKey> rmop)
    throws AppException, InformationalException {

    // No hooks run for this entity; every operation goes straight to the data access layer.
    searchProcessesForTranslation$da.execute(null, key, rmop, false);

  }

  /**
   * Takes the incoming search criteria and finds the
   * ProcessDefinitionNameAndVersionKey entries for processes that have
   * translations that match the search criteria specified in the
   * ProcessDefinitionTranslationSearchKey.
   *
   * @throws AppException
   *               Generic Exception Signature
   */
  public ProcessDefinitionNameAndVersionKeyList searchProcessesForTranslation(
    final ProcessDefinitionTranslationSearchKey key) throws AppException,
      InformationalException {

    final ProcessDefinitionNameAndVersionKeyList result = new ProcessDefinitionNameAndVersionKeyList();

    // Matches are appended directly into result.dtls; an empty list means no process has a
    // matching translation.
    searchProcessesForTranslation$da.execute(null, key,
      new StandardReadmultiOperation(0, result.dtls, false), false);

    return result;

  }

}
