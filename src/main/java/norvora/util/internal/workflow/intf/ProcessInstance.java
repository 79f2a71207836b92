package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.internal.workflow.struct.ProcessInstanceCount;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndTypeDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndTypeDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceIDDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceIDDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceStatus;
import norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey;
import norvora.util.internal.workflow.struct.TaskUsernameKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ProcessInstanceSearchByProcessDetailsKey;

/**
 * Entity interface for the ProcessInstance entity.
 */

@BizInterface(BizInterfaceType.ENTITY)
@AccessLevel(AccessLevelType.RESTRICTED)
public interface ProcessInstance {

  /**
   * Inserts a new record into the database as described by the specified
   * struct.
   *
   * @throws DuplicateRecordException An attempt to insert a duplicate record.
   *
   * @throws ParentNotFoundException Foreign key violation on a parent entity.
   */
  public void insert(ProcessInstanceDtls dtls) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public ProcessInstanceDtls read(ProcessInstanceKey key) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public ProcessInstanceDtls read(ProcessInstanceKey key, boolean forUpdate)
    throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public ProcessInstanceDtls read(NotFoundIndicator notFoundIndicator,
    ProcessInstanceKey key) throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public ProcessInstanceDtls read(NotFoundIndicator notFoundIndicator,
    ProcessInstanceKey key, boolean forUpdate) throws AppException,
      InformationalException;

  /**
   * Updates the database record as described by the specified struct.
   *
   * @throws DuplicateRecordException unique constraint is violated by update.
   * @throws ParentNotFoundException Foreign key constraint violated by update.
   * @throws RecordNotFoundException item to update not found in database.
   */
  public void modify(ProcessInstanceKey key, ProcessInstanceDtls dtls)
    throws AppException, InformationalException;

  /**
   * Removes the database record as described by the specified key.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public void remove(ProcessInstanceKey key) throws AppException,
      InformationalException;

  /**
   * Counts the number of records for the key
   */
  public ProcessInstanceCount countProcessInstancesByProcessDefinitionDetails(
    ProcessDefinitionKey key) throws AppException, InformationalException;

  /**
   * Search for process instances which have attached instances of a
   * BusinessObject type.
   */
  public ProcessInstanceSearchDetailsList searchByBizObject(
    ProcessInstanceSearchByBizObjectTypeKey key) throws AppException,
      InformationalException;

  /**
   * Search for process instances which have attached instances of a
   * BusinessObject type.
   */
  public void searchByBizObject(ProcessInstanceSearchByBizObjectTypeKey key,
    ReadmultiOperation<ProcessInstanceSearchDetails> operation)
    throws AppException, InformationalException;

  /**
   * Search for process instances which have tasks associated with them
   */
  public ProcessInstanceSearchDetailsList searchByTaskID(
    TaskProcessInstanceSearchKey key) throws AppException,
      InformationalException;

  /**
   * Search for process instances which have tasks associated with them
   */
  public void searchByTaskID(TaskProcessInstanceSearchKey key,
    ReadmultiOperation<ProcessInstanceSearchDetails> readMultiOperation)
    throws AppException, InformationalException;

  /**
   * Search for process instances where a user has been allocated tasks
   */
  public ProcessInstanceSearchDetailsList searchByTaskUser(TaskUsernameKey key)
    throws AppException, InformationalException;

  /**
   * Search for process instances where a user has been allocated tasks
   */
  public void searchByTaskUser(TaskUsernameKey key,
    ReadmultiOperation<ProcessInstanceSearchDetails> readMultiOperation)
    throws AppException, InformationalException;

  /**
   * Search for process instances with the given parent process instance
   */
  public ProcessInstanceIDAndTypeDetailsList searchByParentProcessInstanceID(
    ProcessInstanceKey key) throws AppException, InformationalException;

  /**
   * Search for process instances with the given parent process instance
   */
  public void searchByParentProcessInstanceID(ProcessInstanceKey key,
    ReadmultiOperation<ProcessInstanceIDAndTypeDetails> readMultiOperation)
    throws AppException, InformationalException;

