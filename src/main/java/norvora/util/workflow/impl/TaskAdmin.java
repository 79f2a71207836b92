/*
 * Exposes task records through an administrative API by translating between plain method
 * parameters and the key and detail structs of the Task object obtained from TaskFactory. Every
 * public method creates its own Task object, fills a key struct, calls one fact method and copies
 * the fields it needs into an API struct, so no state is shared between calls. Reads turn
 * RecordNotFoundException into an AppException that names the missing task ID. Each list method
 * follows the same path: validate maxListSize, run a bounded search into a fresh list, fall back
 * to a count query if the search raises ReadmultiMaxException, then build the result through
 * getTaskFullDetails.
 */
package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.struct.Count;
import norvora.util.workflow.struct.ListSize;
import norvora.util.workflow.struct.TaskAssignedDateTime;
import norvora.util.workflow.struct.TaskBizObjectAndStatusKey;
import norvora.util.workflow.struct.TaskBizObjectAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskBizObjectDueDateAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskBizObjectStatusAndDueDateKey;
import norvora.util.workflow.struct.TaskCount;
import norvora.util.workflow.struct.TaskDetailsWithDueDate;
import norvora.util.workflow.struct.TaskDetailsWithSnapshot;
import norvora.util.workflow.struct.TaskDetailsWithoutSnapshot;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskFullDetails;
import norvora.util.workflow.struct.TaskFullDetailsWithDueDate;
import norvora.util.workflow.struct.TaskFullDtls;
import norvora.util.workflow.struct.TaskFullDtlsList;
import norvora.util.workflow.struct.TaskFullSearchDetails;
import norvora.util.workflow.struct.TaskFullSearchDetailsList;
import norvora.util.workflow.struct.TaskInfo;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskOptimisticLockingDetails;
import norvora.util.workflow.struct.TaskPriority;
import norvora.util.workflow.struct.TaskPriorityAndCountList;
import norvora.util.workflow.struct.TaskPriorityCount;
import norvora.util.workflow.struct.TaskPriorityCountList;
import norvora.util.workflow.struct.TaskReserveDetails;
import norvora.util.workflow.struct.TaskReservedByCount;
import norvora.util.workflow.struct.TaskReservedByDetails;
import norvora.util.workflow.struct.TaskRestartTimeDetails;
import norvora.util.workflow.struct.TaskStatusCountList;
import norvora.util.workflow.struct.TaskStatusDetails;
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
import norvora.util.workflow.struct.TaskWDOSnapshotDetails;

