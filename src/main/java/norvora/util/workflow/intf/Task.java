package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.Count;
import norvora.util.workflow.struct.SearchTasksByBizObjectAndDueDateDetails;
import norvora.util.workflow.struct.SearchTasksByBizObjectAndDueDateDetailsList;
import norvora.util.workflow.struct.SearchTasksByBizObjectAndDueDateKey;
import norvora.util.workflow.struct.TaskAssignedDateTime;
import norvora.util.workflow.struct.TaskBizObjectAndStatusKey;
import norvora.util.workflow.struct.TaskBizObjectAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskBizObjectDueDateAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskBizObjectReservedByAndStatusDetails;
import norvora.util.workflow.struct.TaskBizObjectReservedByAndStatusDetailsList;
import norvora.util.workflow.struct.TaskBizObjectReservedByAndStatusKey;
import norvora.util.workflow.struct.TaskBizObjectSearchDetails;
import norvora.util.workflow.struct.TaskBizObjectSearchDetailsList;
import norvora.util.workflow.struct.TaskBizObjectStatusAndDueDateKey;
import norvora.util.workflow.struct.TaskCount;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskDtlsList;
import norvora.util.workflow.struct.TaskFullDetailsWithDueDate;
import norvora.util.workflow.struct.TaskFullSearchDetails;
import norvora.util.workflow.struct.TaskFullSearchDetailsList;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskOptimisticLockingDetails;
import norvora.util.workflow.struct.TaskPriority;
import norvora.util.workflow.struct.TaskPriorityCount;
import norvora.util.workflow.struct.TaskPriorityCountList;
import norvora.util.workflow.struct.TaskReserveDetails;
import norvora.util.workflow.struct.TaskReservedByAndDueDateDetails;
import norvora.util.workflow.struct.TaskReservedByAndDueDateDetailsList;
import norvora.util.workflow.struct.TaskReservedByAndStatusDetails;
import norvora.util.workflow.struct.TaskReservedByAndStatusDetailsList;
import norvora.util.workflow.struct.TaskReservedByCount;
import norvora.util.workflow.struct.TaskReservedByDetails;
import norvora.util.workflow.struct.TaskRestartTimeDetails;
import norvora.util.workflow.struct.TaskSearchDetails;
import norvora.util.workflow.struct.TaskSearchDetailsList;
import norvora.util.workflow.struct.TaskStatusCount;
import norvora.util.workflow.struct.TaskStatusCountList;
import norvora.util.workflow.struct.TaskStatusDetails;
import norvora.util.workflow.struct.TaskSummaryDetails;
import norvora.util.workflow.struct.TaskTotalTimeWorkedDetails;
import norvora.util.workflow.struct.TaskUserBizObjectStatusAndDueDate;
import norvora.util.workflow.struct.TaskUsernameAndCategoryKey;
import norvora.util.workflow.struct.TaskUsernameAndDateKey;
import norvora.util.workflow.struct.TaskUsernameAndPriorityKey;
import norvora.util.workflow.struct.TaskUsernameAndStatusKey;
import norvora.util.workflow.struct.TaskUsernameAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskUsernameBizObjectAndStatus;
import norvora.util.workflow.struct.TaskUsernameDueDateAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskUsernameKey;
import norvora.util.workflow.struct.TasksByBizObjectAndReservationStatusKey;
import norvora.util.workflow.struct.TasksByDueDateDetails;
import norvora.util.workflow.struct.TasksByDueDateDetailsList;
import norvora.util.workflow.struct.TasksDueOnDateKey;

/**
 * Workflow Task interface.
 * @topic_getStart
 */
@AccessLevel(AccessLevelType.INTERNAL)
@BizInterface(BizInterfaceType.ENTITY)
public interface Task {

  /**
   * Creates a new Task entity.
   *
   * @param a_dtls
   * an entity structure containing the data to insert.
   */
  public void insert(TaskDtls a_dtls)
    throws AppException, InformationalException;

