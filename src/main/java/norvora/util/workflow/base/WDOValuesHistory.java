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
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.ActivityInstanceIDExecutionPeriod;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.WDOValuesHistoryDtls;
import norvora.util.workflow.struct.WDOValuesHistoryDtlsList;
import norvora.util.workflow.struct.WDOValuesHistoryKey;
import norvora.util.workflow.struct.WDOValuesHistorySearchProcessInstanceCreationTimeDetails;

/**
 * Base data access class for the WDOValuesHistory table. Each operation is backed by one static
 * DataAccess built once at class load, so audit flags are read from configuration only then, and a
 * property change needs a restart to take effect.
 */
@AccessLevel ( AccessLevelType.RESTRICTED )
public abstract class WDOValuesHistory implements
  norvora.util.workflow.intf.WDOValuesHistory { 

  // ______________________________________________________________________
  /**
   * <p>Inserts a new WDOValuesHistory record.</p>
   *
   * @param details Insert details.
   *
   */
  private static final DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DataAccess.kNoResultClass,
      WDOValuesHistoryDtls.class,
      DataAccess.kNoArg2Class,
      "insert",
      "WDOValuesHistory",
      "insert",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.insert",false),
      null,
      false,
      true
    )
  );

  /**
   * <p>Inserts a new WDOValuesHistory record.</p>
   *
   * @param details Insert details.
   *
   */
  public void insert(WDOValuesHistoryDtls details)
    throws AppException, InformationalException {
    // No NotFoundIndicator is passed, so insert has no not-found handling of its own.
    insert$da.execute(
      null,
      details);
  }

  // ______________________________________________________________________
  /**
   * <p>Reads a WDOValuesHistory record.</p>
   *
   * @param nfIndicator Indicates if a not found (a severoty 1) informational should be set
   * @param key WDOValuesHistory key object.
   * @param forUpdate Whether this method is called for an update or not
   *
   * @return WDOValuesHistory details.
   *
   */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      WDOValuesHistoryDtls.class,
      WDOValuesHistoryKey.class,
      DataAccess.kNoArg2Class,
      "read",
      "WDOValuesHistory",
      "read",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.read",false),
      null,
      false
    )
  );

  /**
   * <p>Reads a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   * @param forUpdate Whether this method is called for an update or not
   *
   * @return WDOValuesHistory details.
   *
   */
  public WDOValuesHistoryDtls read(WDOValuesHistoryKey key, boolean forUpdate)
    throws AppException, InformationalException {
    // A null NotFoundIndicator is passed, so not-found handling is left to the data access layer
    // instead of a caller-supplied indicator.
    return (WDOValuesHistoryDtls) read$da.execute(
      null,
      key,
      forUpdate);
  }

  /**
   * <p>Reads a WDOValuesHistory record.</p>
   *
   * @param nfIndicator Indicates if a not found (a severoty 1) informational should be set
   * @param key WDOValuesHistory key object.
   * @param forUpdate Whether this method is called for an update or not
   *
   * @return WDOValuesHistory details.
   *
   */
  public WDOValuesHistoryDtls read(NotFoundIndicator nfIndicator, WDOValuesHistoryKey key, boolean forUpdate)
    throws AppException, InformationalException {
    // Same read as the overload without an indicator, but the caller's indicator is passed through
    // so it can record a missing row.
    return (WDOValuesHistoryDtls) read$da.execute(
      nfIndicator,
      key,
      forUpdate);
  }

  /**
   * <p>Reads a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   *
   * @return WDOValuesHistory details.
   *
   */
  public WDOValuesHistoryDtls read(WDOValuesHistoryKey key)
    throws AppException, InformationalException {
    // Always reads without update intent; use the forUpdate overload when the row is to be
    // modified afterwards.
    return (WDOValuesHistoryDtls) read$da.execute(
      null,
      key,
      false);
  }

  /**
   * <p>Reads a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   *
   * @return WDOValuesHistory details.
   *
   */
  public WDOValuesHistoryDtls read(NotFoundIndicator nfIndicator, WDOValuesHistoryKey key)
    throws AppException, InformationalException {
    // Indicator-aware read with forUpdate fixed to false.
    return (WDOValuesHistoryDtls) read$da.execute(
      nfIndicator,
      key,
      false);
  }

  // ______________________________________________________________________
  /**
   * <p>Modifies a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   * @param details Modify details.
   *
   */
  private static final DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DataAccess.kNoResultClass,
      WDOValuesHistoryKey.class,
      WDOValuesHistoryDtls.class,
      "modify",
      "WDOValuesHistory",
      "modify",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.modify",false),
      null,
      false,
      true
    )
  );

  /**
   * <p>Modifies a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   * @param details Modify details.
   *
   */
  public void modify(WDOValuesHistoryKey key, WDOValuesHistoryDtls details)
    throws AppException, InformationalException {
    // The key selects the row and details supplies the new values; both go to one statement.
    modify$da.execute(
      null,
      key,
      details);
  }

  // ______________________________________________________________________
  /**
   * <p>Removes a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   *
   */
  private static final DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DataAccess.kNoResultClass,
      WDOValuesHistoryKey.class,
      DataAccess.kNoArg2Class,
      "remove",
      "WDOValuesHistory",
      "remove",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.remove",false),
      null,
      false
    )
  );

  /**
   * <p>Removes a WDOValuesHistory record.</p>
   *
   * @param key WDOValuesHistory key object.
   *
   */
  public void remove(WDOValuesHistoryKey key)
    throws AppException, InformationalException {
    // Only the key is needed; the row it identifies is deleted.
    remove$da.execute(
      null,
      key);
  }

  // ______________________________________________________________________
  /**
   * <p>Searches for the history of all WorkflowReference's associated with a
   * given ActivityInstanceID</p>
   *
   * @param activityInstanceID The Activity Instance ID
   * @param rmop ReadmultiOperation object to process query result.
   *
   */
  private static final DataAccess searchByActivityInstanceID$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      WDOValuesHistoryDtls.class,
      ActivityInstanceID.class,
      DataAccess.kNoArg2Class,
      "nsreadmulti",
      "WDOValuesHistory",
      "searchByActivityInstanceID",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.searchByActivityInstanceID",false),
      DataAccess.kNoOrderClause,
      DataAccess.kNoWhereClause
    )
  );

  /**
   * <p>Searches for the history of all WorkflowReference's associated with a
   * given ActivityInstanceID</p>
   *
   * @param activityInstanceID The Activity Instance ID
   * @param rmop ReadmultiOperation object to process query result.
   *
   */
  public void searchByActivityInstanceID(ActivityInstanceID activityInstanceID, ReadmultiOperation<WDOValuesHistoryDtls> rmop)
    throws AppException, InformationalException {
    // Results stream to rmop row by row, so the caller controls how many rows are kept and can
    // process large result sets without building a list.
    searchByActivityInstanceID$da.execute(
      null,
      activityInstanceID,
      rmop,
      false);
  }

  /**
   * <p>Searches for the history of all WorkflowReference's associated with a
   * given ActivityInstanceID</p>
   *
   * @param activityInstanceID The Activity Instance ID
   *
   * @return An array of WDOValuesHistoryDtls objects.
   *
   */
  public WDOValuesHistoryDtlsList searchByActivityInstanceID(ActivityInstanceID activityInstanceID)
    throws AppException, InformationalException {
    // Collects every matching row into a new list; an empty list, not null, is returned when
    // nothing matches.
    WDOValuesHistoryDtlsList result = new WDOValuesHistoryDtlsList();
    // The StandardReadmultiOperation writes straight into result.dtls, so the list is filled by
    // the time execute returns. The zero and false arguments are the same in every list-returning
    // search here.
    searchByActivityInstanceID$da.execute(
      null,
      activityInstanceID,
      new StandardReadmultiOperation(0, result.dtls, false),
      false);
    return result;
  }

  // ______________________________________________________________________
  /**
   * <p>Lists the WDOValuesHistory records of a given process instance.</p>
   *
   * @param processInstanceID The Process Instance ID
   * @param rmop ReadmultiOperation object to process query result.
   *
   */
  private static final DataAccess searchByProcessInstanceID$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      WDOValuesHistoryDtls.class,
      ProcessInstanceID.class,
      DataAccess.kNoArg2Class,
      "nsreadmulti",
      "WDOValuesHistory",
      "searchByProcessInstanceID",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.searchByProcessInstanceID",false),
      DataAccess.kNoOrderClause,
      DataAccess.kNoWhereClause
    )
  );

  /**
   * <p>Lists the WDOValuesHistory records of a given process instance.</p>
   *
   * @param processInstanceID The Process Instance ID
   * @param rmop ReadmultiOperation object to process query result.
   *
   */
  public void searchByProcessInstanceID(ProcessInstanceID processInstanceID, ReadmultiOperation<WDOValuesHistoryDtls> rmop)
    throws AppException, InformationalException {
    // Streaming variant; results go to the caller's rmop instead of a list.
    searchByProcessInstanceID$da.execute(
      null,
      processInstanceID,
      rmop,
      false);
  }

  /**
   * <p>Lists the WDOValuesHistory records of a given process instance.</p>
   *
   * @param processInstanceID The Process Instance ID
   *
   * @return An array of WDOValuesHistoryDtls objects.
   *
   */
  public WDOValuesHistoryDtlsList searchByProcessInstanceID(ProcessInstanceID processInstanceID)
    throws AppException, InformationalException {
    // A fresh list on each call, so results from separate calls never mix.
    WDOValuesHistoryDtlsList result = new WDOValuesHistoryDtlsList();
    searchByProcessInstanceID$da.execute(
      null,
      processInstanceID,
      new StandardReadmultiOperation(0, result.dtls, false),
      false);
    return result;
  }

  // ______________________________________________________________________
  /**
   * Method searches for work flow wdo value history components using the
   * the specified <code>processInstanceCreationTimeDetails</code> details.
   * The <code>rmop</code> argument holds the results.
   *
   * @param processInstanceCreationTimeDetails
   * search criteria
   * @param rmop
   * The read multi operation holding the results
   */
  private static final String searchByProcessInstanceIDAndCreationTime$SQLString = "SELECT t.processInstanceID, t.creationTime, t.executionPeriod, t.wdoValuesHistoryID, t.wdoSnapShot, t.activityInstanceID" + 
