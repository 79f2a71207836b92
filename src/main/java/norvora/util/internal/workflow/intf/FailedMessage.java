package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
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
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.FailedMessageDetails;
import norvora.util.workflow.struct.FailedMessageDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;

/**
 * Store details of a message that has failed due to a business failure during
 * a workflow process.
 */
@BizInterface(BizInterfaceType.ENTITY)
public interface FailedMessage {

  /**
   * Remove a FailedMessage record.
   *
   * @param key
   * The key used to delete a Failed Message
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void remove(FailedMessageKey key)
    throws AppException, InformationalException;

  /*
   * Return all failed message records given a process instance that are in
   * an unread state.
   *
   * @param key A process instance key
   * @return a list of failed messages
   */
  public FailedMessageDtlsList searchByProcessInstID(ProcessInstanceKey key)
    throws AppException, InformationalException;

  /**
   * Return all failed message records given a process instance that are in
   * an unread state.
   *
   * @param key A process instance key
   * @param operation a readmulti operation
   */
  public void searchByProcessInstID(ProcessInstanceKey key,
    ReadmultiOperation<FailedMessageDtls> operation)
    throws AppException, InformationalException;

  /**
   * Return all failed message records that are in an unread state.
   *
   * @return a list of failed messages
   */
  public FailedMessageDtlsList getAllMessages()
    throws AppException, InformationalException;

  /**
   * Return all failed message records that are in an unread state.
   *
   * @param operation a readmulti operation
   */
  public void getAllMessages(ReadmultiOperation<FailedMessageDtls> operation)
    throws AppException, InformationalException;

  /**
   * Search for failed messages based on a message type key
   *
   * @param key a message type key
   * @return a list of failed messages
   */
  public FailedMessageDtlsList
    searchByMessageType(MessageTypeKey key)
      throws AppException, InformationalException;

  /**
   * Search for failed messages based on a message type key
   *
   * @param key a message type key
   * @param operation a readmulti operation
   */
  public void
    searchByMessageType(MessageTypeKey key,
      ReadmultiOperation<FailedMessageDtls> operation)
      throws AppException, InformationalException;

  /**
   * Read a single instance of FailedMessage
   *
   * @param key
   * The <code>FailedMessageKey</code> object to use
   * @return Instance of FailedMessageDtls
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDtls read(FailedMessageKey key)
    throws AppException, InformationalException;

  /**
   * Read a single instance of FailedMessage with modifiable option
   *
   * @param key
   * The <code>FailedMessageKey</code> object to use
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return Instance of FailedMessageDtls
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDtls read(FailedMessageKey key, boolean lockForUpdate)
    throws AppException, InformationalException;

  /**
   * Read a single instance of FailedMessage with specified notFoundOK flag
   *
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>FailedMessageKey</code> object to be used
   * @return An instance of FailedMessageDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>FailedMessageDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDtls read(NotFoundIndicator notFoundOK,
    FailedMessageKey key)
    throws AppException, InformationalException;

  /**
   * Read a single instance of FailedMessage with specified notFoundOK flag
   * and modifiable option
   *
   * @param key
   * The <code>FailedMessageKey</code> object to use.
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of FailedMessageDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>FailedMessageDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDtls read(NotFoundIndicator notFoundOK,
    FailedMessageKey key, boolean lockForUpdate)
    throws AppException, InformationalException;

  /**
   * Insert instance of FailedMessage
   *
   * @param dtls
   * The <code>FailedMessageDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void insert(FailedMessageDtls dtls)
    throws AppException, InformationalException;

  /**
   * Returns a new unique identifier for the primary key field.
   *
   * @return long
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public long getNewPrimaryKey() throws AppException, InformationalException;

  /**
   * Fetch a list of failed messages based on their name and their invocation
   * time.  The invocation times define an inclusive time range.
   *
   * @param key
   * The <code>FailedMessageSearchKey</code> object to use.
   *
   * @return a list of failed message details
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDetailsList
    searchByNameAndInvocationTime(FailedMessageSearchKey key)
      throws AppException, InformationalException;

  /**
   * Fetch a list of failed messages based on their name and their invocation
   * time.  The invocation times define an inclusive time range.
   *
   * @param key
   * The <code>FailedMessageSearchKey</code> object to use.
   * @param operation
   * A <code>ReadmultiOperation</code> to be performed on each record
   * found
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void
    searchByNameAndInvocationTime(FailedMessageSearchKey key,
      ReadmultiOperation<FailedMessageDetails> operation)
      throws AppException, InformationalException;

  /*
   * Return the number of failed messages records given a process instance
   * and an activity instance. This is used to establish whether or not the
   * activity is stalled.
   *
   * @param key a combined process instance and activity instance key
   * @return a count of the number of failed messages
   */
  public NumberOfRecords
    countByProcInstAndActInstID(ProcInstActInstIDKey key)
      throws AppException, InformationalException;

