package norvora.util.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.DateTime;
import norvora.util.workflow.struct.Count;
import norvora.util.workflow.struct.TaskDetailsWithDueDate;
import norvora.util.workflow.struct.TaskDetailsWithSnapshot;
import norvora.util.workflow.struct.TaskDetailsWithoutSnapshot;
import norvora.util.workflow.struct.TaskFullDetails;
import norvora.util.workflow.struct.TaskInfo;
import norvora.util.workflow.struct.TaskOptimisticLockingDetails;
import norvora.util.workflow.struct.TaskPriorityAndCountList;
import norvora.util.workflow.struct.TaskStatusCountList;

/**
 * A programmer-friendly interface to the Task entity interface.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
@BizInterface(BizInterfaceType.PROCESS)
public interface TaskAdmin {

  // ___________________________________________________________________________
  /**
   * Reads the task details for a given task.
   * <p>
   *
   * @param
   * a_ID unique identifier of the entity to read.
   *
   * @return
   * the <code>TaskInfo</code> structure containing all the read information.
   */
  public TaskInfo read(long a_ID)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies a task.
   * <p>
   *
   * @param
   * a_ID unique identifier of the task to modify.
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_reservedFlag whether this task has been reserved by a user.
   *
   * @param
   * a_dtwRestart the time from which the next reservation of this task will be
   * able to proceed. Note that only when a task has an associated snapshot does
   * it make sense to be able to set this property.
   *
   * @param
   * a_status the status of the task.
   *
   * @param
   * a_dtwAssigned the time at which the task was assigned.
   *
   * @param
   * a_priorityFlag whether the parameter "a_priority" is to be modified.
   *
   * @param
   * a_restartFlag whether the parameter "a_dtwRestart" is to be modified.
   *
   * @param
   * a_priority the priority for this task.
   *
   * @param
   * a_newReservedByUsername the user name of the user who will reserve the task
   * once the scheduled reservation time is reached.
   *
   * @param
   * a_dtwReservedBy the time after which the newReservedBy username is to
   * reserve the task.
   *
   * @param
   * a_taskSnapshotId the id of the task snapshot that the current task will
   * process.
   *
   * @param
   * a_intTimeWorked the total time worked against this task.
   *
   * @param
   * a_snapshot Blob data store containing task instructions.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   *
   */
  public void modify(long a_ID, String a_reservedByUsername,
    boolean a_reservedFlag, DateTime a_dtwRestart, String a_status,
    DateTime a_dtwAssigned, boolean a_priorityFlag, boolean a_restartFlag,
    String a_priority, String a_newReservedByUsername, DateTime a_dtwReservedBy,
    String a_taskSnapshotId, int a_intTimeWorked, String a_snapshot,
    int a_versionNo) throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Get the count of all the tasks which belongs to the given
   * reserved by user.
   * <p>
   *
   * @param
   * a_username Username of the reserved by user for whom count have to be
   * returned.
   *
   * @return  Count structure containing the total no of tasks that have reserved
   * by value equals to the username given by the caller.
   */
  public Count countTasksForReservedByUser(String a_username)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies a task assigned date time.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to modify.
   *
   * @param
   * a_assignedDateTime the assigned date and time of the task.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   */
  public void modifyAssignedDateTime(
    long a_taskID, DateTime a_assignedDateTime, int a_versionNo)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies a task priority.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to modify.
   *
   * @param
   * a_priority the priority of the task.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   */
  public void modifyPriority(long a_taskID, String a_priority, int a_versionNo)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies the reserved by details of a task.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to modify.
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_dtwReserved the date and time when this task was reserved.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   */
  public void modifyReservedBy(long a_taskID, String a_reservedByUsername,
    DateTime a_dtwReserved, int a_versionNo)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies a task restart date time.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to modify.
   *
   * @param
   * a_restartDateTime the date and time from which this task may be restarted.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   */
  public void modifyRestartTime(
    long a_taskID, DateTime a_restartDateTime, int a_versionNo)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies a task status.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to modify.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   */
  public void modifyStatus(long a_taskID, String a_statusCode, int a_versionNo)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Modifies a task total time worked.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to modify.
   *
   * @param
   * a_timeWorked the time worked of the task.
   *
   * @param
   * a_versionNo version number, used to detect and prevent simultaneous writes.
   */
  public void modifyTotalTimeWorked(
    long a_taskID, int a_timeWorked, int a_versionNo)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Reads all details of a task.
   * <p>
   *
   * @param
   * a_ID unique identifier of the task to fetch details for.
   *
   * @return
   * the task details structure.
   */
  public TaskDetailsWithoutSnapshot readDetails(long a_ID)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Read task version number.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to fetch version number for.
   *
   * @return
   * the task details the version number.
   */
  public TaskOptimisticLockingDetails readOptimisticLockingVersionNo(long a_taskID)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Reads all details of a task that include also the dueDate.
   * <p>
   *
   * @param
   * a_taskID unique identifier of the task to fetch details for.
   *
   * @return
   * the task details structure.
   */
  public TaskDetailsWithDueDate readTaskDetailsWithDueDate(long a_taskID)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Counts all tasks by assigned status for a given user.
   * <p>
   *
   * @param
   * a_username the user name to count tasks for.
   *
   * @return
   * a list of task statuses with a count of tasks for each status.
   */
  public TaskStatusCountList countByUserAndStatus(String a_username)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user and status. Constrain the
   * list to return a maximum number of records.
   * <p>
   *
   * Twin of the method listReserved(String, int, String, boolean)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(
    String a_reservedByUsername, String a_statusCode, int a_rows,
    boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user. Constrain the list to
   * return a maximum number of records.
   * <p>
   *
   * Twin of the method listReserved(String, int, String, boolean)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(
    String a_reservedByUsername, int a_rows, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user and status. Constrain the
   * list to return a maximum number of records.
   * <p>
   *
   * Twin of the method listReserved(String, String, int, boolean)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(String a_reservedByUsername, int a_rows,
    String a_statusCode, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user, category, status and
   * priority.
   * <p>
   *
   * Twin of the method listReserved(String, long, String, String, DateTime,
   * DateTime, int, boolean)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_categoryID the category of the task.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_priority the task priority.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(String a_reservedByUsername,
    long a_categoryID, String a_statusCode, String a_priority, int a_rows,
    boolean a_updateLink) throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user, category, status and
   * priority.
   * <p>
   *
   * Twin of the method listReserved(String, long, String, String, int, boolean)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_categoryID the category of the task.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_priority the task priority.
   *
   * @param
   * a_dueDtwFrom the lower bound for the task due date.
   *
   * @param
   * a_dueDtwTo the upper bound for the task due date.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(String a_reservedByUsername,
    long a_categoryID, String a_statusCode, String a_priority,
    DateTime a_dueDtwFrom, DateTime a_dueDtwTo, int a_rows, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks assigned to a given biz object, status and priority.
   * <p>
   *
   * Twin of the method listAssigned(long, String, String, DateTime, DateTime,
   * int, boolean)
   *
   * @param
   * a_bizObjectId unique identifier of the biz object that the task is attached
   * to.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_priority the task priority.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listAssigned(long a_bizObjectId, String a_statusCode,
    String a_priority, int a_rows, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks assigned to a given biz object, status and priority.
   * <p>
   *
   * Twin of the method listAssigned(long, String, String, int, boolean)
   *
   * @param
   * a_bizObjectId unique identifier of the biz object that the task is attached
   * to.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_priority the task priority.
   *
   * @param
   * a_dueDtwFrom the lower bound for the task due date.
   *
   * @param
   * a_dueDtwTo the upper bound for the task due date.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listAssigned(long a_bizObjectId, String a_statusCode,
    String a_priority, DateTime a_dueDtwFrom, DateTime a_dueDtwTo, int a_rows,
    boolean a_updateLink) throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks assigned to a given biz object and status with
   * priority ignored.
   * <p>
   *
   * Twin of the method listAll(long, String, DateTime, DateTime, int, boolean)
   *
   * @param
   * a_bizObjectId unique identifier of the biz object that the task is attached
   * to.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listAll(long a_bizObjectId, String a_statusCode,
    int a_rows, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks assigned to a given biz object and status with
   * priority ignored.
   * <p>
   *
   * Twin of the method listAll(long, String, int, boolean)
   *
   * @param
   * a_bizObjectId unique identifier of the biz object that the task is attached
   * to.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @param
   * a_dueDtwFrom the lower bound for the task due date.
   *
   * @param
   * a_dueDtwTo the upper bound for the task due date.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listAll(long a_bizObjectId, String a_statusCode,
    DateTime a_dueDtwFrom, DateTime a_dueDtwTo, int a_rows, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Get the count of all the tasks which belongs to the given reserved by user
   * and status.
   * <p>
   *
   *
   * @param
   * a_username username of the reserved by user for whom count have to be
   * returned.
   *
   * @param
   * a_statusCode status code of the queried tasks.
   *
   * @return
   * count structure containing the total no of tasks that have reserved by
   * value equals to the username given by the caller.
   */
  public Count countReservedByStatus(String a_username, String a_statusCode)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user and status. Constrain the
   * list to return a maximum number of records.
   * <p>
   *
   * Twin of the method listReserved(String, int, String, boolean)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @param
   * a_statusCode the status of the task.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(
    String a_reservedByUsername, int a_rows, boolean a_updateLink,
    String a_statusCode)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Fetch a list of tasks reserved by the given user. Constrain the list to
   * return a maximum number of records.
   * <p>
   *
   * Twin of the method listReserved(String, int, boolean, String)
   *
   * @param
   * a_reservedByUsername the user name of the user who has reserved the task.
   *
   * @param
   * a_dueDtwFrom the lower bound for the task due date.
   *
   * @param
   * a_dueDtwTo the upper bound for the task due date.
   *
   * @param
   * a_rows maximum number of records to return.
   *
   * @param
   * a_updateLink whether to update task links for the returned tasks.
   *
   * @return
   * a list of task details structures.
   */
  public TaskFullDetails listReserved(String a_reservedByUsername,
    DateTime a_dueDtwFrom, DateTime a_dueDtwTo, int a_rows, boolean a_updateLink)
      throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Reads the details of a task including Task snapshot.
   * <p>Optimistic locking will be performed on the task. Blobs will be brought
   * into memory too so should avoid use if possible. If possible use
   * readDetails() and then look up details of the snapshot separately.
   *
   * @param
   * a_ID unique identifier of the task to read.
   *
   * @return
   * the task details structure.
   */
  public TaskDetailsWithSnapshot readDetailsWithSnapshot(long a_ID)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Counts tasks for a user, a due date range and a status.
   * <p>
   *
   * @param
   * a_username the user name to count tasks for.
   *
   * @param
   * a_status the status of tasks to count.
   *
   * @param
   * a_from the earliest task due date to include.
   *
   * @param
   * a_to the latest task due date to include.
   *
   * @return
   * a count of tasks.
   */
  public Count countByUserDueDateAndStatus(
    String a_username,
    String a_status,
    DateTime a_from,
    DateTime a_to)
    throws AppException, InformationalException;

  // ___________________________________________________________________________
  /**
   * Counts a user's tasks by status and priority.
   * <p>
   *
   * @param
   * a_reservedByUserId the user name for which tasks are to be counted.
   *
   * @param
   * a_statusCodeToIgnore the task status code field value to ignore when
   * calculating the counts.
   *
   * @return
   * a list of the task priorities together with the task count.
   */
  public TaskPriorityAndCountList countByUserAndPriority(
    String a_reservedByUserId, String a_statusCodeToIgnore)
      throws AppException, InformationalException;

}
