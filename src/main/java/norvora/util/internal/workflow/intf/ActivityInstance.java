package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityInstanceCompoundKey;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceDtlsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ActivityInstanceSummaryDetails;
import norvora.util.internal.workflow.struct.ActivityStatusDetails;
import norvora.util.internal.workflow.struct.ActivityVersionKey;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndStatusKey;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.TaskIDDetails;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.TaskKey;

/**
 * This business object defines a permanent record of all past and present
 * activity instance within live and past process instances
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface ActivityInstance {

  /**
   * Insert instance of ActivityInstance.
   *
   * @param dtls
   * The <code>ActivityInstanceDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void insert(ActivityInstanceDtls dtls)
    throws AppException,
      InformationalException;

  /**
   * Modify instance of ActivityInstance.
   *
   * @param key
   * The <code>ActivityInstanceKey</code> object to be used
   *
   * @param dtls
   * The <code>ActivityInstanceDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void modify(ActivityInstanceKey key, ActivityInstanceDtls dtls)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance.
   *
   * @param key
   * The <code>ActivityInstanceKey</code> object to be used
   *
   * @return Instance of ActivityInstanceDtls
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls read(ActivityInstanceKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance with modifiable option.
   *
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   *
   * @return Instance of ActivityInstanceDtls
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls read(ActivityInstanceKey key,
    boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance with specified notFoundOK flag.
   *
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>ActivityInstanceKey</code> object to be used
   * @return An instance of ActivityInstanceDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>ActivityInstanceDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls read(NotFoundIndicator notFoundOK,
    ActivityInstanceKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance with specified notFoundOK flag
   * and modifiable option.
   *
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of ActivityInstanceDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>ActivityInstanceDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls read(NotFoundIndicator notFoundOK,
    ActivityInstanceKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Delete instance of ActivityInstance.
   *
   * @param key
   * The key used to delete ActivityInstance instance
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void remove(ActivityInstanceKey key)
    throws AppException,
      InformationalException;

  /**
   * Search the database for records with matching ProcessInstanceID key.
   *
   * @param key
   * The <code>ProcessInstanceKey</code> object to use.
   *
   * @return List of all matching records
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtlsList
    searchByProcessInstanceID(ProcessInstanceKey key)
      throws AppException,
        InformationalException;

  /**
   * Search the database for records with matching ProcessInstanceID key.
   *
   * @param key
   * The <code>ProcessInstanceKey</code> object to use.
   *
   * @param reader
   * This is used to perform the Readmulti operation
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void searchByProcessInstanceID(ProcessInstanceKey key,
    ReadmultiOperation<ActivityInstanceDtls> reader)
    throws AppException,
      InformationalException;

  /**
   * Search the database for records with matching ProcessInstanceIDAndStatus
   * key.
   *
   * @param key
   * The <code>ProcessInstanceIDAndStatusKey</code> object to use.
   * @return List of all matching records
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtlsList
    searchByProcessInstanceIDAndStatus(ProcessInstanceIDAndStatusKey key)
      throws AppException,
        InformationalException;

  /**
   * Search the database for records with matching
   * ProcessInstanceIDAndStatus key.
   *
   * @param key
   * The <code>ProcessInstanceIDAndStatusKey</code> object to use.
   * @param reader
   * This is used to perform the Readmulti operation
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void searchByProcessInstanceIDAndStatus(
    ProcessInstanceIDAndStatusKey key,
    ReadmultiOperation<ActivityInstanceDtls> reader)
    throws AppException,
      InformationalException;

  /**
   * Sets the 'Activity Instance Status' and 'Activity Instance end Date'
   * fields.
   *
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @param status
   * The <code>ActivityStatusDetails</code> object to use.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void setActivityInstanceStatusAndEndDate(
    ActivityInstanceKey key, ActivityStatusDetails status)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance by TaskID.
   *
   * @param key
   * The <code>TaskKey</code> object to use.
   *
   * @return Instance of ActivityInstanceDtls
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls readByTaskID(TaskKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance with modifiable option.
   *
   * @param key
   * The <code>TaskKey</code> object to use.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   *
   * @return Instance of ActivityInstanceDtls
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls readByTaskID(TaskKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance by
   * TaskID with specified notFoundOK flag.
   *
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>TaskKey</code> object to use.
   * @return An instance of ActivityInstanceDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>ActivityInstanceDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls readByTaskID(NotFoundIndicator notFoundOK,
    TaskKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityInstance by TaskID
   * with specified notFoundOK flag and modifiable option.
   *
   * @param key
   * The <code>TaskKey</code> object to use.
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of ActivityInstanceDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>ActivityInstanceDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceDtls readByTaskID(NotFoundIndicator notFoundOK,
    TaskKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Sets the task ID of an activity instance to the supplied
   * <code>TaskID</code>.
   *
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @param taskID
   * The <code>TaskKey</code> object to use.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void setTaskID(ActivityInstanceKey key, TaskKey taskID)
    throws AppException,
      InformationalException;

  /**
   * Reads the activity version details of the activity instance associated
   * with a Task ID.
   */
  public ActivityVersionKey getActivityVersionDetailsByTaskID(TaskKey key)
    throws AppException,
      InformationalException;

  /**
   * Read an Instance of the ActivityInstance table by the
   * activity instance details associated with a Task ID
   *
   * @param key
   * The <code>TaskKey</code> object containing the Task ID
   * @return The activity instance details associated with the
   * supplied task ID
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(TaskKey key)
    throws AppException,
      InformationalException;

  /**
   * Read an Instance of the ActivityInstance table by the
   * activity instance details associated with a Task ID, These can
   * be locked for update
   *
   * @param key
   * The <code>TaskKey</code> object containing the Task ID
   * @param lockForUpdate
   * True if lock is required in row, otherwise false
   * @return The activity instance details associated with the
   * supplied task ID
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    TaskKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Read an Instance of the ActivityInstance table by the
   * activity instance details associated with a Task ID, Supplied notFound
   * status passed in
   *
   * @param key
   * The <code>TaskKey</code> object containing the Task ID
   * @param notFoundOK
   * NotFoundIndicator object containing notFound status of record
   * @return The activity instance details associated with the
   * supplied task ID
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    NotFoundIndicator notFoundOK, TaskKey key)
    throws AppException,
      InformationalException;

  /**
   * Read an Instance of the ActivityInstance table by the
   * activity instance details associated with a Task ID, Supplied notFound
   * status passed in, These can be locked for update
   *
   * @param key
   * The <code>TaskKey</code> object containing the Task ID
   * @param notFoundOK
   * NotFoundIndicator object containing notFound status of record
   * @param lockForUpdate
   * True if lock is required in row, otherwise false
   * @return The activity instance details associated with the
   * supplied task ID
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceSummaryDetails readActivityInstanceByTaskID(
    NotFoundIndicator notFoundOK, TaskKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;
  
  /**
   * Reads an instance of ActivityInstance and returns
   * the task id name as a TaskIDDetails object.
   * 
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @return TaskIDDetails Containing the task id in the
   * mandatory taskID field.
   * @throws AppException
   * Generic exception signature.
   * @throws InformationalException
   * Generic exception signature.
   */
  public TaskIDDetails getTaskID(ActivityInstanceKey key)
    throws AppException,
      InformationalException;
  
  /**
   * Reads an instance of ActivityInstance with modifiable option
   * and returns the task id name as a TaskIDDetails object.
   * 
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return TaskIDDetails Containing the task id in the
   * mandatory taskID field.
   * @throws AppException
   * Generic exception signature.
   * @throws InformationalException
   * Generic exception signature.
   */
  public TaskIDDetails getTaskID(ActivityInstanceKey key,
    boolean lockForUpdate)
    throws AppException,
      InformationalException;
  
  /**
   * Reads an instance of ActivityInstance with specified notFoundOK flag
   * and returns the task id name as a TaskIDDetails object.
   * 
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @return An instance of TaskIDDetails. If the notFoundOK flag was
   * set to true and the record was not found, the mandatory taskID
   * field of the <code>TaskIDDetails</code> will be set to its default
   * value.
   * @throws AppException
   * Generic exception signature.
   * @throws InformationalException
   * Generic exception signature.
   */
  public TaskIDDetails getTaskID(NotFoundIndicator notFoundOK,
    ActivityInstanceKey key)
    throws AppException,
      InformationalException;
  
  /**
   * Reads an instance of ActivityInstance with specified notFoundOK flag
   * and modifiable option and returns the task id name as a TaskIDDetails
   * object.
   * 
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>ActivityInstanceKey</code> object to use.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of TaskIDDetails. If the notFoundOK flag was
   * set to true and the record was not found, the mandatory taskID
   * field of the <code>TaskIDDetails</code> will be set to its default
   * value.
   * @throws AppException
   * Generic exception signature.
   * @throws InformationalException
   * Generic exception signature.
   */
  public TaskIDDetails getTaskID(NotFoundIndicator notFoundOK,
    ActivityInstanceKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;
  
  /**
   * Reads the iteration ID of an activity instance.
   */
  public IterationKey readIterationID(ActivityInstanceKey key)
    throws AppException,
      InformationalException;
  
  /**
   * Reads the iteration ID of an activity instance with modifiable option.
   */
  public IterationKey readIterationID(ActivityInstanceKey key,
    boolean lockForUpdate)
    throws AppException,
      InformationalException;
  
  /**
   * Reads the iteration ID of an activity instance with specified notFoundOK
   * flag.
   */
  public IterationKey readIterationID(NotFoundIndicator notFoundOK,
    ActivityInstanceKey key)
    throws AppException,
      InformationalException;
  
  /**
   * Reads the iteration ID of an activity instance with specified notFoundOK
   * flag and modifiable option.
   */
  public IterationKey readIterationID(NotFoundIndicator notFoundOK,
    ActivityInstanceKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Read an instance of ActivityInstance given a complete key including the time
   * Acivity entered.
   *
   * @param key
   * The <code>ActivityInstanceCompoundKey</code> object to use.
   *
   * @return An instance of ActivityInstance
   * 
   * @throws AppException
   * Generic exception signature.
   * @throws InformationalException
   * Generic exception signature.
   */
  public ActivityInstanceKey
    readByActivityInstanceCompoundKey(ActivityInstanceCompoundKey key)
    throws AppException, InformationalException;

  /**
   * Returns a new unique identifier for the primary key field.
   *
   * @return the long primary key value
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public long getNewPrimaryKey() throws AppException, InformationalException;

}