  /**
   * Reads a single task. Optimistic locking will be performed on the task.
   * Version number is returned as part of the result description.
   *
   * @param a_key
   * a key containing the IDs of the entity to read.
   *
   * @return
   * the requested entity detail.
   */
  public TaskDtls read(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Reads a single task. Optimistic locking can be turned off.
   * Version number is returned as part of the result description.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * the requested entity detail.
   */
  public TaskDtls read(TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Reads a single task. Optimistic locking will be performed on the task.
   * Version number is returned as part of the result description.
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * the requested entity detail.
   */
  public TaskDtls read(NotFoundIndicator a_notFoundIndicator, TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Reads a single task. Optimistic locking can be turned off.
   * Version number is returned as part of the result description.
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * the requested entity detail.
   */
  public TaskDtls read(NotFoundIndicator a_notFoundIndicator, TaskKey a_key,
    boolean a_forUpdate) throws AppException, InformationalException;

  /**
   * Modifies a task.
   *
   * @param a_key
   * a key containing the ID of the task to modify
   *
   * @param a_dtls
   * the description which the task should be updated from.
   */
  public void modify(TaskKey a_key, TaskDtls a_dtls)
    throws AppException, InformationalException;

  /**
   * Modifies the status of a task.
   *
   * @param a_key
   * a key containing the ID of the task to modify
   *
   * @param a_details
   * a complex type structure containing the status of the task to modify.
   */
  public void modifyStatus(TaskKey a_key, TaskStatusDetails a_details)
    throws AppException, InformationalException;

  /**
   * Lists tasks for a given status and user.
   *
   * @param a_key
   * a key containing the status and user name to search for
   *
   * @return
   * a list of user/status details.
   */
  public TaskSearchDetailsList searchReservedByStatus(TaskUsernameAndStatusKey a_key)
    throws AppException, InformationalException;

  /**
   * Lists tasks for a given status and user. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_key
   * a key containing the status and user name to search for
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method should be
   * typed and cast to a user/status details object.
   */
  public void searchReservedByStatus(TaskUsernameAndStatusKey a_key,
    ReadmultiOperation<TaskSearchDetails> a_data) throws AppException, InformationalException;

  /**
   * Lists tasks for a given priority and user.
   *
   * @param a_key
   * a key containing a given priority and the username
   *
   * @return
   * a list of user/priority details.
   */
  public TaskSearchDetailsList searchReservedByPriority(TaskUsernameAndPriorityKey a_key)
    throws AppException, InformationalException;

  /**
   * Lists tasks for a given priority and user. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_key
   * a key containing a given priority and the username
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method should be
   * typed and cast to a user/priority details object
   */
  public void searchReservedByPriority(TaskUsernameAndPriorityKey a_key,
    ReadmultiOperation<TaskSearchDetails> a_data) throws AppException, InformationalException;

  /**
   * Lists tasks for a given date and user.
   *
   * @param a_key
   * a key containing a given date and user name.
   *
   * @return
   * a list of user/date details.
   */
  public TaskSearchDetailsList searchReservedByDueOnDate(TaskUsernameAndDateKey a_key)
    throws AppException, InformationalException;

  /**
   * Lists tasks for a given date and user. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_key
   * a key containing a given date and user name.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method should be
   * typed and cast to a user/date details object
   */
  public void searchReservedByDueOnDate(TaskUsernameAndDateKey a_key,
    ReadmultiOperation<TaskSearchDetails> a_data) throws AppException, InformationalException;

  /**
   * Modify the total time worked of a task.
   *
   * @param a_key
   * a key containing the ID of the task to modify.
   *
   * @param a_details
   * a structure containing the current version number and total time worked
   */
  public void modifyTotalTimeWorked(TaskKey a_key, TaskTotalTimeWorkedDetails a_details)
    throws AppException, InformationalException;

  /**
   * Read the total time worked of a task. Does not lock the task.
   * @topic_methodName{readTotalTimeWorked_TaskKey_boolean}
   * @topic_getStart
   *
   * @param a_key
   * a key containing the ID of the task to read.
   *
   * @return
   * a structure containing the current version number and total time worked
   */
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read the total time worked of a task.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * a structure containing the current version number and total time worked
   */
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(TaskKey a_key,
    boolean a_forUpdate) throws AppException, InformationalException;

  /**
   * Read the  total time worked of a task. Does not lock the task.
   * @topic_methodName{readTotalTimeWorked_TaskKey_boolean}
   * @topic_getStart
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read.
   *
   * @return
   * a structure containing the current version number and total time worked
   */
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read the total time worked of a task.
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * a structure containing the current version number and total time worked
   */
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Read reserved by user name of a task. Does not lock the task.
   * @topic_methodName{readReservedBy_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * the reserved by user name if reserved flag is true otherwise invalid value
   */
  public TaskReservedByDetails readReservedBy(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read reserved by user name of a task.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * the reserved by user name if reserved flag is true otherwise invalid value
   */
  public TaskReservedByDetails readReservedBy(TaskKey a_key,
    boolean a_forUpdate) throws AppException, InformationalException;

  /**
   * Read reserved by user name of a task. Does not lock the task.
   * @topic_methodName{readReservedBy_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * the reserved by user name if reserved flag is true otherwise invalid value
   */
  public TaskReservedByDetails readReservedBy(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read reserved by user name of a task.
   *
   * @param a_notFoundIndicator
   * whether to suppress not found records
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * the reserved by user name if reserved flag is true otherwise invalid value
   */
  public TaskReservedByDetails readReservedBy(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Modify the task reserved by user name and related data.
   *
   * @param a_key
   * a key containing the ID of the task to modify. TaskKey.versionNo must be set to a valid value.
   *
   * @param a_details
   * a structure containing details to update the task with
   */
  public void modifyReservedBy(TaskKey a_key, TaskReserveDetails a_details)
    throws AppException, InformationalException;

  /**
   * Modify the task time to restart a task
   *
   * @param a_key
   * a key containing the ID of the task to modify
   *
   * @param a_details
   * a structure containing details to update the task with
   */
  public void modifyRestartTime(TaskKey a_key, TaskRestartTimeDetails a_details)
    throws AppException, InformationalException;

  /**
   * Counts tasks for a particular status and user
   * @param a_key
   * key used for searching
   *
   * @return
   * list of statuses along with a count
   */
  public TaskStatusCountList countByUserAndStatus(TaskUsernameKey a_key)
    throws AppException, InformationalException;

  /**
   * Counts tasks for a particular status and user
   * @param a_key
   * key used for searching
   *
   * @param a_data
   * contains for each element status along with a count
   */
  public void countByUserAndStatus(TaskUsernameKey a_key,
    ReadmultiOperation<TaskStatusCount> a_data) throws AppException, InformationalException;

  /**
   * Counts tasks for a particular status to ignore and user.
   * @param a_key
   * key used for searching
   *
   * @return
   * list of statuses along with a count
   */
  public TaskPriorityCountList
    countByUserAndPriority(TaskUsernameAndStatusToIgnoreKey a_key)
      throws AppException, InformationalException;

  /**
   * Counts tasks for a particular status to ignore and user.
   * @param a_key
   * key used for searching
   *
   * @param a_data
   * contains for each element status along with a count
   */
  public void countByUserAndPriority(TaskUsernameAndStatusToIgnoreKey a_key,
    ReadmultiOperation<TaskPriorityCount> a_data)
    throws AppException, InformationalException;

  /**
   * Counts tasks for a user and due date to ignore and a status to ignore.
   * @param a_key
   * key used for searching
   *
   * @return
   * counts along with a status
   */
  public TaskCount countByUserDueDateAndStatus(
    TaskUsernameDueDateAndStatusToIgnoreKey a_key) throws AppException,
    InformationalException;

  /**
   * Reads the details of a task. Does not lock the task.
   * @topic_methodName{readStatus_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * entity detail structure containing task status code only
   */
  public TaskStatusDetails readStatus(TaskKey a_key) throws AppException,
    InformationalException;

  /**
   * Reads the details of a task.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * entity detail structure containing task status code only
   */
  public TaskStatusDetails readStatus(TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Reads the details of a task. Does not lock the task.
   * @topic_methodName{readStatus_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * entity detail structure containing task status code only
   */
  public TaskStatusDetails readStatus(NotFoundIndicator a_notFoundIndicator,
    TaskKey a_key) throws AppException, InformationalException;

  /**
   * Reads the details of a task.
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * entity detail structure containing task status code only
   */
  public TaskStatusDetails readStatus(NotFoundIndicator a_notFoundIndicator,
    TaskKey a_key, boolean a_forUpdate) throws AppException, InformationalException;

  /**
   * Reads a list of all tasks.
   *
   * @return
   * the task details.
   */
  public TaskDtlsList readAllTasks() throws AppException, InformationalException;

  /**
   * Reads a list of all tasks. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * task details.
   */
  public void readAllTasks(ReadmultiOperation<TaskDtls> a_data)
    throws AppException, InformationalException;

  /**
   * Search tasks for a given biz object type and due date.
   *
   * @param a_key
   * a key containing a given date and biz object type.
   *
   * @return
   * a list of biz object and due date details.
   */
  public SearchTasksByBizObjectAndDueDateDetailsList searchTasksByBizObjectAndDueDate(
    SearchTasksByBizObjectAndDueDateKey a_key) throws AppException, InformationalException;

  /**
   * Search tasks for a given biz object type and due date. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_key
   * a key containing a given date and biz object type.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * biz object and due date details
   */
  public void searchTasksByBizObjectAndDueDate(
    SearchTasksByBizObjectAndDueDateKey a_key,
    ReadmultiOperation<SearchTasksByBizObjectAndDueDateDetails> a_data)
    throws AppException, InformationalException;

  /**
   * Searches for reserved tasks due in the next time period calculated from
   * the task name configuration settings of the task categories.
   *
   * @param a_key
   * a key containing the date to calculate the next time period from and the
   * biz object type
   *
   * @return
   * a list of tasks due in the next time period calculated from the task
   * name configuration settings of the task categories.
   */
  public TaskReservedByAndDueDateDetailsList searchTasksReservedDueInTheNextTimePeriod (
    SearchTasksByBizObjectAndDueDateKey a_key) throws AppException, InformationalException;

  /**
   * Searches for reserved tasks due in the next time period calculated from
   * the task name configuration settings of the task categories. Use this
   * method if you want to perform some operation on all the returned rows
   * (one at a time) as this avoids needing to load all the records into memory
   * before you can then perform your operation on them.
   *
   * @param a_key
   * a key containing the date to calculate the next time period from and the
   * biz object type
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * details of a reserved task due in the next time period calculated from the
   * task name configuration settings of the task categories.
   */
  public void searchTasksReservedDueInTheNextTimePeriod (
    SearchTasksByBizObjectAndDueDateKey a_key,
    ReadmultiOperation<TaskReservedByAndDueDateDetails> a_data)
    throws AppException, InformationalException;

  /**
   * Lists all tasks for a specified due date.
   *
   * @param a_key
   * a key containing the date to search for.
   *
   * @return
   * a list of the task details.
   */
  public TasksByDueDateDetailsList searchTasksByDueDate(TasksDueOnDateKey a_key)
    throws AppException, InformationalException;

  /**
   * Lists all tasks for a specified due date. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_key
   * a key containing the date to search for.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * details of a task due on the specified date.
   */
  public void searchTasksByDueDate(TasksDueOnDateKey a_key,
    ReadmultiOperation<TasksByDueDateDetails> a_data)
	    throws AppException, InformationalException;

  /**
   * Search tasks for a given biz object type and reserved by empty or not
   * empty.
   *
   * @param a_key
   * a key containing a given biz object type and reserved by empty or not empty.
   *
   * @return
   * a list of biz object and reserved by details.
   */
  public TaskBizObjectSearchDetailsList searchTasksByBizObjectAndReservationStatus(
    TasksByBizObjectAndReservationStatusKey a_key) throws AppException, InformationalException;

  /**
   * Search tasks for a given biz object type and reserved by empty or not
   * empty. Use this method if you want to perform some operation on all
   * the returned rows (one at a time) as this avoids needing to load
   * all the records into memory before you can then perform your
   * operation on them.
   *
   * @param a_key
   * a key containing a given biz object type and reserved by empty or not empty.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * biz object and reserved by details
   */
  public void searchTasksByBizObjectAndReservationStatus(
    TasksByBizObjectAndReservationStatusKey a_key,
    ReadmultiOperation<TaskBizObjectSearchDetails> a_data)
    throws AppException, InformationalException;

  /**
   * Search tasks for a given biz object type.
   *
   * @param a_key
   * a key containing a biz object type.
   *
   * @return
   * a list of task details for the specified biz object.
   */
  public TaskReservedByAndStatusDetailsList searchTasksByBizObject(BizObjectTypeKey a_key)
    throws AppException, InformationalException;

  /**
   * Search tasks for a given biz object type. Use this method if you want to
   * perform some operation on all the returned rows (one at a time)
   * as this avoids needing to load all the records into memory before you can
   * then perform your operation on them.
   *
   * @param a_key
   * a key containing a biz object type.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * the task details for the specified biz object.
   */
  public void searchTasksByBizObject(BizObjectTypeKey a_key,
    ReadmultiOperation<TaskReservedByAndStatusDetails> a_data)
	throws AppException, InformationalException;

  /**
   * Search tasks by a specified reserved by user name for a given biz object type
   * and status.
   *
   * @param a_key
   * a key containing a given biz object type,
   * a reserved by user name and a status.
   *
   * @return
   * a list of task details for the specified biz object type, reserved by user name
   * and status.
   */
  public TaskBizObjectReservedByAndStatusDetailsList searchTasksByBizObjectUserAndStatus(
    TaskBizObjectReservedByAndStatusKey a_key) throws AppException, InformationalException;

  /**
   * Search tasks by a specified reserved by user name for a given biz object type
   * and status. Use this method if you want to perform some operation on all
   * the returned rows (one at a time) as this avoids needing to load
   * all the records into memory before you can then perform your
   * operation on them.
   *
   * @param a_key
   * a key containing a given biz object type,
   * a reserved by user name and a status.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * task details for the specified biz object type, reserved by user name and status.
   */
  public void searchTasksByBizObjectUserAndStatus(
    TaskBizObjectReservedByAndStatusKey a_key,
    ReadmultiOperation<TaskBizObjectReservedByAndStatusDetails> a_data)
    throws AppException, InformationalException;

  /**
   * Search tasks for a given date and due date to calculate de next week.
   *
   * @param a_key
   * a key containing a given date to calculate the next week.
   *
   * @return
   * a list of biz object and due date details for the specified date to calculate
   * the next week.
   */
  public TaskBizObjectSearchDetailsList searchTasksDueInTheNextWeek(
    TasksDueOnDateKey a_key) throws AppException, InformationalException;

  /**
   * Search tasks for a given date and due date to calculate de next week.
   * Use this method if you want to perform some operation on all the
   * returned rows (one at a time) as this avoids needing to load all
   * the records into memory before you can then perform your
   * operation on them.
   *
   * @param a_key
   * a key containing a given date to calculate the next week.
   *
   * @param a_data
   * a callback object whose fetch method will be called once for every matched
   * entity from the query. The data passed to the fetch method will be the
   * biz object and due date details for the specified date to calculate the next week.
   */
  public void searchTasksDueInTheNextWeek(TasksDueOnDateKey a_key,
    ReadmultiOperation<TaskBizObjectSearchDetails> a_data)
    throws AppException, InformationalException;

  /**
   * Read task summary details. Does not lock the task.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * a task detail structure containing the summary details only
   */
  public TaskSummaryDetails readSummaryDetails(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read task summary details.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * a task detail structure containing the summary details only
   */
  public TaskSummaryDetails readSummaryDetails(TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Read task summary details. Does not lock the task.
   *
   * @param a_notFoundIndicator
   * whether to suppress not found errors
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * a task detail structure containing the summary details only
   */
  public TaskSummaryDetails readSummaryDetails(NotFoundIndicator a_notFoundIndicator,
    TaskKey a_key) throws AppException, InformationalException;

  /**
   * Read task summary details.
   *
   * @param a_notFoundIndicator
   * whether to suppress not found errors
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * a task detail structure containing the summary details only
   */
  public TaskSummaryDetails readSummaryDetails(NotFoundIndicator a_notFoundIndicator,
    TaskKey a_key, boolean a_forUpdate) throws AppException, InformationalException;

  /**
   * Reads task's assigned date time. Does not lock the task.
   * @topic_methodName{readAssignedDateTime_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * entity details with assigned date time in it
   */
  public TaskAssignedDateTime readAssignedDateTime(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Reads task's assigned date time.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * entity details with assigned date time in it
   */
  public TaskAssignedDateTime readAssignedDateTime(TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Reads task's assigned date time. Does not lock the task.
   * @topic_methodName{readAssignedDateTime_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * entity details with only the assigned date time in it
   */
  public TaskAssignedDateTime readAssignedDateTime(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Reads task's assigned date time.
   *
   * @param a_notFoundIndicator
   * whether to suppress data not found exceptions
   *
   * @param a_key
   * a key containing the IDs of the entity to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * entity detail structure with only the assigned date time in it
   */
  public TaskAssignedDateTime readAssignedDateTime(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Modifies the assigned date time of a task.
   *
   * @param a_key
   * a key containing the ID of the task to modify
   *
   * @param a_assignedDateTime
   * assigned date time details
   * contains the versionNo of the task that must be correct.
   */
  public void modifyAssignedDateTime(
    TaskKey a_key, TaskAssignedDateTime a_assignedDateTime)
    throws AppException, InformationalException;

  /**
   * Modifies a task's priority.
   *
   * @param a_key
   * a key containing the ID of the task to modify
   *
   * @param a_details
   * a details containing the priority and version no
   */
  public void modifyPriority(TaskKey a_key, TaskPriority a_details)
    throws AppException, InformationalException;

  /**
   * Reads a single Task.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * Task details
   */
  public TaskFullDetailsWithDueDate readTask(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Get the count of all the tasks which belongs to the given
   * reserved by user.
   *
   * @param a_details
   * Username of the reserved by user for whom count have to be returned.
   *
   * @return
   * count structure containing the total no of tasks that have reserved
   * by value equals to the username given by the caller.
   */
  public TaskReservedByCount countTasksForReservedByUser(
    TaskReservedByDetails a_details)
    throws AppException, InformationalException;

  /** Read task version number. Does not lock the task.
   * @topic_methodName{readVersionNo_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * a task detail structure containing the version no details only
   */
  public TaskOptimisticLockingDetails readVersionNo(TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read task version number.
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * a task detail structure containing the version no details only
   */
  public TaskOptimisticLockingDetails readVersionNo(TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Read task version number.
   * @topic_methodName{readVersionNo_TaskKey_boolead()}
   * @topic_getStart
   *
   * @param a_notFoundIndicator
   * whether to suppress not found errors
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @return
   * a task detail structure containing the version no details only
   */
  public TaskOptimisticLockingDetails readVersionNo(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key)
    throws AppException, InformationalException;

  /**
   * Read task version number.
   *
   * @param a_notFoundIndicator
   * whether to suppress not found errors
   *
   * @param a_key
   * a key containing the ID of the task to read
   *
   * @param a_forUpdate
   * whether this read is taking place as a prelude to a modify. Modify code
   * must supply this parameter as true so that the underlying data is locked
   *
   * @return
   * a task detail structure containing the version no details only
   */
  public TaskOptimisticLockingDetails readVersionNo(
    NotFoundIndicator a_notFoundIndicator, TaskKey a_key, boolean a_forUpdate)
    throws AppException, InformationalException;

  /**
   * Get the count of all the tasks which belongs to the given
   * reserved by user and status.
   *
   * @param a_key
   * reservedBy user and status for which count has to be taken.
   *
   * @return
   * count structure containing the no of tasks found.
   */
  public TaskCount countReservedByStatus(TaskUsernameAndStatusKey a_key)
      throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user and have given category.
   *
   * @param a_key
   * userName and category of tasks.
   *
   * @return
   * list of matching tasks
   */
  public TaskFullSearchDetailsList
    searchReservedByCategory(TaskUsernameAndCategoryKey a_key)
      throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user and have given category.
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * userName and category of tasks.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void searchReservedByCategory(
      TaskUsernameAndCategoryKey a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of all the tasks which belongs to the given
   * reserved by user and category.
   *
   * @param a_key
   * reserved user and category for which count has to be taken.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count countReservedByCategory(TaskUsernameAndCategoryKey a_key)
    throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user.
   *
   * @param a_key
   * userName for the tasks.
   *
   * @return
   * returns the task details along with the name of the biz object that the
   * task relates to
   */
  public TaskFullSearchDetailsList
    searchReservedByUsername(TaskUsernameKey a_key)
      throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * userName for the tasks.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   *
   * the task details along with the name of the biz object that the
   * task relates to
   */
  public void
    searchReservedByUsername(
      TaskUsernameKey a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of all the tasks that are reserved by the user specified by
   * the userName argument.
   *
   * @param a_key
   * reservedBy user details.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count countReservedByUsername(TaskUsernameKey a_key)
    throws AppException, InformationalException;

  /**
   * List tasks for that are reserved by the given user and have given status.
   *
   * @param a_key
   * userName and status of tasks.
   *
   * @return
   * list of matching tasks.
   *
   * The task details along with the name of the biz object that the
   * task relates to
   */
  public TaskFullSearchDetailsList
    searchReservedByUsernameAndStatus(TaskUsernameAndStatusKey a_key)
      throws AppException, InformationalException;

  /**
   * List tasks for that are reserved by the given user and have given status.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * userName and status of tasks.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   *
   * The task details along with the name of the biz object that the
   * task relates to
   */
  public void
    searchReservedByUsernameAndStatus(
      TaskUsernameAndStatusKey a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of tasks that are reserved by the user specified with
   * particular status.
   *
   * @param a_key
   * reserved user details.
   *
   * @return
   * count structure containing the no of tasks found.
   */
  public Count countReservedByUsernameAndStatus(TaskUsernameAndStatusKey a_key)
    throws AppException, InformationalException;

  /**
   * List the tasks for given user name, biz object and status.
   *
   * @param a_key
   * username,biz object and status.
   *
   * @return
   * list of tasks matching the above arguments.
   */
  public TaskFullSearchDetailsList
    searchReservedByUsernameBizObjectAndStatus(
      TaskUsernameBizObjectAndStatus a_key)
        throws AppException, InformationalException;

  /**
   * List the tasks for given user name, biz object and status.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * username,biz object and status.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   *
   */
  public void
    searchReservedByUsernameBizObjectAndStatus(
      TaskUsernameBizObjectAndStatus a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of tasks for the given user name, biz object and status.
   * @param a_key
   * username, biz object and status.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count
    countReservedByUsernameBizObjectAndStatus(
      TaskUsernameBizObjectAndStatus a_key)
        throws AppException, InformationalException;

  /**
   * List the tasks for given user name, biz object, status and due date from.
   * @param a_key
   * username,biz object, status and due date from.
   *
   * @return
   * list of tasks matching the above criteria.
   */
  public TaskFullSearchDetailsList
    searchReservedByUsernameBizObjectStatusAndDueDate(
      TaskUserBizObjectStatusAndDueDate a_key)
        throws AppException, InformationalException;

  /**
   * List the tasks for given user name, biz object, status and due date from.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * username,biz object, status and due date from.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   *
   */
  public void
    searchReservedByUsernameBizObjectStatusAndDueDate(
      TaskUserBizObjectStatusAndDueDate a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of tasks for the given user name, biz object status and due date.
   *
   * @param a_key
   * Search criteria.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count
    countReservedByUsernameBizObjectStatusAndDueDate(
      TaskUserBizObjectStatusAndDueDate a_key)
        throws AppException, InformationalException;


  /**
   * List the tasks for given biz object and status.
   *
   * @param a_key
   * biz object and status.
   *
   * @return
   * list of tasks matching the biz object and status.
   */
  public TaskFullSearchDetailsList searchAssignedByBizObjectAndStatus(
    TaskBizObjectAndStatusKey a_key) throws AppException, InformationalException;

  /**
   * List the tasks for given biz object and status.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * biz object and status.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void searchAssignedByBizObjectAndStatus(
    TaskBizObjectAndStatusKey a_key,
    ReadmultiOperation<TaskFullSearchDetails> a_operation)
      throws AppException, InformationalException;

  /**
   * Get the count of tasks for the given biz object, status.
   *
   * @param a_key
   * biz object and status.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count countAssignedByBizObjectAndStatus(
    TaskBizObjectAndStatusKey a_key) throws AppException, InformationalException;

  /**
   * List the tasks for given biz object, status and overdue date from.
   *
   * @param a_key
   * biz object, status and overdue date from.
   *
   * @return
   * list of tasks matching the above criteria.
   */
  public TaskFullSearchDetailsList searchAssignedByBizObjectDueDateAndStatus(
    TaskBizObjectStatusAndDueDateKey a_key)
      throws AppException, InformationalException;

  /**
   * List the tasks for given biz object, status and overdue date from.
   *
   * Use this method for bulk searches where it is more efficient to process each
   * record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * biz object, status and overdue date from.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void searchAssignedByBizObjectDueDateAndStatus(
    TaskBizObjectStatusAndDueDateKey a_key,
    ReadmultiOperation<TaskFullSearchDetails> a_operation)
      throws AppException, InformationalException;

  /**
   * Get the count of tasks for the given biz object, status and due date.
   *
   * @param a_key
   * Search criteria.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count countAssignedByBizObjectDueDateAndStatus(
    TaskBizObjectStatusAndDueDateKey a_key)
      throws AppException, InformationalException;

  /**
   * List the tasks for given biz object and status except the given status.
   *
   * @param a_key
   * biz object and status except the given status.
   *
   * @return
   * list of tasks matching the above criteria.
   */
  public TaskFullSearchDetailsList searchAllByBizObjectAndStatus(
    TaskBizObjectAndStatusToIgnoreKey a_key)
      throws AppException, InformationalException;

  /**
   * List the tasks for given biz object and status except the given status.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * biz object and status except the given status.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void searchAllByBizObjectAndStatus(
    TaskBizObjectAndStatusToIgnoreKey a_key,
    ReadmultiOperation<TaskFullSearchDetails> a_operation)
      throws AppException, InformationalException;

  /**
   * Get the count of tasks for the given biz object excluding status specified
   * as an input.
   *
   * @param a_key
   * Search criteria.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count countAllByBizObjectAndStatus(
    TaskBizObjectAndStatusToIgnoreKey a_key)
      throws AppException, InformationalException;

  /**
   * List the tasks for given biz object, status and due date from, except the
   * given status.
   *
   * @param a_key
   * biz object, status and due date from, except the given status.
   *
   * @return
   * list of tasks matching the above criteria.
   */
  public TaskFullSearchDetailsList
    searchAllByBizObjectDueDateAndStatus(
      TaskBizObjectDueDateAndStatusToIgnoreKey a_key)
        throws AppException, InformationalException;

  /**
   * List the tasks for given biz object, status and due date from, except the
   * given status.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * biz object, status and due date from, except the given status.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void
    searchAllByBizObjectDueDateAndStatus(
      TaskBizObjectDueDateAndStatusToIgnoreKey a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of tasks for the given biz object due date not including an
   * input status.
   *
   * @param a_key
   * Search criteria.
   *
   * @return count structure containing the no of tasks found.
   */
  public Count
    countAllByBizObjectDueDateAndStatus(
      TaskBizObjectDueDateAndStatusToIgnoreKey a_key)
        throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user and have given priority.
   *
   * @param a_key
   * user and priority.
   *
   * @return
   * List of tasks matching the above criteria.
   */
  public TaskFullSearchDetailsList
    searchReservedByUsernameAndPriority(TaskUsernameAndPriorityKey a_key)
      throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user and have given priority.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * user and priority.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void
    searchReservedByUsernameAndPriority(
      TaskUsernameAndPriorityKey a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user and have given due date.
   *
   * @param a_key
   * user and date.
   *
   * @return
   * list of tasks matching the above criteria.
   */
  public TaskFullSearchDetailsList
    searchReservedByUsernameAndDueDate(TaskUsernameAndDateKey a_key)
      throws AppException, InformationalException;

  /**
   * List tasks for are reserved by the given user and have given due date.
   *
   * Use this method for bulk searches where it is more efficient to process
   * each record as it is read rather than read all the data into memory first.
   *
   * @param a_key
   * user and date.
   *
   * @param a_operation
   * operation that written to process each item in the result as it is obtained.
   */
  public void
    searchReservedByUsernameAndDueDate(
      TaskUsernameAndDateKey a_key,
      ReadmultiOperation<TaskFullSearchDetails> a_operation)
        throws AppException, InformationalException;

  /**
   * Get the count of tasks that are reserved by the user specified with
   * particular priority.
   *
   * @param a_key
   * user and priority details.
   *
   * @return
   * count structure containing the no of tasks found.
   */
  public Count countReservedByUsernameAndPriority(
    TaskUsernameAndPriorityKey a_key)
      throws AppException, InformationalException;

  /**
   * Get the count of tasks that are reserved by the user specified with
   * particular due date.
   *
   * @param a_key
   * user and due date details.
   *
   * @return
   * count structure containing the no of tasks found.
   */
  public Count countReservedByUsernameAndDueDate(TaskUsernameAndDateKey a_key)
      throws AppException, InformationalException;

}