  /**
   * Fetch a count of failed messages based on their name and their invocation
   * time.  The invocation times define an inclusive time range.
   *
   * @param key A structure containing the process name and the invocation
   * times to search between
   *
   * @return a count of the failed messages
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ProcessInstanceCount
    countByNameAndInvocationTime(FailedMessageSearchKey key)
      throws AppException, InformationalException;

  /**
   * Sets the status and resolved time of a FailedMessage object
   *
   * @param key a FailedMessage key
   * @param modifyStruct the new status and resolved time of the Failed Message
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void modifyStatusAndResolvedTime(FailedMessageKey key,
    ModifyFailedStatusResolvedTime modifyStruct)
    throws AppException, InformationalException;

  /**
   * Searches for a list of Failed Message details objects using the name
   * and version of a process as parameters
   * @param processDetails a ProcessVersionDetails object
   * @return a list of Failed Message details
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDetailsList searchByProcessIDAndVersion(
    ProcessVersionDetails processDetails)
    throws AppException, InformationalException;

  /**
   * Searches for a list of Failed Message details objects using the name
   * and version of a process as parameters
   * @param processDetails a ProcessVersionDetails object
   * @param operation a readmulti operation
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void
    searchByProcessIDAndVersion(
      ProcessVersionDetails processDetails,
      ReadmultiOperation<FailedMessageDetails> operation)
      throws AppException, InformationalException;

  /**
   * Searches for a list of Failed Message details objects using the name
   * and version of a process and the status of the failed message
   *
   * @param key a ProcessVersionStatusDetails object
   * @return a list of Failed Message details
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDetailsList searchByProcessIDAndVersionAndStatus(
    ProcessVersionStatusDetails key)
    throws AppException, InformationalException;

  /**
   * Searches for a list of Failed Message details objects using the name
   * and version of a process and the status of the failed message
   *
   * @param key a ProcessVersionStatusDetails object
   * @param operation a readmulti operation
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void searchByProcessIDAndVersionAndStatus(
    ProcessVersionStatusDetails key,
    ReadmultiOperation<FailedMessageDetails> operation)
    throws AppException, InformationalException;

  /**
   * Searches for a list of Failed Message details objects using the
   * process instance ID and the status of the failed message record
   *
   * @param key a ProcessInstanceIDAndMessageStatus object
   * @return a list of Failed Message details
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageDtlsList searchByProcessInstIDAndMessageStatus(
    ProcessInstanceIDAndMessageStatus key)
    throws AppException, InformationalException;

  /**
   * Searches for a list of Failed Message details objects using the
   * process instance ID and the status of the failed message record
   *
   * @param key a ProcessInstanceIDAndMessageStatus object
   * @param operation a readmulti operation
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void
    searchByProcessInstIDAndMessageStatus(
      ProcessInstanceIDAndMessageStatus key,
      ReadmultiOperation<FailedMessageDtls> operation)
      throws AppException, InformationalException;

}
