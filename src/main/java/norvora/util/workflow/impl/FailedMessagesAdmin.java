package norvora.util.workflow.impl;

import norvora.util.dataaccess.NorvoraValueList;
import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.DynamicDataAccess;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.internal.workflow.fact.FailedMessageExceptionFactory;
import norvora.util.internal.workflow.fact.FailedMessageFactory;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.impl.SearchFailedMessageSQL;
import norvora.util.internal.workflow.impl.SearchFailedMessageSQLImpl;
import norvora.util.internal.workflow.intf.FailedMessage;
import norvora.util.internal.workflow.intf.FailedMessageException;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.struct.FailedMessageDtls;
import norvora.util.internal.workflow.struct.FailedMessageDtlsList;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.internal.workflow.struct.FailedMessageKey;
import norvora.util.internal.workflow.struct.FailedMessageSearchByStatusKey;
import norvora.util.internal.workflow.struct.InstanceIDKey;
import norvora.util.internal.workflow.struct.MessageTypeKey;
import norvora.util.internal.workflow.struct.ModifyFailedStatusResolvedTime;
import norvora.util.internal.workflow.struct.NumberOfRecords;
import norvora.util.internal.workflow.struct.ProcInstActInstIDKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndMessageStatus;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.ProcessVersionStatusDetails;
import norvora.util.jms.NorvoraDestination;
import norvora.util.jms.MessageType;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.struct.Struct;
import norvora.util.workflow.struct.Count;
import norvora.util.workflow.struct.FailedMessageDetails;
import norvora.util.workflow.struct.FailedMessageDetailsList;
import norvora.util.workflow.struct.FailedMessageExceptionCount;
import norvora.util.workflow.struct.FailedMessagesCount;
import norvora.util.workflow.struct.ListSize;
import norvora.util.workflow.struct.ProcessInstanceErrorDetailsList;
import norvora.util.workflow.struct.ProcessInstanceErrorSearchFullDetails;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.workflow.message.ENGINE;

import java.util.Iterator;
import java.util.Properties;