" INTO :processInstanceID, :creationTime, :executionPeriod, :wdoValuesHistoryID, :wdoSnapShot, :activityInstanceID" + 
" FROM   WDOValuesHistory t" + 
" WHERE   t.processInstanceID = :processInstanceID AND t.creationTime >= :fromDateTime AND t.creationTime < :toDateTime";
  // The SQL is fixed here rather than generated, and audit is hard-wired off instead of read from
  // a configuration property like the other operations. The creation time range is half-open: a
  // row at exactly fromDateTime is included and one at exactly toDateTime is not, so adjacent
  // windows such as 10:00–11:00 and 11:00–12:00 never return the same row twice. The INTO names
  // must match the fields of WDOValuesHistoryDtls.
  private static final DataAccess searchByProcessInstanceIDAndCreationTime$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      WDOValuesHistoryDtls.class,
      WDOValuesHistorySearchProcessInstanceCreationTimeDetails.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "WDOValuesHistory",
      "searchByProcessInstanceIDAndCreationTime",
      false,
      searchByProcessInstanceIDAndCreationTime$SQLString
    )
  );

  /**
   * Method searches for work flow wdo value history components using the
   * the specified <code>processInstanceCreationTimeDetails</code> details.
   * The <code>rmop</code> argument holds the results.
   *
   * @param processInstanceCreationTimeDetails
   * search criteria
   * @param rmop
   * The read multi operation holding the results
   */
  public void searchByProcessInstanceIDAndCreationTime(WDOValuesHistorySearchProcessInstanceCreationTimeDetails processInstanceCreationTimeDetails, ReadmultiOperation<WDOValuesHistoryDtls> rmop)
    throws AppException, InformationalException {
    // The details must carry processInstanceID, fromDateTime and toDateTime to bind the named
    // parameters in the SQL above.
    searchByProcessInstanceIDAndCreationTime$da.execute(
      null,
      processInstanceCreationTimeDetails,
      rmop,
      false);
  }

  /**
   * Method searches for work flow wdo value history components using the
   * the specified <code>processInstanceCreationTimeDetails</code> details.
   *
   * @param processInstanceCreationTimeDetails
   * search criteria
   *
   * @return An array of WDOValuesHistoryDtls objects.
   *
   */
  public WDOValuesHistoryDtlsList searchByProcessInstanceIDAndCreationTime(WDOValuesHistorySearchProcessInstanceCreationTimeDetails processInstanceCreationTimeDetails)
    throws AppException, InformationalException {
    // With fromDateTime equal to or later than toDateTime the range is empty and the returned list
    // has no entries.
    WDOValuesHistoryDtlsList result = new WDOValuesHistoryDtlsList();
    searchByProcessInstanceIDAndCreationTime$da.execute(
      null,
      processInstanceCreationTimeDetails,
      new StandardReadmultiOperation(0, result.dtls, false),
      false);
    return result;
  }

  // ______________________________________________________________________
  /**
   * <p>WDO Values History for a given Activity Instance ID and Execution
   * Period</p>
   *
   * @param activityInstanceAndExecution
   * @param forUpdate Whether or not this is read operation performed for
   * update purposes.
   *
   * @return The WDOValuesHistoryDtls object.
   *
   */
  private static final DataAccess readByActivityInstanceIDAndExecutionPeriod$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      WDOValuesHistoryDtls.class,
      ActivityInstanceIDExecutionPeriod.class,
      DataAccess.kNoArg2Class,
      "nsread",
      "WDOValuesHistory",
      "readByActivityInstanceIDAndExecutionPeriod",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.workflow.WDOValuesHistory.readByActivityInstanceIDAndExecutionPeriod",false),
      null,
      false
    )
  );

  /**
   * <p>WDO Values History for a given Activity Instance ID and Execution
   * Period</p>
   *
   * @param activityInstanceAndExecution
   * @param forUpdate Whether or not this is read operation performed for
   * update purposes.
   *
   * @return The WDOValuesHistoryDtls object.
   *
   */
  public WDOValuesHistoryDtls readByActivityInstanceIDAndExecutionPeriod(ActivityInstanceIDExecutionPeriod activityInstanceAndExecution, boolean forUpdate)
    throws AppException, InformationalException {
    // Activity instance ID and execution period together select one row. Not-found handling is not
    // driven by a caller's indicator here.
    return (WDOValuesHistoryDtls) readByActivityInstanceIDAndExecutionPeriod$da.execute(
      null,
      activityInstanceAndExecution,
      forUpdate);
  }

  /**
   * <p>WDO Values History for a given Activity Instance ID and Execution
   * Period</p>
   *
   * @param activityInstanceAndExecution
   * @param forUpdate Whether or not this is read operation performed for
   * update purposes.
   *
   * @return The WDOValuesHistoryDtls object.
   *
   */
  public WDOValuesHistoryDtls readByActivityInstanceIDAndExecutionPeriod(NotFoundIndicator nfIndicator, ActivityInstanceIDExecutionPeriod activityInstanceAndExecution, boolean forUpdate)
    throws AppException, InformationalException {
    // Passes the caller's indicator so a missing row can be recorded there.
    return (WDOValuesHistoryDtls) readByActivityInstanceIDAndExecutionPeriod$da.execute(
      nfIndicator,
      activityInstanceAndExecution,
      forUpdate);
  }

  /**
   * <p>WDO Values History for a given Activity Instance ID and Execution
   * Period</p>
   *
   * @param activityInstanceAndExecution Activity Instance ID and Execution Period
   *
   * @return The WDOValuesHistoryDtls object.
   *
   */
  public WDOValuesHistoryDtls readByActivityInstanceIDAndExecutionPeriod(ActivityInstanceIDExecutionPeriod activityInstanceAndExecution)
    throws AppException, InformationalException {
    // Convenience read without update intent and without an indicator.
    return (WDOValuesHistoryDtls) readByActivityInstanceIDAndExecutionPeriod$da.execute(
      null,
      activityInstanceAndExecution,
      false);
  }

  /**
   * <p>WDO Values History for a given Activity Instance ID and Execution
   * Period</p>
   *
   * @param activityInstanceAndExecution Activity Instance ID and Execution Period
   *
   * @return The WDOValuesHistoryDtls object.
   *
   */
  public WDOValuesHistoryDtls readByActivityInstanceIDAndExecutionPeriod(NotFoundIndicator nfIndicator, ActivityInstanceIDExecutionPeriod activityInstanceAndExecution)
    throws AppException, InformationalException {
    // Indicator-aware read with forUpdate fixed to false.
    return (WDOValuesHistoryDtls) readByActivityInstanceIDAndExecutionPeriod$da.execute(
      nfIndicator,
      activityInstanceAndExecution,
      false);
  }
}
