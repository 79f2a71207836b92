package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.FailedMessageDtls;
import norvora.util.internal.workflow.struct.FailedMessageDtlsList;
import norvora.util.internal.workflow.struct.FailedMessageKey;
import norvora.util.internal.workflow.struct.FailedMessageSearchKey;
import norvora.util.internal.workflow.struct.MessageTypeKey;
import norvora.util.internal.workflow.struct.ModifyFailedStatusResolvedTime;
import norvora.util.internal.workflow.struct.NumberOfRecords;
import norvora.util.internal.workflow.struct.ProcInstActInstIDKey;
import norvora.util.internal.workflow.struct.ProcessInstanceCount;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndMessageStatus;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.ProcessVersionStatusDetails;
import norvora.util.resources.Configuration;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.FailedMessageDetails;
import norvora.util.workflow.struct.FailedMessageDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;

/**
 * Manipulates a row in the FAILED_MESSAGE table, which represents a workflow
 * message or route action that is published to another process or queue
 * server and for which the processing has failed.
 * 
 */
public abstract class FailedMessage implements
  norvora.util.internal.workflow.intf.FailedMessage {

  /**
   * The data access object <code>remove</code> method.
   */
  private static final DataAccess remove$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      FailedMessageKey.class,
      DataAccess.kNoArg2Class,
      "remove",
      "FailedMessage",
      "remove",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.remove",
        false), null, false));

  /**
   * Remove a FAILED_MESSAGE record by its PK.
   * 
   * @param key
   *          The primary key to use to find the FAILED_MESSAGE record to be
   *          removed.
   */
  public void remove(FailedMessageKey key) throws AppException,
      InformationalException {

    // Passing null as the not-found indicator leaves a missing row to the data access layer's
    // default handling rather than reporting it back through an indicator.
    remove$da.execute(null, key);
  }

  /**
   * The data access object <code>searchByProcessInstID</code> method.
   */
  private static final DataAccess searchByProcessInstID$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(FailedMessageDtls.class,
      ProcessInstanceKey.class,
      DataAccess.kNoArg2Class,
      "readmulti",
      "FailedMessage",
      "searchByProcessInstID",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.searchByProcessInstID",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Searches the FAILED_MESSAGE table by the PROCESS_INSTANCE_ID column which
   * identifies the process instance for which the work was published.
   * 
   * @param processInstanceKey
   *          The process instance key
   * @param rmop
   *          An instance of a readmulti operation used to search the database
   */
  public void searchByProcessInstID(ProcessInstanceKey processInstanceKey,
      ReadmultiOperation<FailedMessageDtls> rmop) throws AppException,
      InformationalException {
    // The caller's operation receives each matching row; the result list and any row limit belong
    // to that operation.
    searchByProcessInstID$da.execute(null, processInstanceKey, rmop, false);
  }

  /**
   * Searches the FAILED_MESSAGE table by the PROCESS_INSTANCE_ID column which
   * identifies the process instance for which the work was published.
   * 
   * @param processInstanceKey
   *          The process instance key
   */
  public FailedMessageDtlsList searchByProcessInstID(
      ProcessInstanceKey processInstanceKey) throws AppException,
      InformationalException {
    final FailedMessageDtlsList result = new FailedMessageDtlsList();
    // A limit of zero is passed here, while the process ID and version searches pass the
    // configured read-multi maximum.
    searchByProcessInstID$da.execute(null, processInstanceKey,
      new StandardReadmultiOperation<FailedMessageDtls>(
        0, result.dtls, false), false);
    return result;
  }

  /**
   * The data access object <code>getAllMessages</code> method.
   */
  private static final DataAccess getAllMessages$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(FailedMessageDtls.class,
      DataAccess.kNoArg1Class,
      DataAccess.kNoArg2Class,
      "nkreadmulti",
      "FailedMessage",
      "getAllMessages",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.getAllMessages",
        false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Retrieve all entries from the FAILED_MESSAGE table.
   * 
   * @param rmop
   *          An instance of a readmulti operation used to search the database.
   */
  public void getAllMessages(ReadmultiOperation<FailedMessageDtls> rmop)
      throws AppException, InformationalException {
    // Null is passed as the key because the no-key readmulti operation has no search structure.
    getAllMessages$da.execute(null, null, rmop, false);
  }

  /**
   * Retrieve all entries from the FAILED_MESSAGE table.
   */
  public FailedMessageDtlsList getAllMessages() throws AppException,
      InformationalException {

    final FailedMessageDtlsList result = new FailedMessageDtlsList();

    // The key argument is null because the no-key readmulti takes no search structure; every row
    // in the table is loaded into the returned list, with a limit of zero as in
    // searchByProcessInstID.
    getAllMessages$da.execute(null, null,
      new StandardReadmultiOperation<FailedMessageDtls>(
        0, result.dtls, false), false);

    return result;
  }

  /**
   * The data access object <code>searchByMessageType</code> method.
   */
  private static final DataAccess searchByMessageType$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(FailedMessageDtls.class,
      MessageTypeKey.class,
      DataAccess.kNoArg2Class,
      "readmulti",
      "FailedMessage",
      "searchByMessageType",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.searchByMessageType",
        false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * Searches the FAILED_MESSAGE table by the MESSAGE_TYPE column which
   * identifies the type of the message.
   * 
   * @param messageTypeKey
   *          The message type key
   * @param rmop
   *          An instance of a readmulti operation used to search the database
   */
  public void searchByMessageType(MessageTypeKey messageTypeKey,
      ReadmultiOperation<FailedMessageDtls> rmop) throws AppException,
      InformationalException {
    searchByMessageType$da.execute(null, messageTypeKey, rmop, false);
  }

  /**
   * Searches the FAILED_MESSAGE table by the MESSAGE_TYPE column which
   * identifies the type of the message.
   * 
   * @param messageTypeKey
   *          The message type key
   */
  public FailedMessageDtlsList searchByMessageType(MessageTypeKey messageTypeKey)
      throws AppException, InformationalException {
    final FailedMessageDtlsList result = new FailedMessageDtlsList();
    // A limit of zero is passed, as in searchByProcessInstID.
    searchByMessageType$da.execute(null, messageTypeKey,
      new StandardReadmultiOperation<FailedMessageDtls>(
        0, result.dtls, false), false);
    return result;
  }

  /**
   * The data access object <code>read</code> method.
   */
  private static final DataAccess read$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(FailedMessageDtls.class,
      FailedMessageKey.class,
      DataAccess.kNoArg2Class,
      "read",
      "FailedMessage",
      "read",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.read",
        false), null, false));

  /**
   * Reads an entry of the FAILED_MESSAGE table for the given key.
   * 
   * @param key
   *          The primary key to read the FAILED_MESSAGE table.
   * @param forUpdate
   *          An indicator containing a boolean that lock the corresponding
   *          record in the database.
   * @return FailedMessageDtls instance
   */
  public FailedMessageDtls read(FailedMessageKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // The forUpdate flag is passed through to the data access layer; when true the row is read
    // with a lock for the rest of the transaction.
    return (FailedMessageDtls) read$da.execute(null, key, forUpdate);
  }

  /**
   * Reads an entry of the FAILED_MESSAGE table for the given key.
   * 
   * @param nfIndicator
   *          An indicator used to check whether the record found.
   * @param key
   *          The primary key to read the FAILED_MESSAGE table.
   * @param forUpdate
   *          if the record is for update then true, otherwise false.
   * @return FailedMessageDtls instance
   */
  public FailedMessageDtls read(NotFoundIndicator nfIndicator,
      FailedMessageKey key, boolean forUpdate) throws AppException,
      InformationalException {

    // With an indicator supplied, a missing row is reported through the indicator, so callers must
    // check it before using the result.
    return (FailedMessageDtls) read$da.execute(nfIndicator, key, forUpdate);
  }

  /**
   * Reads an entry of the FAILED_MESSAGE table for the given key.
   * 
   * @param key
   *          The primary key to read the FAILED_MESSAGE table.
   * @return FailedMessageDtls instance
   */
  public FailedMessageDtls read(FailedMessageKey key) throws AppException,
      InformationalException {

    // Reads without a lock and without a not-found indicator.
    return (FailedMessageDtls) read$da.execute(null, key, false);
  }

  /**
   * Reads an entry of the FAILED_MESSAGE table for the given key.
   * 
   * @param nfIndicator
   *          An indicator used to check whether the record found.
   * @param key
   *          The primary key to read the FAILED_MESSAGE table.
   * @return FailedMessageDtls instance
   */
  public FailedMessageDtls read(NotFoundIndicator nfIndicator,
      FailedMessageKey key) throws AppException, InformationalException {

    // Reads without a lock; check the indicator before using the result.
    return (FailedMessageDtls) read$da.execute(nfIndicator, key, false);
  }

  /**
   * The data access object <code>insert</code> method.
   */
  private static final DataAccess insert$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      FailedMessageDtls.class,
      DataAccess.kNoArg2Class,
      "insert",
      "FailedMessage",
      "insert",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.insert",
        false), null, false, true));

  /**
   * Creates a new entry into the FAILED_MESSAGE table.
   * 
   * @param details
   *          A FailedMessageDtls instance to create a new table entry.
   */
  public void insert(FailedMessageDtls details) throws AppException,
      InformationalException {

    // Every audit-trail flag in this class is read from configuration when the class loads, so
    // changing the property has no effect until the class is loaded again.
    insert$da.execute(null, details);
  }

  /**
   * The data access object <code>searchByNameAndInvocationTime</code> method.
   */
  private static final String searchByNameAndInvocationTime$SQLStringArray[]
    = { 
       "SELECT activityInstanceID, "
          + "failedMessageID, failureTime, messageType, "
          + "messageStatus, ProcessInstance.processID, FailedMessage.processInstanceID, "
          + "ProcessDefinition.processName, " + "ProcessDefinition.processVersion, "
          + "retryCount "
          + "    INTO   :activityInstanceID, "
          + ":failedMessageID, :failureTime, :messageType, " + ":messageStatus, "
          + ":processID, :processInstanceID, " + ":processName, " + ":processVersion, "
          + ":retryCount  " + "FROM FailedMessage "
          + " INNER JOIN ProcessInstance ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) "
          + " INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) "
          + " WHERE (failureTime >= :startDateTime OR :startDateTime IS NULL) "
          + "   AND (failureTime <= :endDateTime OR :endDateTime IS NULL) "
          + "   AND (:processName IS NULL OR ProcessDefinition.processName = :processName)",
      "SELECT activityInstanceID, failedMessageID, failureTime, messageType, messageStatus, ProcessInstance.processID, FailedMessage.processInstanceID, ProcessDefinition.processName, ProcessDefinition.processVersion, retryCount INTO :activityInstanceID, :failedMessageID, :failureTime, :messageType, :messageStatus, :processID, :processInstanceID, :processName, :processVersion, :retryCount FROM FailedMessage INNER JOIN ProcessInstance ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (failureTime >= :startDateTime OR  CAST(:startDateTime AS TIMESTAMP) IS NULL ) AND (failureTime <= :endDateTime OR  CAST(:endDateTime AS TIMESTAMP) IS NULL ) AND ( CAST(:processName AS CHARACTER(254)) IS NULL  OR ProcessDefinition.processName = :processName) ",
      "SELECT activityInstanceID, failedMessageID, failureTime, messageType, messageStatus, ProcessInstance.processID, FailedMessage.processInstanceID, ProcessDefinition.processName, ProcessDefinition.processVersion, retryCount INTO :activityInstanceID, :failedMessageID, :failureTime, :messageType, :messageStatus, :processID, :processInstanceID, :processName, :processVersion, :retryCount FROM FailedMessage INNER JOIN ProcessInstance ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (failureTime >= :startDateTime OR  CAST(:startDateTime AS TIMESTAMP) IS NULL ) AND (failureTime <= :endDateTime OR  CAST(:endDateTime AS TIMESTAMP) IS NULL ) AND ( CAST(:processName AS CHARACTER(254)) IS NULL  OR ProcessDefinition.processName = :processName) " };
  /**
   * One SQL text per database dialect; the factory index picks the variant once, at class load, so
   * a change to the filter must be made in every element of the array or the dialects will return
   * different rows. The later variants cast each optional parameter before the IS NULL test, since
   * a bare untyped parameter in "IS NULL" cannot be typed by some databases.
   */
  private static final String searchByNameAndInvocationTime$SQLString
    = FailedMessage.searchByNameAndInvocationTime$SQLStringArray[DataAccessFactory
      .getIndexOfSQLString()];

  /**
   * Audit is hard-coded off here, unlike the generated operations that read an audit-trail
   * property. Rows come only from failed messages whose process instance and matching process
   * definition (by both ID and version) exist, because both joins are inner; a failed message with
   * no such parent row never appears.
   */
  private static final DataAccess searchByNameAndInvocationTime$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      FailedMessageDetails.class,
      FailedMessageSearchKey.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "FailedMessage",
      "searchByNameAndInvocationTime",
      false,
      searchByNameAndInvocationTime$SQLString));

  /**
   * Searches the failed messages by process name and an inclusive failure time range.
   *
   * @param key
   *          The process name and time range; a null value drops that condition
   * @param rmop
   *          An instance of a readmulti operation used to search the database
   */
  public void searchByNameAndInvocationTime(FailedMessageSearchKey key,
    ReadmultiOperation<FailedMessageDetails> rmop) throws AppException,
    InformationalException {
    searchByNameAndInvocationTime$da.execute(null, key, rmop, false);
  }

  /**
   * Searches the failed messages by process name and an inclusive failure time range.
   *
   * @param key
   *          The process name and time range; a null value drops that condition
   */
  public FailedMessageDetailsList searchByNameAndInvocationTime(
    FailedMessageSearchKey key) throws AppException, InformationalException {
    final FailedMessageDetailsList result = new FailedMessageDetailsList();
    searchByNameAndInvocationTime$da.execute(null, key,
      new StandardReadmultiOperation<FailedMessageDetails>(
        Configuration.getReadMultiMax(), result.dtls, false), false);
    return result;
  }

  /**
   * The data access object <code>countByProcInstAndActInstID</code> method.
   */
  private static final String countByProcInstAndActInstID$SQLString = "SELECT     COUNT (*)  "
    + "INTO    :numberOfRecords  " + "FROM     FailedMessage fm  "
    + "WHERE fm.processInstanceID = :processInstanceID "
    + "AND fm.activityInstanceID = :activityInstanceID";

  /**
   * The count query returns one row even when nothing matches, so a caller gets a NumberOfRecords
   * of zero rather than a not-found condition. Both the process instance ID and the activity
   * instance ID must match; neither is optional.
   */
  private static final DataAccess countByProcInstAndActInstID$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      NumberOfRecords.class,
      ProcInstActInstIDKey.class,
      DataAccess.kNoArg2Class,
      "ns",
      "FailedMessage",
      "countByProcInstAndActInstID",
      false,
      countByProcInstAndActInstID$SQLString));

  /**
   * This method returns number of records in the failed message table. Key
   * values is question are
   * <ul>
   * <li>process instance id
   * <li>activity instance id
   * </ul>.
   * 
   * @param key
   *          A ProcInstActInstIDKey instance containing keys.
   * @return NumberOfRecords instance containing number of records.
   */
  public NumberOfRecords countByProcInstAndActInstID(ProcInstActInstIDKey key)
    throws AppException, InformationalException {

    // The key's process instance ID and activity instance ID are bound by name to the placeholders
    // in the count SQL.
    return (NumberOfRecords) countByProcInstAndActInstID$da.execute(null, key);
  }

  /**
   * The data access object <code>countByNameAndInvocationTime</code> method.
   */
  private static final String countByNameAndInvocationTime$SQLStringArray[]
    = { "SELECT COUNT(*)  INTO   :numberOfRecords  " + "FROM FailedMessage "
          + " INNER JOIN ProcessInstance ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) "
          + " INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) "
          + " WHERE (failureTime >= :startDateTime OR :startDateTime IS NULL) "
          + "   AND (failureTime <= :endDateTime OR :endDateTime IS NULL) "
          + "   AND (:processName IS NULL OR ProcessDefinition.processName = :processName)  ",
      "SELECT COUNT(*) INTO :numberOfRecords FROM FailedMessage INNER JOIN ProcessInstance ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (failureTime >= :startDateTime OR  CAST(:startDateTime AS TIMESTAMP) IS NULL ) AND (failureTime <= :endDateTime OR  CAST(:endDateTime AS TIMESTAMP) IS NULL ) AND ( CAST(:processName AS CHARACTER(254)) IS NULL  OR ProcessDefinition.processName = :processName) ",
      "SELECT COUNT(*) INTO :numberOfRecords FROM FailedMessage INNER JOIN ProcessInstance ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (failureTime >= :startDateTime OR  CAST(:startDateTime AS TIMESTAMP) IS NULL ) AND (failureTime <= :endDateTime OR  CAST(:endDateTime AS TIMESTAMP) IS NULL ) AND ( CAST(:processName AS CHARACTER(254)) IS NULL  OR ProcessDefinition.processName = :processName) " };
  /**
   * Same dialect selection as the search query, and the WHERE clause must stay identical to
   * searchByNameAndInvocationTime so that the count matches the rows that search returns for the
   * same key. A null start time, end time or process name drops that condition, so a key with all
   * three null counts every failed message that joins to a process instance and definition.
   */
  private static final String countByNameAndInvocationTime$SQLString
    = FailedMessage.countByNameAndInvocationTime$SQLStringArray[DataAccessFactory
      .getIndexOfSQLString()];

  /**
   * The result type is ProcessInstanceCount, yet the SQL counts FailedMessage rows, so two failed
   * messages for the same process instance are counted twice.
   */
  private static final DataAccess countByNameAndInvocationTime$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      ProcessInstanceCount.class,
      FailedMessageSearchKey.class,
      DataAccess.kNoArg2Class,
      "ns",
      "FailedMessage",
      "countByNameAndInvocationTime",
      false,
      countByNameAndInvocationTime$SQLString));

  /**
   * Get the number of process instances which matches the supplied search
   * criteria.
   * 
   * @param key
   *          contains the process name and start and end dates in which the
   *          search needs to be performed.
   * @return ProcessInstanceCount number of process instances which match the
   *         search criteria.
   */
  public ProcessInstanceCount countByNameAndInvocationTime(
    FailedMessageSearchKey key) throws AppException, InformationalException {

    // The start time, end time and process name in the key are bound by name; leave any of them
    // null to skip that filter.
    return (ProcessInstanceCount) countByNameAndInvocationTime$da.execute(null,
        key);
  }

  /**
   * The data access object <code>modifyStatusAndResolvedTime</code> method.
   */
  private static final DataAccess modifyStatusAndResolvedTime$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass,
      FailedMessageKey.class,
      ModifyFailedStatusResolvedTime.class,
      "nsmodify",
      "FailedMessage",
      "modifyStatusAndResolvedTime",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.modifyStatusAndResolvedTime",
        false), null, false, true));

  /**
   * Method required to set status to Resolved, and set resolved time, for the
   * specified message
   * 
   * @param failedMessageKey
   *          The failed message key
   * @param modifyFailedStatusResolvedTime
   *          Input structure of message type failed message.
   */
  public void modifyStatusAndResolvedTime(FailedMessageKey failedMessageKey,
    ModifyFailedStatusResolvedTime modifyFailedStatusResolvedTime)
    throws AppException, InformationalException {

    // The failed message key identifies the row and the second structure supplies the new values;
    // the audit-trail flag for this update is read from configuration once, at class load.
    modifyStatusAndResolvedTime$da.execute(null, failedMessageKey,
      modifyFailedStatusResolvedTime);
  }

  /**
   * SQL for the <code>searchByProcessIDAndVersion</code> query.
   */
  private static final String searchByProcessIDAndVersion$SQLString
    = "SELECT " + "f.FAILEDMESSAGEID, " + "f.PROCESSINSTANCEID, "
      + "f.MESSAGETYPE, " + "f.FAILURETIME, " + "f.RETRYCOUNT, "
      + "f.ACTIVITYINSTANCEID, " + "f.ITERATIONID   " + "INTO   "
      + ":failedMessageID, :processInstanceID, " + ":messageType, "
      + ":failureTime, :retryCount, " + ":activityInstanceID, :iterationID  "
      + "FROM FAILEDMESSAGE f, " + "ProcessInstance p  "
      + "WHERE f.PROCESSINSTANCEID= p.PROCESSINSTANCEID  "
      + "AND p.processID = :processID   "
      + "AND p.processVersion = :processVersionNo";

  /**
   * The data access object <code>searchByProcessIDAndVersion</code> method.
   */
  private static final DataAccess searchByProcessIDAndVersion$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      FailedMessageDetails.class,
      ProcessVersionDetails.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "FailedMessage",
      "searchByProcessIDAndVersion",
      false,
      searchByProcessIDAndVersion$SQLString));

  /**
   * Method required to find all FAILED_MESSAGE(s) corresponding to combination
   * of supplied (process id,process version no).
   * 
   * @param key
   *          The failed message input structure
   * @param rmop
   *          An instance of a readmulti operation used to search the database
   */
  public void searchByProcessIDAndVersion(ProcessVersionDetails key,
    ReadmultiOperation<FailedMessageDetails> rmop) throws AppException,
    InformationalException {
    // The key's process ID and version number are bound to the processID and processVersionNo
    // placeholders.
    searchByProcessIDAndVersion$da.execute(null, key, rmop, false);
  }

  /**
   * Method required to find all FAILED_MESSAGE(s) corresponding to combination
   * of supplied (process id,process version no).
   * 
   * @param key
   *          The failed message input structure
   */
  public FailedMessageDetailsList searchByProcessIDAndVersion(
    ProcessVersionDetails key) throws AppException, InformationalException {
    final FailedMessageDetailsList result = new FailedMessageDetailsList();
    // The list is capped at the configured read-multi maximum, unlike the searches above that pass
    // zero, so a large process version may not return every failed message.
    searchByProcessIDAndVersion$da.execute(null, key,
      new StandardReadmultiOperation<FailedMessageDetails>(
        Configuration.getReadMultiMax(), result.dtls, false), false);
    return result;
  }

  /**
   * SQL for the <code>searchByProcessIDAndVersionAndStatus</code> query.
   */
  private static final String searchByProcessIDAndVersionAndStatus$SQLString
    = "SELECT " + "f.FAILEDMESSAGEID, " + "f.PROCESSINSTANCEID, "
      + "f.MESSAGETYPE, " + "f.FAILURETIME, " + "f.RETRYCOUNT, "
      + "f.ACTIVITYINSTANCEID, " + "f.ITERATIONID   " + "INTO   "
      + ":failedMessageID, :processInstanceID, " + ":messageType, "
      + ":failureTime, :retryCount, " + ":activityInstanceID, :iterationID  "
      + "FROM FAILEDMESSAGE f, " + "ProcessInstance p  "
      + "WHERE  f.PROCESSINSTANCEID= p.PROCESSINSTANCEID  "
      + "AND f.MESSAGESTATUS = :messageStatus  "
      + "AND p.processID = :processID   "
      + "AND p.processVersion = :processVersionNo  ";

  /**
   * The data access object <code>searchByProcessIDAndVersionAndStatus</code>
   * method.
   */
  private static final DataAccess searchByProcessIDAndVersionAndStatus$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      FailedMessageDetails.class,
      ProcessVersionStatusDetails.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "FailedMessage",
      "searchByProcessIDAndVersionAndStatus",
      false,
      searchByProcessIDAndVersionAndStatus$SQLString));

  /**
   * Method required to find all FAILED_MESSAGE(s) corresponding to combination
   * of supplied (process id,process version no, message status).
   * 
   * @param key
   *          The failed message input structure
   * @param rmop
   *          An instance of a readmulti operation used to search the database
   */
  public void searchByProcessIDAndVersionAndStatus(
    ProcessVersionStatusDetails key,
    ReadmultiOperation<FailedMessageDetails> rmop) throws AppException,
    InformationalException {
    // The message status must match exactly, along with the process ID and version.
    searchByProcessIDAndVersionAndStatus$da.execute(null, key, rmop, false);
  }

  /**
   * Method required to find all FAILED_MESSAGE(s) corresponding to combination
   * of supplied (process id,process version no, message status).
   * 
   * @param key
   *          The failed message input structure
   */
  public FailedMessageDetailsList searchByProcessIDAndVersionAndStatus(
    ProcessVersionStatusDetails key) throws AppException,
    InformationalException {
    final FailedMessageDetailsList result = new FailedMessageDetailsList();
    // Capped at the configured read-multi maximum, as in searchByProcessIDAndVersion.
    searchByProcessIDAndVersionAndStatus$da.execute(null, key,
      new StandardReadmultiOperation<FailedMessageDetails>(
        Configuration.getReadMultiMax(), result.dtls, false), false);
    return result;
  }

  /**
   * The data access object searchByProcessInstIDAndMessageStatus method.
   */
  private static final DataAccess searchByProcessInstIDAndMessageStatus$da
    = DataAccessFactory.newInstance(new DatabaseMetaData(
      FailedMessageDtls.class,
      ProcessInstanceIDAndMessageStatus.class,
      DataAccess.kNoArg2Class,
      "nsreadmulti",
      "FailedMessage",
      "searchByProcessInstIDAndMessageStatus",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.FailedMessage.searchByProcessInstIDAndMessageStatus",
          false), DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * The following method searches FAILED_MESSAGE table for all entries matching
   * PROCESS_INSTANCE_ID and MESSAGE_STATUS. The results of the search are
   * passed to the supplied readmulti operation.
   * 
   * @param key
   *          containing process instance identifier and message status
   * @param rmop
   *          An instance of a readmulti operation used to search the database
   */
  public void searchByProcessInstIDAndMessageStatus(
    ProcessInstanceIDAndMessageStatus key,
    ReadmultiOperation<FailedMessageDtls> rmop) throws AppException,
    InformationalException {
    // Both the process instance ID and the message status in the key are used to select rows.
    searchByProcessInstIDAndMessageStatus$da.execute(null, key, rmop, false);
  }

  /**
   * The following method searches FAILED_MESSAGE table for all entries matching
   * PROCESS_INSTANCE_ID and MESSAGE_STATUS. Results of the search are returned
   * in a FailedMessageDtlsList.
   * 
   * @param key
   *          containing process instance identifier and message status
   * @return {@link FailedMessageDtlsList} that matches the search criteria
   */
  public FailedMessageDtlsList searchByProcessInstIDAndMessageStatus(
    ProcessInstanceIDAndMessageStatus key) throws AppException,
    InformationalException {
    final FailedMessageDtlsList result = new FailedMessageDtlsList();
    // Capped at the configured read-multi maximum; the overload taking a readmulti operation
    // leaves the limit to the caller's operation.
    searchByProcessInstIDAndMessageStatus$da.execute(null, key,
      new StandardReadmultiOperation<FailedMessageDtls>(
        Configuration.getReadMultiMax(), result.dtls, false), false);
    return result;
  }
}