/**
 * Task management, administrative actions.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class TaskAdmin extends norvora.util.workflow.base.TaskAdmin {

  /**
   * {@inheritDoc}
   */
  public TaskInfo read(long taskID) throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();
    TaskInfo taskInfo = new TaskInfo();
    TaskDtls dtls = new TaskDtls();

    // create input dtls; use key method
    key.taskID = taskID;

    // The lookup is guarded so that a missing row reaches callers as a workflow AppException, not
    // as the lower-level RecordNotFoundException.
    try {
      dtls = taskObj.read(key);
    } catch (RecordNotFoundException e) {
      // WORKFLOW.ID_TASK_DOES_NOT_EXIST is the message every single-task read in this class uses,
      // so the missing-task error looks the same from read, readDetails, readDetailsWithSnapshot,
      // readOptimisticLockingVersionNo and readTaskDetailsWithDueDate.
      AppException exception = new AppException(WORKFLOW.ID_TASK_DOES_NOT_EXIST);

      // The message argument is the decimal text of the requested ID, not of a stored value. For
      // example, read(42) on a missing row raises the error with argument "42".
      exception.arg(String.valueOf(taskID));

      throw exception;
    }

    // Add object graph output to API output
    taskInfo.administrationSID = dtls.administrationSID;
    taskInfo.allowForwardInd = dtls.allowForwardInd;
    taskInfo.assignedDateTime = dtls.assignedDateTime;
    taskInfo.category = dtls.category;
    taskInfo.creationTime = dtls.creationTime;
    taskInfo.deadTimeOverInd = dtls.deadTimeOverInd;
    taskInfo.overflowInd = dtls.overflowInd;
    taskInfo.priority = dtls.priority;
    taskInfo.reservedBy = dtls.reservedBy;
    taskInfo.restartTime = dtls.restartTime;
    taskInfo.status = dtls.status;
    // The raw snapshot is not returned. It only feeds the resolver, which turns it into the
    // subject text, so this method makes one extra call per read to resolve that subject.
    taskInfo.subject = getTaskSubject(taskID, dtls.wdoSnapshot);
    taskInfo.taskID = dtls.taskID;
    taskInfo.totalTimeWorked = dtls.totalTimeWorked;
    taskInfo.versionNo = dtls.versionNo;

    return taskInfo;

  }

  /**
   * {@inheritDoc}
   */
  public void modify(
    long taskID,
    String administrationSID,
    boolean allowForwardInd,
    DateTime assignedDateTime,
    String category,
    DateTime creationTime,
    boolean deadTimeOverInd,
    boolean overflowInd,
    String priority,
    String reservedBy,
    DateTime restartTime,
    String status,
    int totalTimeWorked,
    String wdoSnapshot,
    int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    // The task ID is placed both in the key, which picks the row, and in dtls.taskID below, so the
    // written record carries the same ID it is stored under.
    key.taskID = taskID;

    TaskDtls dtls = new TaskDtls();

    // create input dtls; use key method
    dtls.administrationSID = administrationSID;
    dtls.allowForwardInd = allowForwardInd;
    dtls.assignedDateTime = assignedDateTime;
    dtls.category = category;
    dtls.creationTime = creationTime;
    dtls.deadTimeOverInd = deadTimeOverInd;
    dtls.overflowInd = overflowInd;
    dtls.priority = priority;
    dtls.reservedBy = reservedBy;
    dtls.restartTime = restartTime;
    dtls.status = status;
    // Every column is overwritten from the parameters, including the snapshot. A caller that wants
    // to change a single field must pass back the current values of all the others, or use one of
    // the narrower modify methods below.
    dtls.taskID = taskID;
    dtls.totalTimeWorked = totalTimeWorked;
    // versionNo is passed through unchanged. This class neither compares nor increments it, so any
    // version check belongs to taskObj.modify.
    dtls.versionNo = versionNo;
    dtls.wdoSnapshot = wdoSnapshot;

    // Exceptions from the fact modify propagate as they are. Unlike the reads, nothing here
    // catches RecordNotFoundException.
    taskObj.modify(key, dtls);
  }

  /**
   * {@inheritDoc}
   */
  public Count countTasksForReservedByUser(String userName)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // API Fact struct
    TaskReservedByDetails key = new TaskReservedByDetails();

    // The user name is matched against the reservedBy column of tasks, so the count is of tasks
    // held by that user.
    key.reservedBy = userName;

    TaskReservedByCount taskReservedByCount = taskObj
      .countTasksForReservedByUser(key);

    // API struct
    Count countObj = new Count();

    // The fact struct's numberOfRecords is narrowed by the cast into the int field of the API
    // Count struct.
    countObj.count = (int) taskReservedByCount.numberOfRecords;

    return countObj;
  }

  /**
   * {@inheritDoc}
   */
  public TaskPriorityAndCountList countByUserAndPriority(
    String userName, String statusToIgnore)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // API Fact struct
    TaskUsernameAndStatusToIgnoreKey taskUsernameAndStatusToIgnoreKey
      = new TaskUsernameAndStatusToIgnoreKey();

    // API struct
    TaskPriorityCountList taskPriorityCountList
      = new TaskPriorityCountList();

    // API struct
    TaskPriorityAndCountList result = new TaskPriorityAndCountList();

    // Both values go straight into the key without defaulting, so a null or empty statusToIgnore
    // reaches the fact query as it is. This differs from the list methods, which pass status
    // through getStatus.
    taskUsernameAndStatusToIgnoreKey.username = userName;
    taskUsernameAndStatusToIgnoreKey.statusToIgnore = statusToIgnore;
    // The fact call returns one entry per priority group for the user, with tasks in
    // statusToIgnore left out of the grouping.
    taskPriorityCountList = taskObj.countByUserAndPriority(
      taskUsernameAndStatusToIgnoreKey);

    // Add common object graph output to API output
    int numberOfRecords = taskPriorityCountList.dtls.size();

    // Each fact entry is copied into a new TaskPriorityCount, so the returned list does not share
    // element objects with the fact result. An empty fact list gives an empty result list.
    for (int i = 0; i < numberOfRecords; i++) {
      TaskPriorityCount taskPriorityCount = new TaskPriorityCount();

      taskPriorityCount.count
        = taskPriorityCountList.dtls.item(i).count;
      taskPriorityCount.priority
        = taskPriorityCountList.dtls.item(i).priority;

      result.dtls.add(taskPriorityCount);
    }

    // The result keeps the order in which the fact layer returned the priority groups. No sorting
    // is done here.
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public Count countByUserDueDateAndStatus(
    String userName,
    String statusToIgnore,
    DateTime fromDateTime,
    DateTime toDateTime)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // API Fact struct
    TaskUsernameDueDateAndStatusToIgnoreKey
      taskUsernameDueDateAndStatusToIgnoreKey
      = new TaskUsernameDueDateAndStatusToIgnoreKey();

    // fromDate and toDate bound the due-date range of the counted tasks. This method does not
    // check them for order or null, so those cases are left to the fact query.
    taskUsernameDueDateAndStatusToIgnoreKey.username = userName;
    taskUsernameDueDateAndStatusToIgnoreKey.statusToIgnore
      = statusToIgnore;
    taskUsernameDueDateAndStatusToIgnoreKey.fromDate = fromDateTime;
    taskUsernameDueDateAndStatusToIgnoreKey.toDate = toDateTime;

    // The fact count is cast to int when it is copied into the API Count. The wrapper exists only
    // so that callers receive the API struct type.
    TaskCount taskCount = taskObj
      .countByUserDueDateAndStatus(taskUsernameDueDateAndStatusToIgnoreKey);

    // API struct
    Count countObj = new Count();

    // Add common fact method output to API output
    countObj.count = (int) taskCount.count;

    return countObj;
  }

  /**
   * {@inheritDoc}
   */
  public Count countReservedByStatus(String userName, String status)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // API Fact struct
    TaskUsernameAndStatusKey key = new TaskUsernameAndStatusKey();

    // Here the status is used as given, with no getStatus default. An empty status is therefore
    // sent to countReservedByStatus as an empty string.
    key.username = userName;
    key.status = status;

    // Only tasks reserved by userName with exactly this status are counted. The result is then
    // cast into the int Count field, in the same way as the other count methods.
    TaskCount taskCount = taskObj.countReservedByStatus(key);

    // API struct
    Count countObj = new Count();

    // Add common fact method output to API output
    countObj.count = (int) taskCount.count;

    return countObj;
  }

  /**
   * {@inheritDoc}
   */
  public TaskStatusCountList countByUserAndStatus(String userName)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // API Fact struct
    TaskUsernameKey key = new TaskUsernameKey();

    key.username = userName;

    // The fact result is returned directly with no copy step, so the caller receives the same
    // TaskStatusCountList object that the Task object built.
    return taskObj.countByUserAndStatus(key);
  }

  /**
   * {@inheritDoc}
   */
  public void modifyAssignedDateTime(
    long taskID, DateTime assignedDateTime, int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    // Each of the single-field modifiers below builds a TaskKey from the ID plus a small struct
    // holding the new value and the caller's versionNo. This lets one column change without
    // rewriting the rest of the record.
    key.taskID = taskID;

    TaskAssignedDateTime taskAssignedDateTime
      = new TaskAssignedDateTime();

    // Only the assigned time and versionNo are sent. Reservation, status and the other columns are
    // left to whatever the fact method keeps.
    taskAssignedDateTime.assignedDateTime = assignedDateTime;
    taskAssignedDateTime.versionNo = versionNo;

    taskObj.modifyAssignedDateTime(key, taskAssignedDateTime);
  }

  /**
   * {@inheritDoc}
   */
  public void modifyPriority(long taskID, String priority, int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    TaskPriority taskPriority = new TaskPriority();

    // The priority string is passed as supplied. This class does not validate it against any list
    // of allowed values.
    taskPriority.priority = priority;
    taskPriority.versionNo = versionNo;

    taskObj.modifyPriority(key, taskPriority);
  }

  /**
   * {@inheritDoc}
   */
  public void modifyReservedBy(
    long taskID, String reservedBy, DateTime assignedDateTime, int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    TaskReserveDetails dtls = new TaskReserveDetails();

    // The reservation user and the assigned time travel together in one struct, so a change of
    // reserver also sets assignedDateTime in the same call. Passing the old assigned time keeps it
    // unchanged.
    dtls.assignedDateTime = assignedDateTime;
    dtls.reservedBy = reservedBy;
    dtls.versionNo = versionNo;

    taskObj.modifyReservedBy(key, dtls);
  }

  /**
   * {@inheritDoc}
   */
  public void modifyRestartTime(long taskID, DateTime restartTime, int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    TaskRestartTimeDetails dtls = new TaskRestartTimeDetails();

    // restartTime is the only data field besides versionNo. The caller computes the restart moment
    // itself, because nothing here derives it from other values.
    dtls.restartTime = restartTime;
    dtls.versionNo = versionNo;

    taskObj.modifyRestartTime(key, dtls);
  }

  /**
   * {@inheritDoc}
   */
  public void modifyStatus(long taskID, String status, int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    TaskStatusDetails dtls = new TaskStatusDetails();

    // Unlike the list queries, this write does not apply getStatus. A null or empty status is
    // forwarded as it is to modifyStatus.
    dtls.status = status;
    dtls.versionNo = versionNo;

    taskObj.modifyStatus(key, dtls);
  }

  /**
   * {@inheritDoc}
   */
  public void modifyTotalTimeWorked(
    long taskID, int totalTimeWorked, int versionNo)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    TaskTotalTimeWorkedDetails dtls = new TaskTotalTimeWorkedDetails();

    // totalTimeWorked replaces the stored value rather than adding to it. To accumulate time, the
    // caller must read the current total and add the new amount first.
    dtls.totalTimeWorked = totalTimeWorked;
    dtls.versionNo = versionNo;

    taskObj.modifyTotalTimeWorked(key, dtls);
  }

  /**
   * {@inheritDoc}
   */
  public TaskDetailsWithoutSnapshot readDetails(long taskID)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    // create input dtls; use key
    key.taskID = taskID;

    TaskDtls dtls = new TaskDtls();

    // This method uses the same fact read and the same not-found translation as read(long), but it
    // returns a struct without a resolved subject.
    try {
      dtls = taskObj.read(key);
    } catch (RecordNotFoundException e) {
      AppException exception = new AppException(WORKFLOW.ID_TASK_DOES_NOT_EXIST);

      exception.arg(String.valueOf(taskID));

      throw exception;
    }

    // Add output
    TaskDetailsWithoutSnapshot details = new TaskDetailsWithoutSnapshot();

    // Every column except wdoSnapshot is copied, and no subject is resolved. This makes it the
    // lightest full-record read here, because the string resolver is never called.
    details.administrationSID = dtls.administrationSID;
    details.allowForwardInd = dtls.allowForwardInd;
    details.assignedDateTime = dtls.assignedDateTime;
    details.category = dtls.category;
    details.creationTime = dtls.creationTime;
    details.deadTimeOverInd = dtls.deadTimeOverInd;
    details.overflowInd = dtls.overflowInd;
    details.priority = dtls.priority;
    details.reservedBy = dtls.reservedBy;
    details.restartTime = dtls.restartTime;
    details.status = dtls.status;
    details.totalTimeWorked = dtls.totalTimeWorked;
    // versionNo is returned so the caller can pass it back to one of the modify methods.
    details.versionNo = dtls.versionNo;

    return details;
  }

  /**
   * {@inheritDoc}
   */
  public TaskDetailsWithSnapshot readDetailsWithSnapshot(long taskID)
    throws AppException, InformationalException {

    // Create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    // create input dtls; use key
    key.taskID = taskID;

    TaskDtls dtls = new TaskDtls();

    try {
      dtls = taskObj.read(key);
    } catch (RecordNotFoundException e) {
      AppException exception = new AppException(WORKFLOW.ID_TASK_DOES_NOT_EXIST);

      exception.arg(String.valueOf(taskID));

      throw exception;
    }

    // Add output
    TaskDetailsWithSnapshot details = new TaskDetailsWithSnapshot();

    // This copy matches readDetails field for field, with one difference: the raw wdoSnapshot is
    // returned as well, and no subject is resolved from it.
    details.administrationSID = dtls.administrationSID;
    details.allowForwardInd = dtls.allowForwardInd;
    details.assignedDateTime = dtls.assignedDateTime;
    details.category = dtls.category;
    details.creationTime = dtls.creationTime;
    details.deadTimeOverInd = dtls.deadTimeOverInd;
    details.overflowInd = dtls.overflowInd;
    details.priority = dtls.priority;
    details.reservedBy = dtls.reservedBy;
    details.restartTime = dtls.restartTime;
    details.status = dtls.status;
    details.totalTimeWorked = dtls.totalTimeWorked;
    details.versionNo = dtls.versionNo;
    // The snapshot string is returned as it was read. Callers that want display text must resolve
    // it themselves, whereas read and readTaskDetailsWithDueDate resolve it for them.
    details.wdoSnapshot = dtls.wdoSnapshot;

    return details;
  }

  /**
   * {@inheritDoc}
   */
  public TaskOptimisticLockingDetails readOptimisticLockingVersionNo(
    long taskID)
    throws AppException, InformationalException {

    // create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    // Output struct
    TaskOptimisticLockingDetails dtls = new TaskOptimisticLockingDetails();

    // The return sits inside the try, so the only way out without a value is the translated
    // not-found AppException.
    try {
      // Add output
      dtls = taskObj.readVersionNo(key);

      // The fact struct is returned as it is, with no copy into a separate API struct.
      return dtls;

    } catch (RecordNotFoundException e) {
      // This uses the same not-found translation as the other reads. For example,
      // readOptimisticLockingVersionNo(7) on a missing task raises ID_TASK_DOES_NOT_EXIST with
      // argument "7".
      AppException exception = new AppException(WORKFLOW.ID_TASK_DOES_NOT_EXIST);

      exception.arg(String.valueOf(taskID));

      throw exception;
    }
  }

  /**
   * {@inheritDoc}
   */
  public TaskDetailsWithDueDate readTaskDetailsWithDueDate(long taskID)
    throws AppException, InformationalException {

    // create Task object graph object
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    // Output struct
    TaskFullDetailsWithDueDate dtls = new TaskFullDetailsWithDueDate();

    try {
      // This uses readTask rather than read, because only the TaskFullDetailsWithDueDate it
      // returns carries dueDateTime.
      dtls = taskObj.readTask(key);
    } catch (RecordNotFoundException e) {
      AppException exception = new AppException(WORKFLOW.ID_TASK_DOES_NOT_EXIST);

      exception.arg(String.valueOf(taskID));

      throw exception;
    }

    // Add output
    TaskDetailsWithDueDate details = new TaskDetailsWithDueDate();

    // Only the fields the due-date view exposes are copied. administrationSID, allowForwardInd,
    // creationTime and deadTimeOverInd are not carried into the result.
    details.assignedDateTime = dtls.assignedDateTime;
    details.category = dtls.category;
    details.dueDateTime = dtls.dueDateTime;
    details.overflowInd = dtls.overflowInd;
    details.priority = dtls.priority;
    details.reservedBy = dtls.reservedBy;
    details.restartTime = dtls.restartTime;
    details.status = dtls.status;
    // The subject is resolved from this record's snapshot, in the same way as read(long), so each
    // call makes one resolver lookup.
    details.subject = getTaskSubject(taskID, dtls.wdoSnapshot);
    details.taskID = dtls.taskID;
    details.totalTimeWorked = dtls.totalTimeWorked;
    details.versionNo = dtls.versionNo;

    return details;
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName,
    String category,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    // Validation runs before the factory call or any search. A negative size fails without
    // touching the Task object, while zero is allowed through.
    validateMaxListSize(maxListSize);

    // Create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct.
    TaskUsernameAndCategoryKey key = new TaskUsernameAndCategoryKey();

    // The user name and category together select the reserved tasks to search.
    key.username = userName;
    key.category = category;

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    // requested always echoes the caller's maxListSize, whatever number of rows is actually found.
    listSize.requested = maxListSize;

    // The limiter receives the same list object that dtlsList wraps. The search therefore fills
    // dtlsList.dtls through rmop, which is why its size can be read after the call.
    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // The search writes into dtlsList through rmop rather than returning a list, so the try
      // block only has to set actual.
      taskObj.searchReservedByCategory(key, rmop);

      // On normal completion, actual is the number of rows gathered. For example, maxListSize 10
      // with 7 matches gives requested 10 and actual 7.
      listSize.actual = dtlsList.dtls.size();

    } catch (ReadmultiMaxException e) {
      // When the search raises ReadmultiMaxException, a separate count query with the same key
      // supplies actual. If 25 tasks match, actual becomes 25 while the list keeps only the rows
      // added before the exception.
      Count countObj = taskObj.countReservedByCategory(key);

      listSize.actual = countObj.count;
    }

    // The list is converted whether or not the count path ran, so the result can report an actual
    // count larger than the number of rows it holds.
    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName,
    int maxListSize, boolean includeSubject, String priority)
    throws AppException, InformationalException {

    // This follows the same validate, search, count-fallback sequence as the category overload,
    // with priority in place of category.
    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key struct
    TaskUsernameAndPriorityKey key = new TaskUsernameAndPriorityKey();

    key.username = userName;
    // The priority is used exactly as given, with no default, unlike status in the status-based
    // overloads.
    key.priority = priority;

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // The search and its paired count use the same key, so the total reported in the fallback
      // counts the same rows the search would return.
      taskObj.searchReservedByUsernameAndPriority(key, rmop);

      listSize.actual = dtlsList.dtls.size();

    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countReservedByUsernameAndPriority(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName, int maxListSize, boolean includeSubject)
    throws AppException, InformationalException {

    // This variant filters by user name alone, so it lists all tasks reserved by that user
    // regardless of status, category or priority.
    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key struct
    TaskUsernameKey key = new TaskUsernameKey();

    key.username = userName;

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {

      // If this search overflows, countReservedByUsername supplies the true total for
      // listSize.actual.
      taskObj.searchReservedByUsername(key, rmop);

      listSize.actual = dtlsList.dtls.size();

    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countReservedByUsername(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName,
    int maxListSize,
    String status,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key struct
    TaskUsernameAndStatusKey key = new TaskUsernameAndStatusKey();

    key.username = userName;
    // getStatus replaces a null or empty status with the default "WS1". For example,
    // listReserved("u", 10, "", true) searches with status "WS1", not with an empty status.
    key.status = getStatus(status);

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // The count fallback below reuses this key, including the defaulted status, so the count and
      // the search always agree on the status.
      taskObj.searchReservedByUsernameAndStatus(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countReservedByUsernameAndStatus(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName,
    long bizObjectID,
    String bizObjectType,
    String status,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key structure
    TaskUsernameBizObjectAndStatus key = new TaskUsernameBizObjectAndStatus();

    // The business object is identified by ID and type together, so both are needed to match its
    // tasks.
    key.username = userName;
    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    // The same null-or-empty default from getStatus applies here, so an omitted status narrows the
    // search to "WS1" tasks rather than widening it to every status.
    key.status = getStatus(status);

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      taskObj.searchReservedByUsernameBizObjectAndStatus(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countReservedByUsernameBizObjectAndStatus(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName,
    long bizObjectID,
    String bizObjectType,
    String status,
    DateTime fromDateTime,
    DateTime toDateTime,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key struct
    TaskUserBizObjectStatusAndDueDate key
      = new TaskUserBizObjectStatusAndDueDate();

    key.username = userName;
    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    // The status is defaulted through getStatus before the date range is added.
    key.status = getStatus(status);
    // The range is passed unchanged. Any handling of null bounds or a reversed range is left to
    // the fact query.
    key.fromDate = fromDateTime;
    key.toDate = toDateTime;

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      taskObj.searchReservedByUsernameBizObjectStatusAndDueDate(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countReservedByUsernameBizObjectStatusAndDueDate(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listReserved(
    String userName,
    DateTime fromDateTime,
    DateTime toDateTime,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // input struct
    TaskUsernameAndDateKey key = new TaskUsernameAndDateKey();

    // Only the user name and a due-date range form this key, with no status filter at all, unlike
    // the business-object overloads.
    key.username = userName;
    key.fromDate = fromDateTime;
    key.toDate = toDateTime;

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // If this search overflows, countReservedByUsernameAndDueDate supplies actual from the same
      // key.
      taskObj.searchReservedByUsernameAndDueDate(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countReservedByUsernameAndDueDate(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listAssigned(
    long bizObjectID,
    String bizObjectType,
    String status,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key structure
    TaskBizObjectAndStatusKey key = new TaskBizObjectAndStatusKey();

    // Here the selection is by business object and status, with no user filter, so tasks reserved
    // by any user are included.
    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    // An empty status is defaulted to "WS1" here as well, the same rule the listReserved overloads
    // use.
    key.status = getStatus(status);

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // The search and its count fallback share this key, so the reported total matches the same
      // business object and status.
      taskObj.searchAssignedByBizObjectAndStatus(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countAssignedByBizObjectAndStatus(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listAssigned(
    long bizObjectID,
    String bizObjectType,
    String status,
    DateTime fromDateTime,
    DateTime toDateTime,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskBizObjectStatusAndDueDateKey key
      = new TaskBizObjectStatusAndDueDateKey();

    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    // The status is defaulted through getStatus before the due-date bounds are set. The bounds
    // themselves go through unchanged.
    key.status = getStatus(status);
    key.fromDate = fromDateTime;
    key.toDate = toDateTime;

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // On overflow, countAssignedByBizObjectDueDateAndStatus supplies the full total from this
      // key.
      taskObj.searchAssignedByBizObjectDueDateAndStatus(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countAssignedByBizObjectDueDateAndStatus(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);

  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listAll(
    long bizObjectID,
    String bizObjectType,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // key struct
    TaskBizObjectAndStatusToIgnoreKey key
      = new TaskBizObjectAndStatusToIgnoreKey();

    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    // The excluded status is fixed here rather than taken from the caller, so listAll always
    // leaves out tasks in status "WS7" and returns every other status for the business object.
    key.statusToIgnore = "WS7";

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // The search and its count fallback both exclude "WS7" through this key, so an overflow
      // total counts the same tasks.
      taskObj.searchAllByBizObjectAndStatus(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countAllByBizObjectAndStatus(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  /**
   * {@inheritDoc}
   */
  public TaskFullDetails listAll(
    long bizObjectID,
    String bizObjectType,
    DateTime fromDateTime,
    DateTime toDateTime,
    int maxListSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    validateMaxListSize(maxListSize);

    // create Task object graph object.
    norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();

    // Set struct
    TaskBizObjectDueDateAndStatusToIgnoreKey key
      = new TaskBizObjectDueDateAndStatusToIgnoreKey();

    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    key.fromDate = fromDateTime;
    key.toDate = toDateTime;
    // As in the other listAll overload, the "WS7" exclusion is hard-coded, and only the due-date
    // range varies with the caller.
    key.statusToIgnore = "WS7";

    TaskFullSearchDetailsList dtlsList = new TaskFullSearchDetailsList();
    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    TaskListSize<TaskFullSearchDetails> rmop
      = new TaskListSize<TaskFullSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      // If this search overflows, countAllByBizObjectDueDateAndStatus supplies actual.
      taskObj.searchAllByBizObjectDueDateAndStatus(key, rmop);

      listSize.actual = dtlsList.dtls.size();
    } catch (ReadmultiMaxException e) {
      Count countObj = taskObj.countAllByBizObjectDueDateAndStatus(key);

      listSize.actual = countObj.count;
    }

    return getTaskFullDetails(dtlsList, listSize, includeSubject);
  }

  // validate maxListSize
  private void validateMaxListSize(int maxListSize)
    throws AppException {

    // Only negative values are rejected, so 0 is accepted and passed on to the search limiter as
    // the maximum. For example, -1 throws ID_TASK_MAX_LIST_SIZE_IS_INVALID, while 0 is allowed.
    if (maxListSize < 0) {
      throw new AppException(WORKFLOW.ID_TASK_MAX_LIST_SIZE_IS_INVALID);
    }
  }

  // Build API output details for the result list.
  private TaskFullDetails getTaskFullDetails(
    TaskFullSearchDetailsList dtlsList,
    ListSize listSize,
    boolean includeSubject)
    throws AppException, InformationalException {

    // The API list is built fresh, so the search rows and the returned rows are separate objects.
    TaskFullDtlsList resultList = new TaskFullDtlsList();

    // The size is taken once before the loop. After an overflow, this is the number of rows
    // gathered, not listSize.actual.
    int dtlsListSize = dtlsList.dtls.size();

    for (int i = 0; i < dtlsListSize; i++) {

      TaskFullSearchDetails dtls = dtlsList.dtls.get(i);

      TaskFullDtls result = new TaskFullDtls();

      result.assignedDateTime = dtls.assignedDateTime;
      result.category = dtls.category;
      result.dueDateTime = dtls.dueDateTime;
      result.overflowInd = dtls.overflowInd;
      result.priority = dtls.priority;
      result.reservedBy = dtls.reservedBy;
      result.restartTime = dtls.restartTime;
      result.status = dtls.status;
      // With includeSubject false, the subject is the empty string and the resolver is never
      // called. With it true, each row makes one resolver call, so a list of 50 rows makes 50
      // calls.
      result.subject = includeSubject ? getTaskSubject(dtls.taskID, dtls.wdoSnapshot) : "";
      result.taskID = dtls.taskID;
      result.totalTimeWorked = dtls.totalTimeWorked;
      result.versionNo = dtls.versionNo;

      // Rows keep their search order, because each one is appended in index order.
      resultList.dtls.addRef(result);
    }

    // Return result to API part.
    TaskFullDetails taskFullDetails = new TaskFullDetails();

    // The listSize object is attached as it is. For example, requested 10 and actual 25 can sit
    // beside a list that holds fewer rows.
    taskFullDetails.listSize = listSize;
    taskFullDetails.taskFullDtlsList = resultList;

    return taskFullDetails;
  }

  // Returns the task subject.
  private String getTaskSubject(long taskID, String wdoSnapshot)
    throws AppException, InformationalException {

    TaskWDOSnapshotDetails taskWDOSnapshotDetails
      = new TaskWDOSnapshotDetails();

    // The task ID goes to the resolver with the snapshot, so the subject can be resolved for that
    // specific task.
    taskWDOSnapshotDetails.taskID = taskID;
    taskWDOSnapshotDetails.wdoSnapshot = wdoSnapshot;

    // The subject text comes entirely from the task string resolver, so a change in its output
    // changes the subject returned by read, readTaskDetailsWithDueDate and the list methods.
    return LocalizableStringResolver.getTaskStringResolver()
      .getSubjectForTask(taskWDOSnapshotDetails);
  }

  // returns specific status if set otherwise the default status
  private String getStatus(String status) {

    // Set default status
    if ((status == null) || "".equals(status)) {
      // Only null and the exact empty string are replaced. A string holding a single space is not
      // empty and is returned unchanged.
      status = "WS1";
    }

    // Any non-empty status is returned as it is, without trimming or validation, so the list
    // queries receive it exactly as the caller passed it.
    return status;

  }
}