  /**
   * Search for process instances of the given process ID and version
   */
  public ProcessInstanceIDDetailsList searchByProcessIDAndVersion(
    ProcessDefinitionKey key) throws AppException, InformationalException;

  /**
   * Search for process instances of the given process ID and version
   */
  public void searchByProcessIDAndVersion(ProcessDefinitionKey key,
    ReadmultiOperation<ProcessInstanceIDDetails> readMultiOperation)
    throws AppException, InformationalException;

  /**
   * Modifies status of a process instance.
   */
  public void modifyStatus(ProcessInstanceKey updateKey,
    ProcessInstanceStatus status) throws AppException, InformationalException;

  /**
   * Reads a single record from the database.
   */
  public ProcessInstanceDtls readOne() throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database.
   */
  public ProcessInstanceDtls readOne(boolean forUpdate) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database.
   */
  public ProcessInstanceDtls readOne(NotFoundIndicator notFoundIndicator)
    throws AppException, InformationalException;

  /**
   * Reads a single record from the database.
   */
  public ProcessInstanceDtls readOne(NotFoundIndicator notFoundIndicator,
    boolean forUpdate) throws AppException, InformationalException;

  /**
   * Reads status for a <code>ProcessInstance</code>
   */
  public ProcessInstanceStatus readStatus(ProcessInstanceKey key)
    throws AppException, InformationalException;

  /**
   * Reads status for a <code>ProcessInstance</code>
   */
  public ProcessInstanceStatus readStatus(ProcessInstanceKey key,
    boolean forUpdate) throws AppException, InformationalException;

  /**
   * Reads status for a <code>ProcessInstance</code>
   */
  public ProcessInstanceStatus readStatus(NotFoundIndicator notFoundIndicator,
    ProcessInstanceKey key) throws AppException, InformationalException;

  /**
   * Reads status for a <code>ProcessInstance</code>
   */
  public ProcessInstanceStatus readStatus(NotFoundIndicator notFoundIndicator,
    ProcessInstanceKey key, boolean forUpdate) throws AppException,
      InformationalException;

  /**
   * Returns new primary key for <code>ProcessInstance</code>
   */
  public long getNewPrimaryKey() throws AppException, InformationalException;

  /**
   * Searches for ProcessInstances with the given ProcessDetails.
   */
  public ProcessInstanceSearchDetailsList searchByProcessDetails(
    ProcessInstanceSearchByProcessDetailsKey processDetails)
    throws AppException, InformationalException;

  /**
   * Searches for ProcessInstances with the given ProcessDetails.
   */
  public void searchByProcessDetails(
    ProcessInstanceSearchByProcessDetailsKey processDetails,
    ReadmultiOperation<ProcessInstanceSearchDetails> readMultiOperation)
    throws AppException, InformationalException;

  /**
   * Search for process instances which are waiting on 1 or more events. If
   * event name is <code>null</code> no filtering of event names takes place if
   * the process name is <code>null</code> no filtering of by process name
   * takes place
   */
  public ProcessInstanceSearchDetailsList searchByEventWaitDetails(
    ProcessInstanceSearchByEventWaitDetailsKey key) throws AppException,
      InformationalException;

  /**
   * Search for process instances which are waiting on 1 or more events. If
   * event name is <code>null</code> no filtering of event names takes place if
   * the process name is <code>null</code> no filtering of by process name
   * takes place
   */
  public void searchByEventWaitDetails(
    ProcessInstanceSearchByEventWaitDetailsKey key,
    ReadmultiOperation<ProcessInstanceSearchDetails> readMultiOperation)
    throws AppException, InformationalException;

  /**
   * Counts the number of records that match the ProcessDetails key
   */
  public ProcessInstanceCount countByProcessDetails(
    ProcessInstanceSearchByProcessDetailsKey key) throws AppException,
      InformationalException;
}