/**
 * Class to handle failed message
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class FailedMessagesAdmin {

  // ___________________________________________________________________________
  /**
   * Constructor is private because this is a library class
   */
  private FailedMessagesAdmin() {

  }

  /**
   * retry a failed message
   *
   * @param failedMessageID
   *          ID of the message to retry.
   */
  public static void retryMessage(long failedMessageID)
    throws AppException, InformationalException {

    FailedMessageKey failedMessageKey = new FailedMessageKey();
    failedMessageKey.failedMessageID = failedMessageID;
    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();

    FailedMessageDtls failedMessageDtls = failedMessageObj
        .read(failedMessageKey);

    // increment the manual retry count
    failedMessageDtls.retryCount++;

    // A null or empty status is never retried, and the comparison ignores case. The retry count
    // was already incremented above, but it only travels in the queued message properties.
    // logicalRemove writes back only the status and resolved time, so a skipped message leaves the
    // stored count unchanged.
    if (failedMessageDtls.messageStatus == null
        || failedMessageDtls.messageStatus.equalsIgnoreCase("")
        || !failedMessageDtls.messageStatus.equalsIgnoreCase("MS1")) {
      return; // only messages with status MS1 are retried
    }

    // messageType must be non-null here, since equals is called on it. Types MT1 and MT2 go back
    // to the activity queue with their activity and iteration IDs. Every other type is resubmitted
    // to the enactment queue at process level.
    if ((failedMessageDtls.messageType.equals("MT1"))
        || (failedMessageDtls.messageType.equals("MT2"))) {

      String connectionFactoryName = "jms/NorvoraQueueConnectionFactory";

      String destinationName = "jms/WorkflowActivity";

      // re-enqueue in jms/WorkflowActivity
      NorvoraDestination norvoraQueue = new NorvoraDestination(destinationName,
          connectionFactoryName);

      norvoraQueue.openConnection();
      Properties properties = new Properties();
      properties.setProperty("WorkflowProcessInstanceID",
          String.valueOf(failedMessageDtls.processInstanceID));
      properties.setProperty("WorkflowActivityInstanceID",
          String.valueOf(failedMessageDtls.activityInstanceID));
      properties.setProperty("WorkflowIterationID",
          String.valueOf(failedMessageDtls.iterationID));
      properties.setProperty("WorkflowMessageType",
          failedMessageDtls.messageType);
      properties.setProperty("FailedMessageManualRetryCount",
          String.valueOf(failedMessageDtls.retryCount));

      norvoraQueue.sendParameterizedMessage(
          MessageType.kActivityExecution, properties);
      norvoraQueue.closeConnection();
    } else {

      ProcessInstance processInstanceObj = ProcessInstanceFactory
          .newInstance();
      ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
      processInstanceKey.processInstanceID = failedMessageDtls.processInstanceID;

      ProcessInstanceDtls processInstanceDtls = processInstanceObj
          .read(processInstanceKey);

      ProcessDefinition processDefinitionObj = ProcessDefinitionFactory
          .newInstance();
      // The enactment message needs the process name. The failed message holds only the instance
      // ID, so the name is reached through the instance's process ID and version.
      ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
      processDefinitionKey.processID = processInstanceDtls.processID;
      processDefinitionKey.processVersion = processInstanceDtls.processVersion;

      ProcessDefinitionDtls processDefinitionDtls = processDefinitionObj
          .read(processDefinitionKey);

      String connectionFactoryName = "jms/NorvoraQueueConnectionFactory";

      String destinationName = "jms/WorkflowEnactment";

      // reenqueue in jms/WorkflowEnactment
      NorvoraDestination norvoraQueue = new NorvoraDestination(
          destinationName, connectionFactoryName);

      norvoraQueue.openConnection();
      Properties properties = new Properties();
      properties.setProperty("WorkflowProcessName",
          processDefinitionDtls.processName);
      properties.setProperty("WorkflowProcessInstanceID",
          String.valueOf(failedMessageDtls.processInstanceID));
      // The enactment queue always receives type MT3, whatever the failed message's own type was.
      // The activity and iteration IDs are not carried on this path.
      properties.setProperty("WorkflowMessageType", "MT3");
      properties.setProperty("FailedMessageManualRetryCount",
          String.valueOf(failedMessageDtls.retryCount));
      norvoraQueue.sendParameterizedMessage(
          MessageType.kWorkflowEnactment, properties);
      norvoraQueue.closeConnection();

    }

    // The record is marked MS2 only after the message has been handed to the queue. If reading or
    // sending throws first, the record keeps status MS1 and can be retried again. Because of this
    // order, a caller may see a message re-enqueued but not marked, and never marked but not sent.
    logicalRemove(failedMessageKey);

  }

  /**
   * This method will abort the process instance of the failed message.
   *
   * If no failed message exists for the given ID, nothing is aborted.
   *
   * @param failedMessageID
   *          ID of the failed message.
   */
  public static void discardMessage(long failedMessageID)
    throws AppException, InformationalException {

    FailedMessageKey failedMessageKey = new FailedMessageKey();
    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();
    FailedMessageDtls failedMessageDtls = new FailedMessageDtls();

    failedMessageKey.failedMessageID = failedMessageID;
    NotFoundIndicator nfi = new NotFoundIndicator();
    // This read form does not throw when no row exists; nfi is set instead. Only this case skips
    // the abort.
    failedMessageDtls = failedMessageObj.read(nfi, failedMessageKey);

    if (!nfi.isNotFound()) {
      ProcessInstanceID processInstanceID = new ProcessInstanceID();
      processInstanceID.processInstanceID = failedMessageDtls.processInstanceID;
      // Only the process instance is aborted. The failed message record itself is not changed
      // here, so it keeps its current status.
      ProcessInstanceAdmin.abortProcessInstance(processInstanceID);
    }

  }

  /**
   * Returns a list containing the details of all of the messages in the
   * database. This method will return an empty list if no messages are found.
   *
   * @return FailedMessageDetailsList
   */
  public static FailedMessageDetailsList getAllMessages()
    throws AppException, InformationalException {

    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();

    return assignFailedMessages(failedMessageObj.getAllMessages());
  }

  /**
   * Returns the failed message details of a message with the specified failed
   * message ID.
   *
   * @param failedMessageID
   *          failed message id
   * @return failed message details
   */
  public static FailedMessageDetails getMessage(long failedMessageID)
    throws AppException, InformationalException {

    FailedMessageKey failedMessageKey = new FailedMessageKey();
    failedMessageKey.failedMessageID = failedMessageID;

    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();
    FailedMessageDetails failedMessageDetails = new FailedMessageDetails();

    FailedMessageDtls failedMessageDtls = failedMessageObj
        .read(failedMessageKey);

    failedMessageDetails.assign(failedMessageDtls);

    setProcessDetails(failedMessageDetails);

    return failedMessageDetails;
  }

  /**
   * returns a list containing details of the failed messages
   * which apply to the specified process instance. This method
   * will return an empty list if no corresponding messages are
   * found.
   *
   * @param processInstanceID
   *          Id of the process instance
   * @return list of failed messages
   */
  public static FailedMessageDetailsList getMessagesForProcessInstance(
    long processInstanceID) throws AppException, InformationalException {

    ProcessInstanceIDAndMessageStatus processInstIdMessageStatus =
      new ProcessInstanceIDAndMessageStatus();
    processInstIdMessageStatus.processInstanceID = processInstanceID;
    // Only unresolved messages, with status MS1, are listed. Resolved ones (MS2) are excluded.
    processInstIdMessageStatus.messageStatus = "MS1";

    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();

    return assignFailedMessages(failedMessageObj
          .searchByProcessInstIDAndMessageStatus(processInstIdMessageStatus));
  }

  /**
   * Retries the messages in the failedmessage table for the
   * specified process instance.
   *
   * @param processInstanceID
   *          id of process instance
   */
  public static void retryMessagesForProcessInstance(long processInstanceID)
    throws AppException, InformationalException {

    // Only messages with status MS1 are returned. A message already resolved is therefore never
    // retried through this method.
    FailedMessageDetailsList failedMessageDetailsList = getMessagesForProcessInstance(processInstanceID);

    for (int i = 0; i < failedMessageDetailsList.dtls.size(); i++) {

      FailedMessageDetails failedMessageDetails = failedMessageDetailsList.dtls
          .item(i);

      // Each message is read again by ID inside retryMessage. Anything no longer in status MS1 by
      // then is skipped, and each retried message is marked MS2.
      retryMessage(failedMessageDetails.failedMessageID);
    }
  }

  /**
   * Discards the messages in the failedmessage table for the
   * specified process instance.
   *
   * @param processInstanceID
   *          id of process instance
   */
  public static void discardMessagesForProcessInstance(long processInstanceID)
    throws AppException, InformationalException {

    FailedMessageDetailsList failedMessageDetailsList = getMessagesForProcessInstance(processInstanceID);

    for (int i = 0; i < failedMessageDetailsList.dtls.size(); i++) {

      FailedMessageDetails failedMessageDetails = failedMessageDetailsList.dtls
          .item(i);

      // Every message in the list belongs to the same process instance, so the abort is requested
      // once per message, not once per instance. An empty list aborts nothing.
      discardMessage(failedMessageDetails.failedMessageID);
    }
  }

  /**
   * Discards the messages in the failedmessage table for the specified process
   * instance.
   *
   * @param processInstanceID
   *          id of process instance
   */
  public static void discardMessagesForProcessInstanceWithoutAborting(
    long processInstanceID) throws AppException, InformationalException {

    ProcessInstanceIDAndMessageStatus processInstIdMessageStatus = new ProcessInstanceIDAndMessageStatus();
    processInstIdMessageStatus.processInstanceID = processInstanceID;
    processInstIdMessageStatus.messageStatus = "MS1";

    FailedMessage failedMessageObj = FailedMessageFactory
        .newInstance();

    FailedMessageDtlsList failedMessages = failedMessageObj
        .searchByProcessInstIDAndMessageStatus(
            processInstIdMessageStatus);

    for (FailedMessageDtls nextMessage : failedMessages.dtls) {
      FailedMessageKey failedMessageKey = new FailedMessageKey();
      failedMessageKey.failedMessageID = nextMessage.failedMessageID;
      // The messages are marked MS2 with a resolved time, with nothing re-enqueued and no process
      // instance aborted. Only messages currently in status MS1 are selected, so a record already
      // marked MS2 keeps its original resolved time.
      logicalRemove(failedMessageKey);
    }

  }

  /**
   * Returns a list containing details of the failed messages which apply to the
   * specified process definition. This method will return an empty list if no
   * corresponding messages are found.
   *
   * @param processID
   *          Id of the process definition
   * @param processVersion
   *          version of the process definition
   * @return list of failed messages
   */
  public static FailedMessageDetailsList getMessagesForProcess(long processID,
    int processVersion) throws AppException, InformationalException {

    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();

    ProcessVersionStatusDetails processVersionStatusDetails = new ProcessVersionStatusDetails();
    processVersionStatusDetails.processID = processID;
    processVersionStatusDetails.processVersionNo = processVersion;
    // The filter is restricted to status MS1, so the retry and discard loops for a process
    // definition act only on unresolved messages.
    processVersionStatusDetails.messageStatus = "MS1";

    FailedMessageDetailsList failedMessageDetailsList = failedMessageObj
        .searchByProcessIDAndVersionAndStatus(processVersionStatusDetails);

    for (int i = 0; i < failedMessageDetailsList.dtls.size(); i++) {
      setProcessDetails(failedMessageDetailsList.dtls.item(i));
    }
    return failedMessageDetailsList;
  }

  /**
   * Retries the messages in the failedmessage table for the specified process
   * definition.
   *
   * @param processID
   *          Id of the process definition
   * @param processVersion
   *          version of the process definition
   */
  public static void retryMessagesForProcess(long processID,
    int processVersion) throws AppException, InformationalException {

    FailedMessageDetailsList failedMessageDetailsList = getMessagesForProcess(
        processID, processVersion);

    for (int i = 0; i < failedMessageDetailsList.dtls.size(); i++) {

      FailedMessageDetails failedMessageDetails = failedMessageDetailsList.dtls
          .item(i);

      // As with the instance variant, retryMessage rereads each record and ignores any that are no
      // longer MS1.
      retryMessage(failedMessageDetails.failedMessageID);
    }
  }

  /**
   * Discards the messages in the failedmessage table for the specified process
   * definition.
   *
   * @param processID
   *          Id of the process definition
   * @param processVersion
   *          version of the process definition
   */
  public static void discardMessagesForProcess(long processID,
    int processVersion) throws AppException, InformationalException {

    FailedMessageDetailsList failedMessageDetailsList = getMessagesForProcess(
        processID, processVersion);

    for (int i = 0; i < failedMessageDetailsList.dtls.size(); i++) {

      FailedMessageDetails failedMessageDetails = failedMessageDetailsList.dtls
          .item(i);

      // The abort is requested once for each failed message found. Several messages from one
      // instance lead to repeated abort calls for that instance.
      discardMessage(failedMessageDetails.failedMessageID);
    }
  }

  /**
   * Returns a list containing details of the failed messages which apply to the
   * specified message type. This method will return an empty list if no
   * corresponding messages are found.
   *
   * @param messageType
   *          type of the failed messages
   * @return list of failed messages
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static FailedMessageDetailsList getMessagesByType(
    String messageType) throws AppException, InformationalException {

    MessageTypeKey messageTypeKey = new MessageTypeKey();
    messageTypeKey.messageType = messageType;

    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();

    return assignFailedMessages(failedMessageObj
          .searchByMessageType(messageTypeKey));
  }

  /**
   * Returns the number of FailedMessages that exist for the specified process
   * instance and activity instance.
   *
   * @param processInstanceID
   *          process instance id
   * @param activityInstanceID
   *          activity instance id
   * @return number of failed messages
   */
  public static FailedMessagesCount countFailedMessagesForProcActInstID(
    long processInstanceID, long activityInstanceID)
    throws AppException, InformationalException {

    FailedMessage failedMessageObj = FailedMessageFactory.newInstance();

    FailedMessagesCount failedMessagesCount = new FailedMessagesCount();

    ProcInstActInstIDKey key = new ProcInstActInstIDKey();
    key.processInstanceID = processInstanceID;
    key.activityInstanceID = activityInstanceID;

    NumberOfRecords numberOfRecords = failedMessageObj
        .countByProcInstAndActInstID(key);

    // Only the record count is copied across from the lookup.
    failedMessagesCount.numberOfRecords = numberOfRecords.numberOfRecords;

    return failedMessagesCount;
  }

  /**
   * Returns the number of FailedMessageExceptions that exist for a given failed
   * message instance ID.
   *
   * @param instanceID
   *          instance id
   * @return number of failed message exceptions
   */
  public static FailedMessageExceptionCount countFailedMessageExceptionsForInstID(
    long instanceID) throws AppException, InformationalException {

    FailedMessageException failedMessageExceptionObj = FailedMessageExceptionFactory
        .newInstance();

    FailedMessageExceptionCount failedMessageExceptionCount = new FailedMessageExceptionCount();

    InstanceIDKey key = new InstanceIDKey();
    key.instanceID = instanceID;

    NumberOfRecords numberOfRecords = failedMessageExceptionObj
        .countByFailedMessageID(key);

    // The instance ID is passed as the lookup key for counting by failed message ID.
    failedMessageExceptionCount.numberOfRecords = numberOfRecords.numberOfRecords;

    return failedMessageExceptionCount;
  }

  /**
   * Assigns <code>failedMessageDetailsList</code> to <code>FailedMessages</code>
   * . Also references all the details for each message instance.
   *
   * @param failedMessageDtlsList
   * @return failed message details list
   *
   */
  private static FailedMessageDetailsList assignFailedMessages(
    FailedMessageDtlsList failedMessageDtlsList) throws AppException,
      InformationalException {

    FailedMessageDetailsList failedMessageDetailsList =
      new FailedMessageDetailsList();

    // The size is read once, before the loop, and each entry is copied into a new details object
    // before its process fields are added.
    int failedMessagesSize = failedMessageDtlsList.dtls.size();

    for (int i = 0; i < failedMessagesSize; i++) {

      FailedMessageDetails failedMessageDetails = new FailedMessageDetails();
      ((Struct) failedMessageDetails)
          .assign((Struct) failedMessageDtlsList.dtls.item(i));

      setProcessDetails(failedMessageDetails);

      failedMessageDetailsList.dtls.add(failedMessageDetails);
    }

    return failedMessageDetailsList;
  }

  /**
   * Obtain and set the process details.
   *
   * @param failedMessageDetails
   * @throws InformationalException
   * @throws AppException
   */
  private static void setProcessDetails(
    FailedMessageDetails failedMessageDetails) throws AppException,
      InformationalException {

    ProcessInstance processInstanceObj = ProcessInstanceFactory
        .newInstance();

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = failedMessageDetails.processInstanceID;

    ProcessInstanceDtls processInstanceDtls = null;
    try {
      processInstanceDtls = processInstanceObj.read(processInstanceKey);
    } catch (AppException ae) {
      // Checked exceptions from the read are rethrown as AppRuntimeException. A missing process
      // instance therefore escapes as an unchecked exception and ends the whole list build, not
      // just this entry.
      throw new AppRuntimeException(ae);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory
        .newInstance();

    ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();

    processDefinitionKey.processID = processInstanceDtls.processID;

    processDefinitionKey.processVersion = processInstanceDtls.processVersion;

    ProcessDefinitionDtls processDefinitionDtls = null;
    try {
      processDefinitionDtls = processDefinitionObj.read(processDefinitionKey);
    } catch (AppException ae) {
      // Same wrapping for the process definition read. The definition must exist for the
      // instance's process ID and version.
      throw new AppRuntimeException(ae);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    failedMessageDetails.processName = processDefinitionDtls.processName;

    // The display name is resolved from the name and version of the definition, not from the
    // failed message.
    failedMessageDetails.processDisplayName = ProcessTranslations.getDisplayName(
        processDefinitionDtls.processName,
        processDefinitionDtls.processVersion);

    failedMessageDetails.processID = processDefinitionDtls.processID;

    failedMessageDetails.processVersion = processDefinitionDtls.processVersion;

  }

  /**
   * Obtain exception stack trace for a given message.
   *
   * @param failedMessageID
   *          ID for message.
   * @return
   *         The exception stack trace, if it exists. If not, the text of the
   *         stack-trace-not-found message.
   * @throws AppException
   * @throws InformationalException
   */
  public static String getExceptionStackTrace(long failedMessageID)
    throws AppException, InformationalException {

    FailedMessageException fme = FailedMessageExceptionFactory
        .newInstance();

    FailedMessageExceptionKey key = new FailedMessageExceptionKey();
    key.failedMessageID = failedMessageID;

    NotFoundIndicator nf = new NotFoundIndicator();
    FailedMessageExceptionDtls dtls;

    dtls = fme.read(nf, key);

    // no stack trace recorded for this message
    if (nf.isNotFound()) {

      // A missing exception row yields message text, not null, so callers always receive a string.
      return ENGINE.INF_STACK_TRACE_NOT_FOUND.getMessageText();

    }

    return dtls.exceptionMessage;

  }

  /**
   * Returns a list containing details of failed messages that originate from
   * processes whose names match the wildcard string <code>processName</code>,
   * that have occurred between <code>laterThan</code> and <code>earlierThan
   * </code> whose status is <code>status</code> and subject to
   * <code>maxListSize</code>. If all time values are left blank, all message
   * details meeting the search criteria are returned.
   *
   *
   * @param processName
   *          the process name criteria used within the search. This can be a
   *          wild card string.
   * @param laterThan
   *          represents the oldest date and time criteria used within the
   *          search. A result is included where its date and time is equal to
   *          this value.
   * @param earlierThan
   *          represents the most recent date and time criteria used within the
   *          search. A result is included where its date and time is equal to
   *          this value.
   * @param maxListSize
   *          the maximum size of the list to return.
   * @return a list of failed messages as <code>FailedMessageDetails</code>
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessInstanceErrorSearchFullDetails searchFailedMessages(
    String processName,

    DateTime laterThan,

    DateTime earlierThan,

    int maxListSize)
    throws AppException, InformationalException {

    // A null status means the search is not filtered by status.
    return searchFailedMessagesByStatus(processName,

        laterThan,

        earlierThan,

        null,

        maxListSize);
  }

  /**
   * Returns a list containing details of failed messages that originate from
   * processes whose names match the wildcard string <code>processName</code>,
   * that have occurred between <code>laterThan</code> and <code>earlierThan
   * </code> whose status is <code>status</code> and subject to
   * <code>maxListSize</code>. If all time values are left blank, all message
   * details meeting the search criteria are returned.
   *
   *
   * @param processName
   *          the process name criteria used within the search. This can be a
   *          wild card string.
   * @param laterThan
   *          represents the oldest date and time criteria used within the
   *          search. A result is included where its date and time is equal to
   *          this value.
   * @param earlierThan
   *          represents the most recent date and time criteria used within the
   *          search. A result is included where its date and time is equal to
   *          this value.
   * @param status
   *          indicates the status of the messages. For ex: Failed, Resolved and
   *          All.
   * @param maxListSize
   *          the maximum size of the list to return.
   * @return a list of failed messages as <code>FailedMessageDetails</code>
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessInstanceErrorSearchFullDetails searchFailedMessagesByStatus(
    String processName,

    DateTime laterThan,

    DateTime earlierThan,

    String status,

    int maxListSize)
    throws AppException, InformationalException {

    FailedMessageSearchByStatusKey key =
      new FailedMessageSearchByStatusKey();

    key.processName = processName;
    key.startDateTime = laterThan;
    key.endDateTime = earlierThan;
    key.messageStatus = status;

    // An empty status is turned into null, which the SQL builder is given as no status filter;
    // searchFailedMessages passes null for the same purpose. Any other value besides MS1 or MS2,
    // compared without regard to case, is rejected before any SQL is built. The rejected value is
    // attached as the message argument.
    if (key.messageStatus != null) {
      if (key.messageStatus.equalsIgnoreCase("")) {
        key.messageStatus = null;
      } else if (!key.messageStatus.equalsIgnoreCase("MS1")
          && !key.messageStatus.equalsIgnoreCase("MS2")) {
        AppException ae = new AppException(
            ENGINE.ERR_PROCESS_INVALID_SEARCH_STATUS_VALUE);
        ae.arg(status);
        throw ae;
      }
    }

    ListSize listSize = new ListSize();
    listSize.requested = maxListSize;

    // maxListSize is the limit that the operation enforces while rows are collected.
    ProcessInstanceErrorListSize<FailedMessageDetails> rmop =
      new ProcessInstanceErrorListSize<FailedMessageDetails>
      (maxListSize, new FailedMessageDetailsList().dtls);

    // When the query returns more rows than maxListSize, ReadmultiMaxException is thrown. The true
    // total is then fetched with a separate count query. This lets callers compare
    // listSize.requested with listSize.actual to detect truncation. For example, with maxListSize
    // 100 and 250 matches, requested is 100 and actual is 250.
    try {
      SearchFailedMessageSQL searchFailedMessageSQL = new SearchFailedMessageSQLImpl();
      String sql = searchFailedMessageSQL.getSQLStatement(key);

      // Rows reach the caller through rmop, not through the value this call returns.
      executeSQL(FailedMessageDetails.class, key, rmop, sql);
      // Without the exception, every match fits, so the actual size is simply the number of rows
      // collected.
      listSize.actual = rmop.getResult().size();
    } catch (ReadmultiMaxException e) {

      SearchFailedMessageSQL countFailedMessageSQL = new SearchFailedMessageSQLImpl();
      String countSQL = countFailedMessageSQL.getCountSQLStatement(key);

      // The count query uses the same key, so it applies the same name, time and status criteria
      // as the search.
      listSize.actual = ((Count) DynamicDataAccess
          .executeNs(Count.class, key, false, countSQL)).count;

    }

    // generate the response structure
    FailedMessageDetailsList failedMessageDetailsList =
      new FailedMessageDetailsList();

    // The collected rows are copied into a new list before conversion.
    Iterator<FailedMessageDetails> iter = rmop.getResult().iterator();
    while (iter.hasNext()) {
      FailedMessageDetails details = iter.next();
      failedMessageDetailsList.dtls.add(details);
    }

    return convertSearchDetails(failedMessageDetailsList, listSize);
  }

  /**
   * Converts a list of <code>FailedMessageDetails</code> objects to a list of
   * <code>ProcessInstanceErrorSearchDetails</code> objects.
   *
   * @param searchDetailsIntList
   *          a list of internal data objects
   *          returned by the ReadMulti query
   *
   * @return an instance of <code>ProcessInstanceErrorSearchFullDetails</code>.
   * @throws AppException
   * @throws InformationalException
   */
  private static ProcessInstanceErrorSearchFullDetails convertSearchDetails(
    FailedMessageDetailsList searchDetailsIntList, ListSize listSize)
    throws AppException, InformationalException {

    ProcessInstanceErrorDetailsList searchDetailsList =
      new ProcessInstanceErrorDetailsList();

    Iterator<FailedMessageDetails> dtlsIterator =
      searchDetailsIntList.dtls.iterator();
    while (dtlsIterator.hasNext()) {

      FailedMessageDetails searchDetailsInt = dtlsIterator.next();
      // Entries are added by reference into the result list and are not rebuilt as new objects.
      searchDetailsList.dtls.addRef(searchDetailsInt);
    }

    ProcessInstanceErrorSearchFullDetails psfd =
      new ProcessInstanceErrorSearchFullDetails();
    psfd.listSize = listSize;
    psfd.dtls = searchDetailsList;

    return psfd;
  }

  /***
   * Utility method to do the logical removal of the failed messages handled.
   *
   * @param failedMessageKey
   *          Failed Message key
   */
  private static void logicalRemove(FailedMessageKey failedMessageKey)
    throws AppException, InformationalException {

    ModifyFailedStatusResolvedTime statusResolvedTime =
      new ModifyFailedStatusResolvedTime();

    // Status MS2 is what the MS1 filters elsewhere exclude. Once a message is marked, it no longer
    // appears in the retry, discard or per-instance lists.
    statusResolvedTime.messageStatus = "MS2";
    // The resolved time is the current date and time at the moment of marking.
    statusResolvedTime.resolvedTime = DateTime.getCurrentDateTime();

    FailedMessage failedMessageObj =
      FailedMessageFactory.newInstance();

    failedMessageObj.modifyStatusAndResolvedTime(failedMessageKey,
        statusResolvedTime);

  }

  /**
   * Execute an SQL statement and create a NorvoraValueList.
   *
   * @param <T> type of DTO.
   * @param dtlsClass Class for details structure.
   * @param key key structure.
   * @param readmultiOperation operation.
   * @param dynamicSQL SQL statement
   * @return a norvora value list of the required type.
   * @throws AppException
   * @throws InformationalException
   */
  private static final <T> NorvoraValueList<T> executeSQL(
    final Class<T> dtlsClass,

    final Object key,

    final ReadmultiOperation<?> readmultiOperation,

    final String dynamicSQL)
    throws AppException, InformationalException {

    Class<?> keyClass = null;

    // A null key is allowed, in which case no key class is given to the metadata.
    if (key != null) {
      keyClass = key.getClass();
    }

    DatabaseMetaData dbmd = new DatabaseMetaData(
        dtlsClass,

        (Class) keyClass,

        DataAccess.kNoArg2Class,

        "nsmulti",

        "FailedMessage",

        "searchFailedMessages",

        false,

        dynamicSQL
        );

    DataAccess searchDataAccess = DataAccessFactory.newInstance(dbmd);

    NorvoraValueList<T> results = new NorvoraValueList<T>(dtlsClass);

    // note: this will throw an exception if there are too many results
    searchDataAccess.execute(null, key, readmultiOperation, false);

    return results;
  }

}
