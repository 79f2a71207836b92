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
import norvora.util.type.ValueList;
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
 * Represents a snapshot of an {@link norvora.util.workflow.intf.Activity
 * Activity} to be performed by a user.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class Task implements norvora.util.workflow.intf.Task {

  // ___________________________________________________________________________
  private final static DataAccess insert$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskDtls.class,
          DataAccess.kNoArg2Class, "insert", "Task", "insert", Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.insert", false),
          null, true, true));

  /**
   * @param details
   * Task instance to be inserted in the database.
   */
  protected abstract void postinsert(TaskDtls details) throws AppException,
      InformationalException;

  /**
   *
   * @param details
   * Task instance to be inserted in the database.
   */
  protected abstract void preinsert(TaskDtls details) throws AppException,
      InformationalException;

  /**
   * Inserts Task instance in the database. During this call, ancillary pre-
   * and post-processing is performed to enable enhancement through overriding.
   *
   * @param details
   * Task instance to be inserted in the database.
   */
  public void insert(TaskDtls details) throws AppException,
      InformationalException {
    // The pre hook runs before the row is written, so it may complete or validate details. If it
    // throws, nothing is inserted. The post hook runs only after a successful insert.
    preinsert(details);
    insert$da.execute(null, details);
    postinsert(details);
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Task key instance for which details are requested.
   * @param details
   * TaskDtls instance corresponding to the Task key.
   */
  protected abstract void postread(TaskKey key, TaskDtls details)
      throws AppException, InformationalException;

  /**
   * This is shared by all four read overloads. Auditing is controlled by a configuration property
   * that is read once, at class load.
   */
  private final static DataAccess read$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(TaskDtls.class,
          TaskKey.class, DataAccess.kNoArg2Class, "read", "Task", "read",
          Configuration.getBooleanProperty(
              "norvora.audit.audittrail.norvora.util.workflow.Task.read", false), null, false));

  /**
   * @param key
   * Task key instance for which details are requested.
   * @return
   * TaskDtls instance corresponding to the Task key.
   */
  public TaskDtls read(TaskKey key, boolean forUpdate) throws AppException,
      InformationalException {
    // forUpdate is passed to the data layer to request a locking read. The nfIndicator overloads
    // let the caller handle a missing row instead of having an exception thrown.
    TaskDtls result = (TaskDtls) read$da.execute(null, key, forUpdate);
    // postread runs on every read path. In the nfIndicator overloads it may receive a result for a
    // row that was not found.
    postread(key, result);
    return result;
  }

  // __________________________________________________________________________
  public TaskDtls read(NotFoundIndicator nfIndicator, TaskKey key,
                       boolean forUpdate) throws AppException,
      InformationalException {

    TaskDtls result = (TaskDtls) read$da.execute(nfIndicator, key, forUpdate);

    postread(key, result);

    return result;

    }

  // __________________________________________________________________________
  public TaskDtls read(TaskKey key) throws AppException, InformationalException {
    TaskDtls result = (TaskDtls) read$da.execute(null, key, false);
    postread(key, result);
    return result;
  }

  // __________________________________________________________________________
  public TaskDtls read(NotFoundIndicator nfIndicator, TaskKey key)
      throws AppException, InformationalException {

    TaskDtls result = (TaskDtls) read$da.execute(nfIndicator, key, false);

    postread(key, result);

    return result;
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Task key instance for which details are requested.
   * @param details
   * TaskDtls instance corresponding to the Task key.
   */
  protected abstract void premodify(TaskKey key, TaskDtls details)
      throws AppException, InformationalException;

  private final static DataAccess modify$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(TaskDtls.class,
          TaskKey.class, TaskDtls.class, "modify", "Task", "modify", Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.modify", false),
          null, true, true));

  /**
   * Modifies Task instance in the database. During this call, ancillary pre-
   * processing is performed to enable enhancement through overriding.
   *
   * @param key
   * Task key instance for which details are requested.
   * @param details
   * TaskDtls instance corresponding to the Task key.
   */
  public void modify(TaskKey key, TaskDtls details) throws AppException,
      InformationalException {
    // The pre hook runs before the update is issued. Its changes to details are what get written,
    // and if it throws, no update takes place.
    premodify(key, details);
    modify$da.execute(null, key, details);
  }

  // __________________________________________________________________________
  /**
   * Pre-processes modifyStatus.
   * @param taskKey
   * Task key instance whose status is to be modified.
   * @param details
   * Details object containing data to be modified.
   */
  protected abstract void premodifyStatus(TaskKey taskKey,
      TaskStatusDetails details) throws AppException, InformationalException;

  /**
   * This is an "nsmodify" against TaskKey, so only the fields in TaskStatusDetails are updated.
   */
  private final static DataAccess modifyStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskKey.class, TaskStatusDetails.class,
          "nsmodify", "Task", "modifyStatus", Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.modifyStatus",
                  false), null, true, true));

  /**
   * Modifies the status of a task. During this call, ancillary pre-
   * processing is performed to enable enhancement through overriding.
   * @param taskKey
   * Task key instance whose status is to be modified.
   * @param details
   * Details object containing data to be modified.
   */
  public void modifyStatus(TaskKey taskKey, TaskStatusDetails details)
      throws AppException, InformationalException {
    // premodifyStatus may change details or throw before the update is issued.
    premodifyStatus(taskKey, details);
    modifyStatus$da.execute(null, taskKey, details);
  }

  // __________________________________________________________________________
  /**
   * @param key
   * Search type instance containing task status.
   * @param matches
   * Instances of Task matching the specified key.
   */
  protected abstract void postsearchReservedByStatus(
      TaskUsernameAndStatusKey key, TaskSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * This uses a LEFT OUTER JOIN, so reserved tasks without a deadline are included with a null
   * dueDateTime. They sort according to the database's null ordering.
   */
  private final static DataAccess searchReservedByStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskSearchDetails.class, TaskUsernameAndStatusKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task", "searchReservedByStatus",
          false,
          "SELECT    t.taskID,    t.priority,    t.status,    t.assignedDateTime,    t.restartTime,    t.wdoSnapshot,    t.overflowInd,    w.deadlineTime,    t.versionNo "
              + " INTO    :taskID,    :priority,    :status,    :assignedDateTime,    :restartTime,    :wdoSnapshot,    :overflowInd,    :dueDateTime,    :versionNo "
              + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
              + " WHERE    t.reservedBy = :username AND t.status = :status "
              + " ORDER BY     w.deadlineTime ASC"));

  /**
   * @param key
   * Search type instance containing task status.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByStatus(TaskUsernameAndStatusKey key,
      ReadmultiOperation<TaskSearchDetails> matches) throws AppException,
      InformationalException {
    // The rows are delivered to the caller's operation first. Only then is the
    // StandardReadmultiOperation cast made, so a different implementation fails after the query
    // has run.
    searchReservedByStatus$da.execute(null, key, matches, false);
    ValueList<TaskSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskSearchDetailsList result = new TaskSearchDetailsList();
    // A null result list is treated as no rows, and the post hook still runs.
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    // The post hook gets a separate list. Changing it does not alter what the caller's operation
    // already holds.
    postsearchReservedByStatus(key, result);
  }

  /**
   *
   * @param key
   * Search type instance containing task status.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskSearchDetailsList searchReservedByStatus(
      TaskUsernameAndStatusKey key) throws AppException,
      InformationalException {
    TaskSearchDetailsList result = new TaskSearchDetailsList();
    // The rows fill result.dtls directly, so the post hook and the caller share the same list.
    searchReservedByStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  /**
   * @param key
   * Search type instance containing task priority.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  protected abstract void postsearchReservedByPriority(
      TaskUsernameAndPriorityKey key, TaskSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * This query has no ORDER BY, unlike the other reserved-by searches, so row order is not
   * defined.
   */
  private final static DataAccess searchReservedByPriority$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskSearchDetails.class, TaskUsernameAndPriorityKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByPriority", false,
          "SELECT    t.taskID,    t.priority,    t.status,    t.assignedDateTime,    t.restartTime,    t.wdoSnapshot,    t.overflowInd,    w.deadlineTime,    t.versionNo "
              + " INTO    :taskID,    :priority,    :status,    :assignedDateTime,    :restartTime,    :wdoSnapshot,    :overflowInd,    :dueDateTime,    :versionNo "
              + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
              + " WHERE    t.reservedBy = :username AND t.priority = :priority"));

  /**
   * @param key
   * Search type instance containing task priority.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByPriority(TaskUsernameAndPriorityKey key,
      ReadmultiOperation<TaskSearchDetails> matches) throws AppException,
      InformationalException {
    // The caller's operation must be a StandardReadmultiOperation for the cast below.
    searchReservedByPriority$da.execute(null, key, matches, false);
    ValueList<TaskSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskSearchDetailsList result = new TaskSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByPriority(key, result);
  }

  /**
   *
   * @param key
   * Search type instance containing task priority.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskSearchDetailsList searchReservedByPriority(
      TaskUsernameAndPriorityKey key) throws AppException,
      InformationalException {
    TaskSearchDetailsList result = new TaskSearchDetailsList();
    searchReservedByPriority$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByPriority(key, result);
    return result;
  }

  // __________________________________________________________________________
  /**
   * @param key
   * Search type instance containing task due date time.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  protected abstract void postsearchReservedByDueOnDate(
      TaskUsernameAndDateKey key, TaskSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * @param key
   * Search type instance containing task due date time.
   */
  protected abstract void presearchReservedByDueOnDate(
      TaskUsernameAndDateKey key) throws AppException, InformationalException;

  /**
   * The deadline filter is applied to the outer-joined table. A task with no deadline row has a
   * NULL w.deadlineTime, fails both comparisons, and is dropped. The range is half-open: fromDate
   * is inclusive, toDate is exclusive.
   */
  private final static DataAccess searchReservedByDueOnDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskSearchDetails.class, TaskUsernameAndDateKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByDueOnDate",
          false,
          "SELECT    t.taskID,    t.priority,    t.status,    t.assignedDateTime,    t.restartTime,    t.wdoSnapshot,    t.overflowInd,    w.deadlineTime,    t.versionNo "
              + " INTO    :taskID,    :priority,    :status,    :assignedDateTime,    :restartTime,    :wdoSnapshot,    :overflowInd,    :dueDateTime,    :versionNo "
              + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
              + " WHERE    t.reservedBy = :username AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate"));

  /**
   * @param key
   * Search type instance containing task due date time.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByDueOnDate(TaskUsernameAndDateKey key,
                                        ReadmultiOperation<TaskSearchDetails> matches) throws AppException,
      InformationalException {

    // The pre hook runs before the query binds the key, so any changes it makes to fromDate and
    // toDate take effect in the search.
    presearchReservedByDueOnDate(key);

    searchReservedByDueOnDate$da.execute(null, key, matches, false);
    ValueList<TaskSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskSearchDetailsList result = new TaskSearchDetailsList();

    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    postsearchReservedByDueOnDate(key, result);
  }

  /**
   *
   * @param key
   * Search type instance containing task due date time.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskSearchDetailsList searchReservedByDueOnDate(TaskUsernameAndDateKey key)
      throws AppException, InformationalException {

    // Both overloads call the pre hook first, so the key may be changed before binding here too.
    presearchReservedByDueOnDate(key);

    TaskSearchDetailsList result = new TaskSearchDetailsList();

    searchReservedByDueOnDate$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByDueOnDate(key, result);
    return result;
  }

  // __________________________________________________________________________
  /**
   * @param key
   * Task key instance for which total time worked is to be modified.
   * @param details
   * TaskTotalTimeWorkedDetails instance containing details to be set.
   */
  protected abstract void premodifyTotalTimeWorked(TaskKey key,
      TaskTotalTimeWorkedDetails details) throws AppException,
      InformationalException;

  /**
   * Only the total-time-worked fields in TaskTotalTimeWorkedDetails are written.
   */
  private final static DataAccess modifyTotalTimeWorked$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskKey.class,
          TaskTotalTimeWorkedDetails.class, "nsmodify", "Task",
          "modifyTotalTimeWorked", Configuration.getBooleanProperty(
              "norvora.audit.audittrail.norvora.util.workflow.Task.modifyTotalTimeWorked",
              false), null, true, true));

  /**
   * Modifies total time worked for a task. During this call, ancillary pre-
   * processing is performed to enable enhancement through overriding.
   *
   * @param key
   * Task key instance for which total time worked is to be modified.
   * @param details
   * TaskTotalTimeWorkedDetails instance containing details to be set.
   */
  public void modifyTotalTimeWorked(TaskKey key,
      TaskTotalTimeWorkedDetails details) throws AppException,
      InformationalException {
    premodifyTotalTimeWorked(key, details);
    modifyTotalTimeWorked$da.execute(null, key, details);
  }

  // __________________________________________________________________________
  private final static DataAccess readTotalTimeWorked$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskTotalTimeWorkedDetails.class, TaskKey.class,
          DataAccess.kNoArg2Class, "nsread", "Task", "readTotalTimeWorked",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readTotalTimeWorked",
                  false), null, false));

  /**
   * @param key
   * Task key instance for which total time worked is being read.
   * @return
   * TaskTotalTimeWorkedDetails instance containing total time worked details.
   */
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(TaskKey key,
                                                        boolean forUpdate) throws AppException,
      InformationalException {

    return (TaskTotalTimeWorkedDetails) readTotalTimeWorked$da.execute(null, key,
            forUpdate);
  }

  // __________________________________________________________________________
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(
      NotFoundIndicator nfIndicator, TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {

    return (TaskTotalTimeWorkedDetails) readTotalTimeWorked$da.execute(nfIndicator,
            key, forUpdate);
  }

  // __________________________________________________________________________
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(TaskKey key)
      throws AppException, InformationalException {

    return (TaskTotalTimeWorkedDetails) readTotalTimeWorked$da.execute(null, key,
            false);
  }

  // __________________________________________________________________________
  public TaskTotalTimeWorkedDetails readTotalTimeWorked(
      NotFoundIndicator nfIndicator, TaskKey key) throws AppException,
      InformationalException {

    return (TaskTotalTimeWorkedDetails) readTotalTimeWorked$da.execute(nfIndicator,
            key, false);
  }

  // __________________________________________________________________________
  private final static DataAccess readReservedBy$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskReservedByDetails.class, TaskKey.class,
          DataAccess.kNoArg2Class, "nsread", "Task", "readReservedBy",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readReservedBy",
                  false), null, false));

  /**
   * @param key
   * Task key instance for which details are requested.
   * @return
   * TaskReservedByDetails instance corresponding to the Task key.
   */
  public TaskReservedByDetails readReservedBy(TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {
    return (TaskReservedByDetails) readReservedBy$da.execute(null, key,
            forUpdate);
  }

  // __________________________________________________________________________
  public TaskReservedByDetails readReservedBy(NotFoundIndicator nfIndicator,
                                              TaskKey key, boolean forUpdate) throws AppException,
      InformationalException {

    return (TaskReservedByDetails) readReservedBy$da.execute(nfIndicator, key,
            forUpdate);
  }

  // __________________________________________________________________________
  public TaskReservedByDetails readReservedBy(TaskKey key) throws AppException,
      InformationalException {
    return (TaskReservedByDetails) readReservedBy$da.execute(null, key, false);
  }

  // __________________________________________________________________________
  public TaskReservedByDetails readReservedBy(NotFoundIndicator nfIndicator,
                                              TaskKey key) throws AppException,
      InformationalException {

    return (TaskReservedByDetails) readReservedBy$da.execute(nfIndicator, key,
            false);
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Task key instance for which reserved by user is to be modified.
   * @param details
   * TaskReserveDetails instance with details to be modified.
   */
  protected abstract void premodifyReservedBy(TaskKey key,
      TaskReserveDetails details) throws AppException, InformationalException;

  /**
   * Only the reservation fields in TaskReserveDetails are written. No post hook follows.
   */
  private final static DataAccess modifyReservedBy$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskKey.class, TaskReserveDetails.class,
          "nsmodify", "Task", "modifyReservedBy", Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.modifyReservedBy",
                  false), null, true, true));

  /**
   * Modifies reserved by user for a task. During this call, ancillary pre-
   * processing is performed to enable enhancement through overriding.
   *
   * @param key
   * Task key instance for which reserved by user is to be modified.
   * @param details
   * TaskReserveDetails instance with details to be modified.
   */
  public void modifyReservedBy(TaskKey key, TaskReserveDetails details)
      throws AppException, InformationalException {
    premodifyReservedBy(key, details);
    modifyReservedBy$da.execute(null, key, details);
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Task key instance for which restart time needs to be modified.
   * @param details
   * TaskRestartTimeDetails instance containing new restart time.
   */
  protected abstract void premodifyRestartTime(TaskKey key,
      TaskRestartTimeDetails details) throws AppException,
      InformationalException;

  /**
   * Only the restart time is written.
   */
  private final static DataAccess modifyRestartTime$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskKey.class,
          TaskRestartTimeDetails.class, "nsmodify", "Task", "modifyRestartTime",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.modifyRestartTime",
                  false), null, true, true));

  /**
   * Modifies restart time. During this call, ancillary pre-processing is
   * performed to enable enhancement through overriding.
   *
   * @param key
   * Task key instance for which restart time needs to be modified.
   * @param details
   * TaskRestartTimeDetails instance containing new restart time.
   */
  public void modifyRestartTime(TaskKey key, TaskRestartTimeDetails details)
      throws AppException, InformationalException {
    premodifyRestartTime(key, details);
    modifyRestartTime$da.execute(null, key, details);
  }

  // ___________________________________________________________________________
  private final static DataAccess countByUserAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskStatusCount.class, TaskUsernameKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "countByUserAndStatus", false,
          "SELECT    status, count(status) "
          + " INTO    :status,    :count "
          + " FROM task "
          + " WHERE reservedBy = :username GROUP BY status;"));

  /**
   * @param key
   * TaskUsernameKey instance containing the user's username.
   * @param matches
   * Task status counts matching the specified criteria.
   */
  public void countByUserAndStatus(TaskUsernameKey key,
      ReadmultiOperation<TaskStatusCount> matches) throws AppException,
      InformationalException {
    countByUserAndStatus$da.execute(null, key, matches, false);
  }

  /**
   *
   * @param key
   * TaskUsernameKey instance containing the user's username.
   * @return
   * Task status counts matching the specified criteria.
   */
  public TaskStatusCountList countByUserAndStatus(TaskUsernameKey key)
      throws AppException, InformationalException {
    TaskStatusCountList result = new TaskStatusCountList();
    countByUserAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    return result;
  }

  // ___________________________________________________________________________
  private final static DataAccess countByUserAndPriority$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskPriorityCount.class, TaskUsernameAndStatusToIgnoreKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "countByUserAndPriority", false,
          "SELECT    priority, count(priority) "
          + " INTO    :priority,    :count "
          + " FROM task "
          + " WHERE    reservedBy = :username AND status <> :statusToIgnore "
          + " GROUP BY priority;"));

  /**
   * @param key
   * Key containing the user's username and the task status to ignore.
   * @param matches
   * Task priority counts matching the specified criteria.
   */
  public void countByUserAndPriority(TaskUsernameAndStatusToIgnoreKey key,
      ReadmultiOperation<TaskPriorityCount> matches) throws AppException,
      InformationalException {
    countByUserAndPriority$da.execute(null, key, matches, false);
  }

  /**
   *
   * @param key
   * Key containing the user's username and the task status to ignore.
   * @return
   * Task priority counts matching the specified criteria.
   */
  public TaskPriorityCountList countByUserAndPriority(
      TaskUsernameAndStatusToIgnoreKey key) throws AppException,
      InformationalException {
    TaskPriorityCountList result = new TaskPriorityCountList();
    countByUserAndPriority$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Key containing the user's username, due date range and task status to
   * ignore.
   */
  protected abstract void precountByUserDueDateAndStatus(
      TaskUsernameDueDateAndStatusToIgnoreKey key) throws AppException,
      InformationalException;

  /**
   * The INNER JOIN means only tasks with a deadline are counted. count(deadlinetime) also skips
   * NULL deadlines. The range is half-open.
   */
  private final static DataAccess countByUserDueDateAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(TaskCount.class,
          TaskUsernameDueDateAndStatusToIgnoreKey.class,
          DataAccess.kNoArg2Class, "ns", "Task", "countByUserDueDateAndStatus",
          false,
          "SELECT    count(deadlinetime) "
          + " INTO    :count "
          + " FROM    Task t INNER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    reservedBy = :username AND status <> :statusToIgnore"
          + " AND deadlinetime >= :fromDate AND deadlinetime < :toDate"));

  /**
   *
   * @param key
   * Key containing the user's username, due date range and task status to
   * ignore.
   * @return
   * Count of tasks for a user with an expected due date between certain dates
   * for a certain status to ignore.
   */
  public TaskCount countByUserDueDateAndStatus(
      TaskUsernameDueDateAndStatusToIgnoreKey key) throws AppException,
      InformationalException {
    // The pre hook may change the key's range or status before it is bound.
    precountByUserDueDateAndStatus(key);
    return (TaskCount) countByUserDueDateAndStatus$da.execute(null, key);
  }

  // __________________________________________________________________________
  private final static DataAccess readStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskStatusDetails.class, TaskKey.class,
          DataAccess.kNoArg2Class, "nsread", "Task", "readStatus",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readStatus",
                  false), null, false));

  /**
   * @param key
   * Task key instance for which details are requested.
   * @return
   * TaskStatusDetails instance corresponding to the Task key.
   */
  public TaskStatusDetails readStatus(TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {
    return (TaskStatusDetails) readStatus$da.execute(null, key, forUpdate);
  }

  // __________________________________________________________________________
  public TaskStatusDetails readStatus(NotFoundIndicator nfIndicator,
                                      TaskKey key, boolean forUpdate) throws AppException,
      InformationalException {

    return (TaskStatusDetails) readStatus$da.execute(nfIndicator, key, forUpdate);
  }

  // __________________________________________________________________________
  public TaskStatusDetails readStatus(TaskKey key) throws AppException,
      InformationalException {
    return (TaskStatusDetails) readStatus$da.execute(null, key, false);
  }

  // __________________________________________________________________________
  public TaskStatusDetails readStatus(NotFoundIndicator nfIndicator,
                                      TaskKey key) throws AppException,
      InformationalException {

    return (TaskStatusDetails) readStatus$da.execute(nfIndicator, key, false);
  }

  // __________________________________________________________________________
  /**
   * @param matches
   * Instances of Task matching the nominated criteria.
   */
  protected abstract void postreadAllTasks(TaskDtlsList matches)
      throws AppException, InformationalException;

  /**
   * This reads every Task row with no filter or order, so the result grows with the size of the
   * table.
   */
  private final static DataAccess readAllTasks$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(TaskDtls.class,
          DataAccess.kNoArg1Class, DataAccess.kNoArg2Class, "nkreadmulti",
          "Task", "readAllTasks",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readAllTasks",
                  false), DataAccess.kNoOrderClause,
              DataAccess.kNoWhereClause));

  /**
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void readAllTasks(ReadmultiOperation<TaskDtls> matches)
      throws AppException, InformationalException {
    // A null key is passed because the operation takes no key argument.
    readAllTasks$da.execute(null, null, matches, false);
    ValueList<TaskDtls> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskDtlsList result = new TaskDtlsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    // The post hook receives a copy of all the rows.
    postreadAllTasks(result);
  }

  /**
   *
   * @return
   * Instances of Task matching the nominated criteria.
   */
  public TaskDtlsList readAllTasks() throws AppException,
      InformationalException {
    TaskDtlsList result = new TaskDtlsList();
    readAllTasks$da.execute(
        null, null, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postreadAllTasks(result);
    return result;
  }

  // ___________________________________________________________________________
  private final static String searchTasksByBizObjectAndDueDate$SQLStringArray[] = {
      "SELECT     t.taskID,    t.priority,    t.status,    t.reservedBy,    w.deadlineTime,    t.versionNo "
          + " INTO   :taskID,    :priority,    :status,    :reservedBy,    :dueDateTime,    :versionNo "
          + " FROM    Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID "
          + " WHERE     t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    (t.status <> :statusToIgnore OR t.status IS NULL) "
          + " AND    w.deadlineTime >= :fromDateTime "
          + " AND    w.deadlineTime < :toDateTime",
      "SELECT t.taskID, t.priority, t.status, t.reservedBy, w.deadlineTime, t.versionNo INTO :taskID, :priority, :status, :reservedBy, :dueDateTime, :versionNo FROM Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.status <> :statusToIgnore OR t.status IS NULL) AND w.deadlineTime >= :fromDateTime AND w.deadlineTime < :toDateTime ",
      "SELECT t.taskID, t.priority, t.status, t.reservedBy, w.deadlineTime, t.versionNo INTO :taskID, :priority, :status, :reservedBy, :dueDateTime, :versionNo FROM Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.status <> :statusToIgnore OR t.status IS NULL) AND w.deadlineTime >= :fromDateTime AND w.deadlineTime < :toDateTime "};

  // The SQL variant is chosen by the database in use.
  private final static String searchTasksByBizObjectAndDueDate$SQLString =
      searchTasksByBizObjectAndDueDate$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * This query uses an INNER JOIN, so tasks with no deadline are never returned. The (t.status <>
   * :statusToIgnore OR t.status IS NULL) test keeps tasks whose status is NULL. A plain <> would
   * drop those, because comparing NULL yields unknown.
   */
  private final static DataAccess searchTasksByBizObjectAndDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          SearchTasksByBizObjectAndDueDateDetails.class,
          SearchTasksByBizObjectAndDueDateKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchTasksByBizObjectAndDueDate", false,
          searchTasksByBizObjectAndDueDate$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  public void searchTasksByBizObjectAndDueDate(
                                                final SearchTasksByBizObjectAndDueDateKey key,
                                                ReadmultiOperation<SearchTasksByBizObjectAndDueDateDetails> matches)
      throws AppException, InformationalException {
    // No hook runs for this search. Rows go only to the caller's ReadmultiOperation.
    searchTasksByBizObjectAndDueDate$da.execute(null, key, matches, false);
  }

  /**
   *
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @return
   * Instances of Task matching the specified criteria.
   */
  public SearchTasksByBizObjectAndDueDateDetailsList searchTasksByBizObjectAndDueDate(
                                                                                        final SearchTasksByBizObjectAndDueDateKey key)
      throws AppException, InformationalException {
    SearchTasksByBizObjectAndDueDateDetailsList result =
        new SearchTasksByBizObjectAndDueDateDetailsList();
    // The returned list has no ORDER BY, so row order is whatever the database returns.
    searchTasksByBizObjectAndDueDate$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    return result;
  }

  // ___________________________________________________________________________
  private final static String searchTasksReservedDueInTheNextTimePeriod$SQLString =
      "SELECT     t.reservedBy,    w.deadlineTime,    t.versionNo "
          + " INTO    :reservedBy,    :deadlineDateTime,    :versionNo "
          + " FROM    Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID "
          + " WHERE     t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    w.deadlineTime >= :fromDateTime "
          + " AND    w.deadlineTime < :toDateTime "
          + " AND    t.status <> :statusToIgnore "
          + " ORDER BY    w.deadlineTime";

  /**
   * Rows come back in deadline order. Here the status test is a plain <>, so tasks with a NULL
   * status are excluded, unlike searchTasksByBizObjectAndDueDate.
   */
  private final static DataAccess searchTasksReservedDueInTheNextTimePeriod$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskReservedByAndDueDateDetails.class,
          SearchTasksByBizObjectAndDueDateKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchTasksReservedDueInTheNextTimePeriod", false,
          searchTasksReservedDueInTheNextTimePeriod$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  public void searchTasksReservedDueInTheNextTimePeriod(
                                                          final SearchTasksByBizObjectAndDueDateKey key,
                                                          ReadmultiOperation<TaskReservedByAndDueDateDetails> matches)
      throws AppException, InformationalException {
    // No hook runs, and the operation is not cast, so any ReadmultiOperation implementation works
    // here.
    searchTasksReservedDueInTheNextTimePeriod$da.execute(
        null, key, matches, false);
  }

  /**
   *
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @return
   * Instances of Task matching the specified criteria.
   */
  public TaskReservedByAndDueDateDetailsList searchTasksReservedDueInTheNextTimePeriod(
                                                                                         final SearchTasksByBizObjectAndDueDateKey key)
      throws AppException, InformationalException {
    TaskReservedByAndDueDateDetailsList result =
        new TaskReservedByAndDueDateDetailsList();
    searchTasksReservedDueInTheNextTimePeriod$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  protected abstract void postsearchTasksByDueDate(TasksDueOnDateKey key,
      TasksByDueDateDetailsList matches) throws AppException,
      InformationalException;

  /**
   * Three variants of the same query are held here, and the one used is picked once, at class
   * load, by DataAccessFactory.getIndexOfSQLString(). Any change to the filter must be made in
   * every element, or results will differ between databases.
   */
  private final static String searchTasksByDueDate$SQLStringArray[] = {
      "SELECT     t.taskID,    t.priority,    t.assignedDateTime,    t.wdoSnapshot,     t.overflowInd,    t.reservedBy,    t.versionNo "
          + " INTO   :taskID,   :priority,   :assignedDateTime,   :wdoSnapshot,   :overflowInd,   :reservedBy,   :versionNo "
          + " FROM    Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID "
          + " WHERE     t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL)   "
          + " AND    (:reservedByInd <> 1 OR t.reservedBy IS NULL)   "
          + " AND    (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) "
          + " AND    w.deadlineTime >= :fromDeadlineDateTime "
          + " AND    w.deadlineTime < :toDeadlineDateTime "
          + " AND    t.status <> :statusToIgnore   "
          + " ORDER BY t.assignedDateTime ASC",
      "SELECT t.taskID, t.priority, t.assignedDateTime, t.wdoSnapshot, t.overflowInd, t.reservedBy, t.versionNo INTO :taskID, :priority, :assignedDateTime, :wdoSnapshot, :overflowInd, :reservedBy, :versionNo FROM Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL) AND (:reservedByInd <> 1 OR t.reservedBy IS NULL) AND (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) AND w.deadlineTime >= :fromDeadlineDateTime AND w.deadlineTime < :toDeadlineDateTime AND t.status <> :statusToIgnore ORDER BY t.assignedDateTime ASC ",
      "SELECT t.taskID, t.priority, t.assignedDateTime, t.wdoSnapshot, t.overflowInd, t.reservedBy, t.versionNo INTO :taskID, :priority, :assignedDateTime, :wdoSnapshot, :overflowInd, :reservedBy, :versionNo FROM Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL) AND (:reservedByInd <> 1 OR t.reservedBy IS NULL) AND (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) AND w.deadlineTime >= :fromDeadlineDateTime AND w.deadlineTime < :toDeadlineDateTime AND t.status <> :statusToIgnore ORDER BY t.assignedDateTime ASC "};
  /**
   * This is resolved once when the class loads, so the variant is fixed for the life of the JVM.
   */
  private final static String searchTasksByDueDate$SQLString =
      searchTasksByDueDate$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * This runs as a multi-row search whose fields bind by name. Each :name in the INTO list must
   * match a field of TasksByDueDateDetails, and each :name in the WHERE clause must match a field
   * of TasksDueOnDateKey.
   */
  private final static DataAccess searchTasksByDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TasksByDueDateDetails.class, TasksDueOnDateKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task", "searchTasksByDueDate",
          false, searchTasksByDueDate$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  public void searchTasksByDueDate(final TasksDueOnDateKey key,
      ReadmultiOperation<TasksByDueDateDetails> matches)
      throws AppException, InformationalException {
    // The reservedByInd clauses act as a three-way switch. 0 keeps only reserved tasks, 1 keeps
    // only unreserved tasks, and 2 keeps both. Any other value lets through rows that satisfy both
    // of the first two tests, which is none, so the search returns nothing.
    searchTasksByDueDate$da.execute(null, key, matches, false);
    // The caller's ReadmultiOperation must be a StandardReadmultiOperation. Any other
    // implementation fails this cast with a ClassCastException after the query has already run.
    ValueList<TasksByDueDateDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    // The hook gets its own list filled from the collected values. Rows are added at index i in
    // order, so the list keeps the SQL's ORDER BY t.assignedDateTime order.
    TasksByDueDateDetailsList result = new TasksByDueDateDetailsList();
    // A null result leaves the list empty, so the post hook still runs, with no rows.
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    // The post hook runs after the rows have already been handed to the caller's
    // ReadmultiOperation. Anything it changes in the result list does not reach the caller's
    // operation.
    postsearchTasksByDueDate(key, result);
  }

  /**
   * @param key
   * Search type instance containing the business object type, business object
   * ID and due date range to search against.
   * @return
   * Instances of Task matching the specified criteria.
   */
  public TasksByDueDateDetailsList searchTasksByDueDate(
      final TasksDueOnDateKey key) throws AppException,
      InformationalException {
    TasksByDueDateDetailsList result = new TasksByDueDateDetailsList();
    // Rows are streamed straight into result.dtls. The 0 passed here is the first argument to
    // StandardReadmultiOperation, the same value used by every list-returning search in this
    // class.
    searchTasksByDueDate$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    // In this overload the hook sees the very list that is returned, so changes it makes are
    // visible to the caller.
    postsearchTasksByDueDate(key, result);
    return result;
  }

  // __________________________________________________________________________
  /**
   * @param key
   * TasksByBizObjectAndReservationStatusKey instance containing the business
   * object to search against and reservation status.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  protected abstract void postsearchTasksByBizObjectAndReservationStatus(
      TasksByBizObjectAndReservationStatusKey key,
      TaskBizObjectSearchDetailsList matches) throws AppException,
      InformationalException;

  /**
   * The LEFT OUTER JOIN keeps tasks that have no WorkflowDeadline row; for those, deadlineDateTime
   * is null. Such rows sort by the database's rule for nulls in ORDER BY ... ASC, which is not the
   * same on every platform.
   */
  private final static String searchTasksByBizObjectAndReservationStatus$SQLStringArray[] = {
      "SELECT     t.taskID,    t.priority,    t.assignedDateTime,    t.reservedBy,    t.overflowInd,    t.wdoSnapshot,    w.deadlineTime,    t.versionNo "
          + " INTO   :taskID,   :priority,   :assignedDateTime,   :reservedBy,   :overflowInd,   :wdoSnapshot,   :deadlineDateTime,   :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON t.taskID = w.taskID "
          + " WHERE     t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL)   "
          + " AND    (:reservedByInd <> 1 OR t.reservedBy IS NULL)   "
          + " AND    (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL))  "
          + " AND    t.status <> :statusToIgnore "
          + " ORDER BY w.deadlineTime ASC",
      "SELECT t.taskID, t.priority, t.assignedDateTime, t.reservedBy, t.overflowInd, t.wdoSnapshot, w.deadlineTime, t.versionNo INTO :taskID, :priority, :assignedDateTime, :reservedBy, :overflowInd, :wdoSnapshot, :deadlineDateTime, :versionNo FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL) AND (:reservedByInd <> 1 OR t.reservedBy IS NULL) AND (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) AND t.status <> :statusToIgnore ORDER BY w.deadlineTime ASC ",
      "SELECT t.taskID, t.priority, t.assignedDateTime, t.reservedBy, t.overflowInd, t.wdoSnapshot, w.deadlineTime, t.versionNo INTO :taskID, :priority, :assignedDateTime, :reservedBy, :overflowInd, :wdoSnapshot, :deadlineDateTime, :versionNo FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL) AND (:reservedByInd <> 1 OR t.reservedBy IS NULL) AND (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) AND t.status <> :statusToIgnore ORDER BY w.deadlineTime ASC "};
  private final static String searchTasksByBizObjectAndReservationStatus$SQLString =
      searchTasksByBizObjectAndReservationStatus$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * This applies the same reservedByInd switch as searchTasksByDueDate: 0 means reserved only, 1
   * means unreserved only, and 2 means both. There is no due-date filter here.
   */
  private final static DataAccess searchTasksByBizObjectAndReservationStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskBizObjectSearchDetails.class,
          TasksByBizObjectAndReservationStatusKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchTasksByBizObjectAndReservationStatus", false,
          searchTasksByBizObjectAndReservationStatus$SQLString));

  /**
   * @param key
   * TasksByBizObjectAndReservationStatusKey instance containing the business
   * object to search against and reservation status.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  public void searchTasksByBizObjectAndReservationStatus(
                                                           TasksByBizObjectAndReservationStatusKey key,
                                                           ReadmultiOperation<TaskBizObjectSearchDetails> matches)
      throws AppException, InformationalException {
    // The caller's ReadmultiOperation receives the rows first. The cast below then requires it to
    // be a StandardReadmultiOperation.
    searchTasksByBizObjectAndReservationStatus$da.execute(
        null, key, matches, false);

    ValueList<TaskBizObjectSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();

    TaskBizObjectSearchDetailsList result =
        new TaskBizObjectSearchDetailsList();

    if (valueList != null) {

      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    // The post hook gets a copy of the rows, in deadline order.
    postsearchTasksByBizObjectAndReservationStatus(key, result);
  }

  /**
   * @param key
   * TasksByBizObjectAndReservationStatusKey instance containing the business
   * object to search against and reservation status.
   * @return
   * Instances of Task matching the specified criteria.
   */
  public TaskBizObjectSearchDetailsList searchTasksByBizObjectAndReservationStatus(
                                                                                     TasksByBizObjectAndReservationStatusKey key)
      throws AppException, InformationalException {
    TaskBizObjectSearchDetailsList result =
        new TaskBizObjectSearchDetailsList();

    searchTasksByBizObjectAndReservationStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchTasksByBizObjectAndReservationStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private final static String searchTasksByBizObject$SQLStringArray[] = {
      "SELECT     t.reservedBy,    t.status,    t.versionNo "
          + " INTO   :reservedBy,   :status,   :versionNo "
          + " FROM    Task t "
          + " WHERE     t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    (t.reservedBy IS NOT NULL) "
          + " ORDER BY t.reservedBy",
      "SELECT t.reservedBy, t.status, t.versionNo INTO :reservedBy, :status, :versionNo FROM Task t WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NOT NULL) ORDER BY t.reservedBy ",
      "SELECT t.reservedBy, t.status, t.versionNo INTO :reservedBy, :status, :versionNo FROM Task t WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NOT NULL) ORDER BY t.reservedBy "};
  private final static String searchTasksByBizObject$SQLString =
      searchTasksByBizObject$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * The SQL binds both :bizObjectType and :bizObjectID from a BizObjectTypeKey. Only reserved
   * tasks are returned, ordered by reservedBy.
   */
  private final static DataAccess searchTasksByBizObject$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskReservedByAndStatusDetails.class, BizObjectTypeKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task", "searchTasksByBizObject",
          false, searchTasksByBizObject$SQLString));

  /**
   * @param key
   * BizObjectTypeKey instance containing the business object type to search
   * against.
   * @param matches
   * Instances of Task matching the nominated criteria.
   */
  public void searchTasksByBizObject(final BizObjectTypeKey key,
      ReadmultiOperation<TaskReservedByAndStatusDetails> matches)
      throws AppException, InformationalException {
    // No hook and no cast are involved; any ReadmultiOperation implementation may be passed.
    searchTasksByBizObject$da.execute(null, key, matches, false);
  }

  /**
   * @param key
   * BizObjectTypeKey instance containing the business object type to search
   * against.
   * @return
   * Instances of Task matching the nominated criteria.
   */
  public TaskReservedByAndStatusDetailsList searchTasksByBizObject(
      final BizObjectTypeKey key) throws AppException,
      InformationalException {
    TaskReservedByAndStatusDetailsList result =
        new TaskReservedByAndStatusDetailsList();
    searchTasksByBizObject$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    return result;
  }

  // __________________________________________________________________________
  /**
   * @param key
   * TaskBizObjectReservedByAndStatusKey instance containing the business
   * object type and task status to search against.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  protected abstract void postsearchTasksByBizObjectUserAndStatus(
      final TaskBizObjectReservedByAndStatusKey key,
      TaskBizObjectReservedByAndStatusDetailsList matches)
      throws AppException, InformationalException;

  /**
   * The :searchByStatusInd = '0' test is compared as a string. When it is '0', the status filter
   * is skipped. Any other value requires t.status = :status. statusToIgnore is applied in both
   * cases.
   */
  private final static String searchTasksByBizObjectUserAndStatus$SQLString =
      "SELECT    t.taskID,    t.priority,    t.restartTime,    t.assignedDateTime,    t.overflowInd,    t.wdoSnapshot,    w.deadlineTime,    t.versionNo "
          + " INTO   :taskID,   :priority,   :restartTime,   :assignedDateTime,   :overflowInd,    :wdoSnapshot,    :deadlineDateTime,   :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON t.taskID = w.taskID "
          + " WHERE    t.taskID IN (      SELECT        b.taskID      FROM        bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType      AND        b.bizObjectID = :bizObjectID    ) "
          + " AND    t.reservedBy = :reservedBy "
          + " AND    (:searchByStatusInd = '0' OR t.status = :status) "
          + " AND    t.status <> :statusToIgnore "
          + " ORDER BY w.deadlineTime ASC";

  /**
   * A single SQL string is used here for every database, unlike the searches built from a
   * per-database array.
   */
  private final static DataAccess searchTasksByBizObjectUserAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskBizObjectReservedByAndStatusDetails.class,
          TaskBizObjectReservedByAndStatusKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchTasksByBizObjectUserAndStatus", false,
          searchTasksByBizObjectUserAndStatus$SQLString));

  /**
   * @param key
   * TaskBizObjectReservedByAndStatusKey instance containing the business
   * object type and task status to search against.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  public void searchTasksByBizObjectUserAndStatus(
                                                    final TaskBizObjectReservedByAndStatusKey key,
                                                    ReadmultiOperation<TaskBizObjectReservedByAndStatusDetails> matches)
      throws AppException, InformationalException {
    // The username must match t.reservedBy exactly, so unreserved tasks (reservedBy NULL) are
    // never returned by this search.
    searchTasksByBizObjectUserAndStatus$da.execute(null, key, matches, false);

    ValueList<TaskBizObjectReservedByAndStatusDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();

    TaskBizObjectReservedByAndStatusDetailsList result =
        new TaskBizObjectReservedByAndStatusDetailsList();

    if (valueList != null) {

      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    // The post hook receives rows in deadline order. Tasks without a deadline are included, with a
    // null deadlineDateTime.
    postsearchTasksByBizObjectUserAndStatus(key, result);
  }

  /**
   * @param key
   * TaskBizObjectReservedByAndStatusKey instance containing the business
   * object type and task status to search against.
   * @return
   * Instances of Task matching the specified criteria.
   */
  public TaskBizObjectReservedByAndStatusDetailsList searchTasksByBizObjectUserAndStatus(
                                                                                           final TaskBizObjectReservedByAndStatusKey key)
      throws AppException, InformationalException {
    TaskBizObjectReservedByAndStatusDetailsList result =
        new TaskBizObjectReservedByAndStatusDetailsList();
    searchTasksByBizObjectUserAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchTasksByBizObjectUserAndStatus(key, result);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * TasksDueOnDateKey instance containing the business object to search
   * against and the time period.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  protected abstract void postsearchTasksDueInTheNextWeek(
      final TasksDueOnDateKey key, TaskBizObjectSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * The INNER JOIN drops any task that has no WorkflowDeadline row. The range is half-open: from
   * is inclusive and to is exclusive. For example, from 2 Jan 00:00 to 9 Jan 00:00 covers exactly
   * seven days.
   */
  private final static String searchTasksDueInTheNextWeek$SQLStringArray[] = {
      "SELECT    t.taskID,    t.priority,    t.assignedDateTime,    t.reservedBy,    t.wdoSnapshot,     t.overflowInd,    w.deadlineTime,    t.versionNo "
          + " INTO   :taskID,   :priority,   :assignedDateTime,   :reservedBy,   :wdoSnapshot,   :overflowInd,   :deadlineDateTime,   :versionNo "
          + " FROM    Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID "
          + " WHERE    t.taskID IN (      SELECT        b.taskID      FROM        bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType      AND        b.bizObjectID = :bizObjectID    ) "
          + " AND    (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL)   "
          + " AND    (:reservedByInd <> 1 OR t.reservedBy IS NULL)   "
          + " AND    (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) "
          + " AND    w.deadlineTime >= :fromDeadlineDateTime "
          + " AND    w.deadlineTime < :toDeadlineDateTime "
          + " AND    t.status <> :statusToIgnore "
          + " ORDER BY w.deadlineTime ASC",
      "SELECT t.taskID, t.priority, t.assignedDateTime, t.reservedBy, t.wdoSnapshot, t.overflowInd, w.deadlineTime, t.versionNo INTO :taskID, :priority, :assignedDateTime, :reservedBy, :wdoSnapshot, :overflowInd, :deadlineDateTime, :versionNo FROM Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL) AND (:reservedByInd <> 1 OR t.reservedBy IS NULL) AND (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) AND w.deadlineTime >= :fromDeadlineDateTime AND w.deadlineTime < :toDeadlineDateTime AND t.status <> :statusToIgnore ORDER BY w.deadlineTime ASC ",
      "SELECT t.taskID, t.priority, t.assignedDateTime, t.reservedBy, t.wdoSnapshot, t.overflowInd, w.deadlineTime, t.versionNo INTO :taskID, :priority, :assignedDateTime, :reservedBy, :wdoSnapshot, :overflowInd, :deadlineDateTime, :versionNo FROM Task t INNER JOIN WorkflowDeadline w ON t.taskID = w.taskID WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (:reservedByInd <> 0 OR t.reservedBy IS NOT NULL) AND (:reservedByInd <> 1 OR t.reservedBy IS NULL) AND (:reservedByInd <> 2 OR (t.reservedBy IS NULL OR t.reservedBy IS NOT NULL)) AND w.deadlineTime >= :fromDeadlineDateTime AND w.deadlineTime < :toDeadlineDateTime AND t.status <> :statusToIgnore ORDER BY w.deadlineTime ASC "};

  private final static String searchTasksDueInTheNextWeek$SQLString =
      searchTasksDueInTheNextWeek$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * The key's reservedByInd follows the same 0/1/2 switch as the other business-object searches.
   */
  private final static DataAccess searchTasksDueInTheNextWeek$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskBizObjectSearchDetails.class, TasksDueOnDateKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchTasksDueInTheNextWeek", false, searchTasksDueInTheNextWeek$SQLString));

  /**
   * @param key
   * TasksDueOnDateKey instance containing the business object to search
   * against and the time period.
   * @param matches
   * Instances of Task matching the specified criteria.
   */
  public void searchTasksDueInTheNextWeek(final TasksDueOnDateKey key,
      ReadmultiOperation<TaskBizObjectSearchDetails> matches)
      throws AppException, InformationalException {
    // The caller's operation must be a StandardReadmultiOperation, or the cast below throws.
    searchTasksDueInTheNextWeek$da.execute(null, key, matches, false);
    ValueList<TaskBizObjectSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskBizObjectSearchDetailsList result =
        new TaskBizObjectSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    // The post hook sees a copy of the rows in deadline order.
    postsearchTasksDueInTheNextWeek(key, result);
  }

  /**
   * @param key
   * TasksDueOnDateKey instance containing the business object to search
   * against and the time period.
   * @return
   * Instances of Task matching the specified criteria.
   */
  public TaskBizObjectSearchDetailsList searchTasksDueInTheNextWeek(
                                                                      final TasksDueOnDateKey key)
      throws AppException, InformationalException {
    TaskBizObjectSearchDetailsList result =
        new TaskBizObjectSearchDetailsList();
    searchTasksDueInTheNextWeek$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchTasksDueInTheNextWeek(key, result);
    return result;
  }

  // ___________________________________________________________________________
  private final static DataAccess readSummaryDetails$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskSummaryDetails.class, TaskKey.class,
          DataAccess.kNoArg2Class, "nsread", "Task", "readSummaryDetails",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readSummaryDetails",
                  false), null, false));

  /**
   * @param key
   * Task key for which summary details are requested.
   * @return
   * TaskSummaryDetails instance corresponding to the Task key.
   */
  public TaskSummaryDetails readSummaryDetails(TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {
    return (TaskSummaryDetails) readSummaryDetails$da.execute(null, key,
            forUpdate);
  }

  // _______________________________________________________________________
  public TaskSummaryDetails readSummaryDetails(NotFoundIndicator nfIndicator,
                                               TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {

    return (TaskSummaryDetails) readSummaryDetails$da.execute(nfIndicator,
            key, forUpdate);
  }

  // _______________________________________________________________________
  public TaskSummaryDetails readSummaryDetails(TaskKey key)
      throws AppException, InformationalException {
    return (TaskSummaryDetails) readSummaryDetails$da.execute(null, key, false);
  }

  // _______________________________________________________________________
  public TaskSummaryDetails readSummaryDetails(NotFoundIndicator nfIndicator,
                                               TaskKey key) throws AppException,
      InformationalException {

    return (TaskSummaryDetails) readSummaryDetails$da.execute(nfIndicator,
            key, false);
  }

  // ___________________________________________________________________________
  private final static DataAccess readAssignedDateTime$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskAssignedDateTime.class, TaskKey.class,
          DataAccess.kNoArg2Class, "nsread", "Task", "readAssignedDateTime",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readAssignedDateTime",
                  false), null, false));

  /**
   * @param key
   * Task key for which assigned date time is to be read.
   * @return
   * TaskAssignedDateTime instance corresponding to the Task key.
   */
  public TaskAssignedDateTime readAssignedDateTime(TaskKey key,
                                                   boolean forUpdate) throws AppException,
      InformationalException {
    return (TaskAssignedDateTime) readAssignedDateTime$da.execute(null, key,
            forUpdate);
  }

  // _______________________________________________________________________
  public TaskAssignedDateTime readAssignedDateTime(
      NotFoundIndicator nfIndicator, TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {

    return (TaskAssignedDateTime) readAssignedDateTime$da.execute(nfIndicator,
            key, forUpdate);
  }

  // _______________________________________________________________________
  public TaskAssignedDateTime readAssignedDateTime(TaskKey key)
      throws AppException, InformationalException {
    return (TaskAssignedDateTime) readAssignedDateTime$da.execute(null, key,
            false);
  }

  // _______________________________________________________________________
  public TaskAssignedDateTime readAssignedDateTime(
      NotFoundIndicator nfIndicator, TaskKey key) throws AppException,
      InformationalException {

    return (TaskAssignedDateTime) readAssignedDateTime$da.execute(nfIndicator,
            key, false);
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Task key instance for which assigned date time is to be modified.
   * @param details
   * TaskAssignedDateTime instance containing new assigned date time value.
   */
  protected abstract void premodifyAssignedDateTime(TaskKey key,
      TaskAssignedDateTime details) throws AppException,
      InformationalException;

  /**
   * Only the assigned date time is written.
   */
  private final static DataAccess modifyAssignedDateTime$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskKey.class,
          TaskAssignedDateTime.class, "nsmodify", "Task",
          "modifyAssignedDateTime", Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.modifyAssignedDateTime",
                  false), null, true, true));

  /**
   * Modifies assigned date time. During this call, ancillary pre-processing
   * is performed to enable enhancement through overriding.
   *
   * @param key
   * Task key instance for which assigned date time is to be modified.
   * @param details
   * TaskAssignedDateTime instance containing new assigned date time value.
   */
  public void modifyAssignedDateTime(TaskKey key,
      TaskAssignedDateTime details) throws AppException,
      InformationalException {
    premodifyAssignedDateTime(key, details);
    modifyAssignedDateTime$da.execute(null, key, details);
  }

  // _____________________________________________________________________
  /**
   * @param key
   * TaskKey instance containing ID of task that needs to be modified.
   * @param details
   * TaskPriority instance containing new priority of task.
   */
  protected abstract void premodifyPriority(TaskKey key, TaskPriority details)
      throws AppException, InformationalException;

  /**
   * Only the priority is written.
   */
  private final static DataAccess modifyPriority$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          DataAccess.kNoResultClass, TaskKey.class, TaskPriority.class,
          "nsmodify", "Task", "modifyPriority", Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.modifyPriority",
                  false), null, true, true));

  /**
   * Modifies priority for a task. During this call, ancillary pre-processing
   * is performed to enable enhancement through overriding.
   *
   * @param key
   * TaskKey instance containing ID of task that needs to be modified.
   * @param details
   * TaskPriority instance containing new priority of task.
   */
  public void modifyPriority(TaskKey key, TaskPriority details)
      throws AppException, InformationalException {
    premodifyPriority(key, details);
    modifyPriority$da.execute(null, key, details);
  }

  // __________________________________________________________________________
  private static final String readTaskWithDueDate$SQLString =
      "SELECT    t.taskID,    t.priority,    t.status,    t.assignedDateTime,    t.reservedBy,    t.totalTimeWorked,    t.restartTime,    t.category,    t.wdoSnapshot,     t.overflowInd,     w.deadlineTime,    t.versionNo "
          + " INTO    :taskID,    :priority,    :status,    :assignedDateTime,    :reservedBy,    :totalTimeWorked,    :restartTime,    :category,    :wdoSnapshot,    :overflowInd,    :dueDateTime,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID = :taskID";

  /**
   * This is a single-row read that is not declared for update. Tasks with no deadline row still
   * return, with a null dueDateTime, because of the LEFT OUTER JOIN.
   */
  private final static DataAccess readTaskWithDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullDetailsWithDueDate.class,
          TaskKey.class, DataAccess.kNoArg2Class, "ns", "Task",
          "readTaskWithDueDate", false,
          readTaskWithDueDate$SQLString));

  /**
   * This method reads a Task and its attributes including the due date and returns it.
   *
   * @param key - key containing task ID
   * @return task details including the due date
   */
  protected TaskFullDetailsWithDueDate readTaskWithDueDate(TaskKey key)
      throws AppException, InformationalException {
    return (TaskFullDetailsWithDueDate) readTaskWithDueDate$da.execute(null, key);
  }

  // __________________________________________________________________________
  private static final String countTasksForReservedByUser$SQLString =
      "SELECT     COUNT (*)   INTO    :numberOfRecords    FROM     Task   WHERE     reservedBy = :reservedBy";

  /**
   * This counts every task held by reservedBy, whatever its status.
   */
  private final static DataAccess countTasksForReservedByUser$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskReservedByCount.class,
          TaskReservedByDetails.class, DataAccess.kNoArg2Class, "ns", "Task",
          "countTasksForReservedByUser", false,
          countTasksForReservedByUser$SQLString));

  /**
   * This method counts the tasks for a reserved by.
   *
   * @param key - key containing reserved by.
   * @return number of tasks reserved by the user
   */
  public TaskReservedByCount countTasksForReservedByUser(TaskReservedByDetails key)
      throws AppException, InformationalException {
    return (TaskReservedByCount) countTasksForReservedByUser$da.execute(
            null, key);
  }

  // ___________________________________________________________________________
  private final static DataAccess readVersionNo$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskOptimisticLockingDetails.class, TaskKey.class,
          DataAccess.kNoArg2Class, "nsread", "Task", "readVersionNo",
          Configuration
              .getBooleanProperty(
                  "norvora.audit.audittrail.norvora.util.workflow.Task.readVersionNo",
                  false), null, false));
  /**
   * The SQL text is bound to countReservedByStatus$da further down. That works because static
   * fields initialise in declaration order and this field comes first.
   */
  private static final String countReservedByStatus$SQLString =
      "SELECT     COUNT (*)   INTO    :count    FROM     Task t   WHERE    t.reservedBy = :username AND t.status = :status";

  /**
   * @param key
   * Task key instance for which optimistic locking details are requested.
   * @return
   * TaskOptimisticLockingDetails instance corresponding to the Task key.
   */
  public TaskOptimisticLockingDetails readVersionNo(TaskKey key,
                                                    boolean forUpdate) throws AppException,
      InformationalException {
    return (TaskOptimisticLockingDetails) readVersionNo$da.execute(null,
            key, forUpdate);
  }

  // __________________________________________________________________________
  public TaskOptimisticLockingDetails readVersionNo(
      NotFoundIndicator nfIndicator, TaskKey key, boolean forUpdate)
      throws AppException, InformationalException {

    return (TaskOptimisticLockingDetails) readVersionNo$da.execute(nfIndicator,
            key, forUpdate);
  }

  // __________________________________________________________________________
  public TaskOptimisticLockingDetails readVersionNo(TaskKey key)
      throws AppException, InformationalException {
    return (TaskOptimisticLockingDetails) readVersionNo$da.execute(null,
            key, false);
  }

  // __________________________________________________________________________
  public TaskOptimisticLockingDetails readVersionNo(
      NotFoundIndicator nfIndicator, TaskKey key) throws AppException,
      InformationalException {

    return (TaskOptimisticLockingDetails) readVersionNo$da.execute(
            nfIndicator, key, false);
  }

  /**
   * This uses the SQL declared above, which must be initialised before this field.
   */
  private final static DataAccess countReservedByStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskCount.class,
          TaskUsernameAndStatusKey.class, DataAccess.kNoArg2Class, "ns",
          "Task", "countReservedByStatus", false,
          countReservedByStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username and the task status.
   * @return
   * Count of tasks reserved by the user in the given status.
   */
  public TaskCount countReservedByStatus(TaskUsernameAndStatusKey key)
      throws AppException, InformationalException {
    return (TaskCount) countReservedByStatus$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchReservedByCategory$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.reservedBy = :username AND t.category = :category"
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchReservedByCategory.
   *
   * @param key
   * Search type instance containing the user's username and the task category.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByCategory(
      TaskUsernameAndCategoryKey key, TaskFullSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * Rows are ordered by deadline ascending. Tasks without a deadline are kept.
   */
  private final static DataAccess searchReservedByCategory$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class, TaskUsernameAndCategoryKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByCategory", false,
          searchReservedByCategory$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username and the task category.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByCategory(TaskUsernameAndCategoryKey key,
                                       ReadmultiOperation<TaskFullSearchDetails> matches) throws AppException,
      InformationalException {
    searchReservedByCategory$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByCategory(key, result);
  }

  /**
   * @param key
   * Search type instance containing the user's username and task category.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByCategory(
      TaskUsernameAndCategoryKey key) throws AppException,
      InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByCategory$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByCategory(key, result);
    return result;
  }

  // ___________________________________________________________________________
  private final static String countReservedByCategory$SQLString =
      "SELECT     COUNT (*)   INTO    :count   FROM     Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE t.reservedBy = :username AND t.category = :category";

  /**
   * The outer join adds no filter here. The count covers reserved tasks of the category with or
   * without a deadline.
   */
  private final static DataAccess countReservedByCategory$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUsernameAndCategoryKey.class, DataAccess.kNoArg2Class,
          "ns", "Task", "countReservedByCategory", false,
          countReservedByCategory$SQLString));

  /**
   * Method to count the Tasks which are reserved by a particular user and
   * belong to a specific category
   *
   * @param key
   * Search type instance containing the user's username and the task
   * category.
   * @return Count : Task count
   */
  public Count countReservedByCategory(TaskUsernameAndCategoryKey key)
      throws AppException, InformationalException {
    return (Count) countReservedByCategory$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchReservedByUsername$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.reservedBy = :username"
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchReservedByUsername.
   *
   * @param key
   * Key for task.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByUsername(TaskUsernameKey key,
      TaskFullSearchDetailsList matches) throws AppException,
      InformationalException;

  private final static DataAccess searchReservedByUsername$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class, TaskUsernameKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByUsername", false,
          searchReservedByUsername$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByUsername(TaskUsernameKey key,
      ReadmultiOperation<TaskFullSearchDetails> matches) throws AppException,
      InformationalException {
    searchReservedByUsername$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByUsername(key, result);
  }

  /**
   * @param key
   * Search type instance containing the user's username.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByUsername(TaskUsernameKey key)
      throws AppException, InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByUsername$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByUsername(key, result);
    return result;
  }

  // __________________________________________________________________________
  private static final String countReservedByUsername$SQLString =
      "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.reservedBy = :username";

  private final static DataAccess countReservedByUsername$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUsernameKey.class, DataAccess.kNoArg2Class, "ns", "Task",
          "countReservedByUsername", false, countReservedByUsername$SQLString));

  /**
   * Method to count the Tasks which are reserved by a particular user
   *
   * @param key
   * Search type instance containing the user's username.
   * @return Count : Task count
   */
  public Count countReservedByUsername(TaskUsernameKey key)
      throws AppException, InformationalException {
    return (Count) countReservedByUsername$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchReservedByUsernameAndStatus$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.reservedBy = :username AND t.status = :status"
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchReservedByUsernameAndStatus.
   *
   * @param key
   * Search type instance containing the user's username and the task status.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByUsernameAndStatus(
      TaskUsernameAndStatusKey key, TaskFullSearchDetailsList matches)
      throws AppException, InformationalException;

  private final static DataAccess searchReservedByUsernameAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class, TaskUsernameAndStatusKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByUsernameAndStatus", false,
          searchReservedByUsernameAndStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username and the task status.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByUsernameAndStatus(
                                                  TaskUsernameAndStatusKey key,
                                                  ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    searchReservedByUsernameAndStatus$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByUsernameAndStatus(key, result);
  }

  /**
   * @param key
   * Search type instance containing the user's username and task status.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByUsernameAndStatus(
                                                                       TaskUsernameAndStatusKey key)
      throws AppException, InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByUsernameAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByUsernameAndStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private static final String countReservedByUsernameAndStatus$SQLString =
      "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.reservedBy = :username AND t.status = :status";

  private final static DataAccess countReservedByUsernameAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUsernameAndStatusKey.class, DataAccess.kNoArg2Class, "ns",
          "Task", "countReservedByUsernameAndStatus", false,
          countReservedByUsernameAndStatus$SQLString));

  /**
   * Method to count the Tasks which are reserved by a particular user and
   * which are in the specified status
   *
   * @param key
   * Search type instance containing the user's username and the task
   * status.
   * @return Count : Task count
   */
  public Count countReservedByUsernameAndStatus(TaskUsernameAndStatusKey key)
      throws AppException, InformationalException {
    return (Count) countReservedByUsernameAndStatus$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchReservedByUsernameBizObjectAndStatus$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    t.reservedBy = :username AND t.status = :status"
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchReservedByUsernameBizObjectAndStatus.
   *
   * @param key
   * Search type instance containing the user's username, the business object
   * and the task status.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByUsernameBizObjectAndStatus(
      TaskUsernameBizObjectAndStatus key, TaskFullSearchDetailsList matches)
      throws AppException, InformationalException;

  private final static DataAccess searchReservedByUsernameBizObjectAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class, TaskUsernameBizObjectAndStatus.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByUsernameBizObjectAndStatus", false,
          searchReservedByUsernameBizObjectAndStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username, the business object
   * and the task status.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByUsernameBizObjectAndStatus(
                                                           TaskUsernameBizObjectAndStatus key,
                                                           ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    searchReservedByUsernameBizObjectAndStatus$da.execute(
        null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByUsernameBizObjectAndStatus(key, result);
  }

  /**
   * @param key
   * Search type instance containing the user's username, the business object
   * and task status.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByUsernameBizObjectAndStatus(
                                                                                TaskUsernameBizObjectAndStatus key)
      throws AppException, InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByUsernameBizObjectAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByUsernameBizObjectAndStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private static final String countReservedByUsernameBizObjectAndStatus$SQLString =
      "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    )  AND    t.reservedBy = :username AND t.status = :status";

  private final static DataAccess countReservedByUsernameBizObjectAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUsernameBizObjectAndStatus.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countReservedByUsernameBizObjectAndStatus", false,
          countReservedByUsernameBizObjectAndStatus$SQLString));

  /**
   * Method to count the Tasks which belong to a specific business object--reserved
   * by a particular user, and which are in the specified status
   *
   * @param key
   * Key containing the user's username, the business object and the task
   * status.
   * @return Count : Task count
   */
  public Count countReservedByUsernameBizObjectAndStatus(
      TaskUsernameBizObjectAndStatus key) throws AppException,
      InformationalException {
    return (Count) countReservedByUsernameBizObjectAndStatus$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchReservedByUsernameBizObjectStatusAndDueDate$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    t.reservedBy = :username  AND     t.status = :status  "
          + " AND    w.deadlineTime >= :fromDate "
          + " AND    w.deadlineTime < :toDate "
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchReservedByUsernameBizObjectStatusAndDueDate.
   *
   * @param key
   * Key containing the user's username, the business object, the task status
   * and the due date range.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByUsernameBizObjectStatusAndDueDate(
      TaskUserBizObjectStatusAndDueDate key,
      TaskFullSearchDetailsList matches) throws AppException,
      InformationalException;

  /**
   * Overrideable method for searchReservedByUsernameBizObjectStatusAndDueDate.
   *
   * @param key
   * Key containing the user's username, the business object, the task status
   * and the due date range.
   */
  protected abstract void presearchReservedByUsernameBizObjectStatusAndDueDate(
      TaskUserBizObjectStatusAndDueDate key) throws AppException,
      InformationalException;

  /**
   * The deadline range filter on the outer-joined table drops tasks that have no deadline row. The
   * range is half-open.
   */
  private final static DataAccess searchReservedByUsernameBizObjectStatusAndDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class, TaskUserBizObjectStatusAndDueDate.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchReservedByUsernameBizObjectStatusAndDueDate",
          false,
          searchReservedByUsernameBizObjectStatusAndDueDate$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username, the business object,
   * the task status and the due date range.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByUsernameBizObjectStatusAndDueDate(
                                                                  TaskUserBizObjectStatusAndDueDate key,
                                                                  ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    // The pre hook may adjust the key before it is bound, and it runs in both overloads.
    presearchReservedByUsernameBizObjectStatusAndDueDate(key);

    searchReservedByUsernameBizObjectStatusAndDueDate$da.execute(
        null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();

    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();

    if (valueList != null) {

      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    postsearchReservedByUsernameBizObjectStatusAndDueDate(key, result);

  }

  /**
   * @param key
   * Search type instance containing the user's username, task status, and due
   * date.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByUsernameBizObjectStatusAndDueDate(
                                                                                       TaskUserBizObjectStatusAndDueDate key)
      throws AppException, InformationalException {
    presearchReservedByUsernameBizObjectStatusAndDueDate(key);

    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByUsernameBizObjectStatusAndDueDate$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByUsernameBizObjectStatusAndDueDate(key, result);
    return result;
  }

  // __________________________________________________________________________
  private static final String countReservedByUsernameBizObjectStatusAndDueDate$SQLString =
      "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    )  AND    t.reservedBy = :username  AND     t.status = :status   AND    w.deadlineTime >= :fromDate  AND    w.deadlineTime < :toDate";

  /**
   * Tasks with a NULL deadline fail the range test and are not counted.
   */
  private final static DataAccess countReservedByUsernameBizObjectStatusAndDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUserBizObjectStatusAndDueDate.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countReservedByUsernameBizObjectStatusAndDueDate", false,
          countReservedByUsernameBizObjectStatusAndDueDate$SQLString));

  /**
   * Method to count the Tasks which belong to a specific business object--reserved
   * by a particular user, and which are in the specified status and due date
   * range
   *
   * @param key
   * Key containing the user's username, the business object, the task status
   * and the due date range.
   * @return Count : Task count
   */
  public Count countReservedByUsernameBizObjectStatusAndDueDate(
      TaskUserBizObjectStatusAndDueDate key) throws AppException,
      InformationalException {
    return (Count) countReservedByUsernameBizObjectStatusAndDueDate$da.execute(null, key);
  }

  // ___________________________________________________________________________
  /**
   * @param key
   * Search type instance containing the business object type, business object
   * ID and task status.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchAssignedByBizObjectAndStatus(
      TaskBizObjectAndStatusKey key, TaskFullSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * (t.reservedBy IS NULL) keeps only unreserved tasks, despite "Assigned" in the name.
   */
  private final static String searchAssignedByBizObjectAndStatus$SQLStringArray[] = {
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    (t.reservedBy IS NULL) "
          + " AND    t.status = :status "
          + " ORDER BY w.deadlineTime ASC",
      "SELECT t.taskID, t.assignedDateTime, t.category, w.deadlineTime, t.overflowInd, t.priority, t.reservedBy, t.restartTime, t.status, t.totalTimeWorked, t.wdoSnapshot, t.versionNo INTO :taskID, :assignedDateTime, :category, :dueDateTime, :overflowInd, :priority, :reservedBy, :restartTime, :status, :totalTimeWorked, :wdoSnapshot, :versionNo FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND t.status = :status ORDER BY w.deadlineTime ASC ",
      "SELECT t.taskID, t.assignedDateTime, t.category, w.deadlineTime, t.overflowInd, t.priority, t.reservedBy, t.restartTime, t.status, t.totalTimeWorked, t.wdoSnapshot, t.versionNo INTO :taskID, :assignedDateTime, :category, :dueDateTime, :overflowInd, :priority, :reservedBy, :restartTime, :status, :totalTimeWorked, :wdoSnapshot, :versionNo FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND t.status = :status ORDER BY w.deadlineTime ASC "};
  private final static String searchAssignedByBizObjectAndStatus$SQLString =
      searchAssignedByBizObjectAndStatus$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private final static DataAccess searchAssignedByBizObjectAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class,
          TaskBizObjectAndStatusKey.class, DataAccess.kNoArg2Class,
          "nsmulti", "Task", "searchAssignedByBizObjectAndStatus", false,
          searchAssignedByBizObjectAndStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type and ID and the
   * task status to search against.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchAssignedByBizObjectAndStatus(
                                                   TaskBizObjectAndStatusKey key,
                                                   ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    searchAssignedByBizObjectAndStatus$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchAssignedByBizObjectAndStatus(key, result);
  }

  /**
   * @param key
   * Search type instance containing the business object type and ID and the
   * task status to search against.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchAssignedByBizObjectAndStatus(
      TaskBizObjectAndStatusKey key) throws AppException,
      InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchAssignedByBizObjectAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchAssignedByBizObjectAndStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private static final String countAssignedByBizObjectAndStatus$SQLStringArray[] = {
      "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    )  AND    (t.reservedBy IS NULL)  AND    t.status = :status",
      "SELECT COUNT(*) INTO :count FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND t.status = :status ",
      "SELECT COUNT(*) INTO :count FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND t.status = :status "};
  private final static String countAssignedByBizObjectAndStatus$SQLString =
      countAssignedByBizObjectAndStatus$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * This counts unreserved tasks with the given status, including those without a deadline.
   */
  private final static DataAccess countAssignedByBizObjectAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskBizObjectAndStatusKey.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countAssignedByBizObjectAndStatus", false,
          countAssignedByBizObjectAndStatus$SQLString));

  /**
   * Method to count the Tasks which belong to a specific business object and
   * which are assigned to nobody and have the status passed in
   *
   * @param key
   * Key containing the business object type and ID and the task status.
   * @return Count : Task count
   */
  public Count countAssignedByBizObjectAndStatus(
      TaskBizObjectAndStatusKey key) throws AppException,
      InformationalException {
    return (Count) countAssignedByBizObjectAndStatus$da.execute(null, key);
  }

  // __________________________________________________________________________
  /**
   * @param key
   * Search type instance containing the business object type and ID, status
   * and due date range.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchAssignedByBizObjectDueDateAndStatus(
      TaskBizObjectStatusAndDueDateKey key,
      TaskFullSearchDetailsList matches) throws AppException,
      InformationalException;

  /**
   * @param key
   * Search type instance containing the business object type and ID, status
   * and due date range.
   */
  protected abstract void presearchAssignedByBizObjectDueDateAndStatus(
      TaskBizObjectStatusAndDueDateKey key) throws AppException,
      InformationalException;

  /**
   * Only unreserved tasks inside the half-open deadline range are returned. Tasks with no deadline
   * are dropped by the range test.
   */
  private final static String searchAssignedByBizObjectDueDateAndStatus$SQLStringArray[] = {
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    (t.reservedBy IS NULL) "
          + " AND    w.deadlineTime >= :fromDate "
          + " AND    w.deadlineTime < :toDate "
          + " AND    t.status = :status "
          + " ORDER BY w.deadlineTime ASC",
      "SELECT t.taskID, t.assignedDateTime, t.category, w.deadlineTime, t.overflowInd, t.priority, t.reservedBy, t.restartTime, t.status, t.totalTimeWorked, t.wdoSnapshot, t.versionNo INTO :taskID, :assignedDateTime, :category, :dueDateTime, :overflowInd, :priority, :reservedBy, :restartTime, :status, :totalTimeWorked, :wdoSnapshot, :versionNo FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate AND t.status = :status ORDER BY w.deadlineTime ASC ",
      "SELECT t.taskID, t.assignedDateTime, t.category, w.deadlineTime, t.overflowInd, t.priority, t.reservedBy, t.restartTime, t.status, t.totalTimeWorked, t.wdoSnapshot, t.versionNo INTO :taskID, :assignedDateTime, :category, :dueDateTime, :overflowInd, :priority, :reservedBy, :restartTime, :status, :totalTimeWorked, :wdoSnapshot, :versionNo FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate AND t.status = :status ORDER BY w.deadlineTime ASC "};
  private final static String searchAssignedByBizObjectDueDateAndStatus$SQLString =
      searchAssignedByBizObjectDueDateAndStatus$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private final static DataAccess searchAssignedByBizObjectDueDateAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class,
          TaskBizObjectStatusAndDueDateKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchAssignedByBizObjectDueDateAndStatus", false,
          searchAssignedByBizObjectDueDateAndStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type and ID, the
   * task status and due date range to search against.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchAssignedByBizObjectDueDateAndStatus(
                                                          TaskBizObjectStatusAndDueDateKey key,
                                                          ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {

    // The pre hook runs before binding, so any change it makes to the range takes effect.
    presearchAssignedByBizObjectDueDateAndStatus(key);
    searchAssignedByBizObjectDueDateAndStatus$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();

    if (valueList != null) {

      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    postsearchAssignedByBizObjectDueDateAndStatus(key, result);
  }

  /**
   * @param key
   * Search type instance containing the business object type and ID, status
   * and due date range.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchAssignedByBizObjectDueDateAndStatus(
                                                                               TaskBizObjectStatusAndDueDateKey key)
      throws AppException, InformationalException {
    presearchAssignedByBizObjectDueDateAndStatus(key);

    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchAssignedByBizObjectDueDateAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchAssignedByBizObjectDueDateAndStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private static final String countAssignedByBizObjectDueDateAndStatus$SQLStringArray[] = {
      "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    )  AND    (t.reservedBy IS NULL)  AND    w.deadlineTime >= :fromDate  AND    w.deadlineTime < :toDate  AND    t.status = :status",
      "SELECT COUNT(*) INTO :count FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate AND t.status = :status ",
      "SELECT COUNT(*) INTO :count FROM Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) WHERE t.taskID IN ( SELECT b.taskID FROM bizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) AND (t.reservedBy IS NULL) AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate AND t.status = :status "};
  private final static String countAssignedByBizObjectDueDateAndStatus$SQLString =
      countAssignedByBizObjectDueDateAndStatus$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  /**
   * This matches the search filter above, so the count equals the number of rows that search
   * returns.
   */
  private final static DataAccess countAssignedByBizObjectDueDateAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskBizObjectStatusAndDueDateKey.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countAssignedByBizObjectDueDateAndStatus", false,
          countAssignedByBizObjectDueDateAndStatus$SQLString));

  /**
   * Method to count the unreserved Tasks which belong to a specific business
   * object, have the status passed in and have an expected due date within
   * the given range.
   *
   * @param key
   * Key containing the business object type and ID, the task status and the
   * due date range.
   * @return Count : Task count
   */
  public Count countAssignedByBizObjectDueDateAndStatus(
      TaskBizObjectStatusAndDueDateKey key) throws AppException,
      InformationalException {
    return (Count) countAssignedByBizObjectDueDateAndStatus$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchAllByBizObjectAndStatus$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    t.status <> :statusToIgnore "
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchAllByBizObjectAndStatus.
   *
   * @param key
   * Key containing the business object type and ID and the task status to
   * ignore.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchAllByBizObjectAndStatus(
      TaskBizObjectAndStatusToIgnoreKey key,
      TaskFullSearchDetailsList matches) throws AppException,
      InformationalException;

  private final static DataAccess searchAllByBizObjectAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class,
          TaskBizObjectAndStatusToIgnoreKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchAllByBizObjectAndStatus", false,
          searchAllByBizObjectAndStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type and ID and the
   * task status to ignore.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchAllByBizObjectAndStatus(
                                              TaskBizObjectAndStatusToIgnoreKey key,
                                              ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    searchAllByBizObjectAndStatus$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchAllByBizObjectAndStatus(key, result);
  }

  /**
   * @param key
   * Search type instance containing the business object type and ID and the
   * task status to ignore.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchAllByBizObjectAndStatus(
      TaskBizObjectAndStatusToIgnoreKey key) throws AppException,
      InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchAllByBizObjectAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchAllByBizObjectAndStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private final static DataAccess countAllByBizObjectAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskBizObjectAndStatusToIgnoreKey.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countAllByBizObjectAndStatus", false,
          "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    )  AND    t.status <> :statusToIgnore"));

  /**
   * Method to count all Tasks which belong to a specific business object,
   * but not those which have the passed in status
   *
   * @param key
   * Key containing the business object type and ID and the task status to
   * ignore.
   * @return Count : Task count
   */
  public Count countAllByBizObjectAndStatus(
      TaskBizObjectAndStatusToIgnoreKey key) throws AppException,
      InformationalException {
    return (Count) countAllByBizObjectAndStatus$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchAllByBizObjectDueDateAndStatus$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    ) "
          + " AND    w.deadlineTime >= :fromDate " + " AND    w.deadlineTime < :toDate "
          + " AND    t.status <> :statusToIgnore "
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchAllByBizObjectDueDateAndStatus.
   *
   * @param key
   * Key containing the business object type and ID, due date range and task
   * status to ignore.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchAllByBizObjectDueDateAndStatus(
      TaskBizObjectDueDateAndStatusToIgnoreKey key,
      TaskFullSearchDetailsList matches) throws AppException,
      InformationalException;

  /**
   * @param key
   * Search type instance containing the business object type and ID, due date
   * and task status to ignore.
   */
  protected abstract void presearchAllByBizObjectDueDateAndStatus(
      TaskBizObjectDueDateAndStatusToIgnoreKey key) throws AppException,
      InformationalException;

  /**
   * The range is half-open, and the range test drops tasks that have no deadline.
   */
  private final static DataAccess searchAllByBizObjectDueDateAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class,
          TaskBizObjectDueDateAndStatusToIgnoreKey.class,
          DataAccess.kNoArg2Class, "nsmulti", "Task",
          "searchAllByBizObjectDueDateAndStatus", false,
          searchAllByBizObjectDueDateAndStatus$SQLString));

  /**
   * @param key
   * Search type instance containing the business object type and ID, due date
   * and task status to ignore.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchAllByBizObjectDueDateAndStatus(
                                                     TaskBizObjectDueDateAndStatusToIgnoreKey key,
                                                     ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    // The pre hook runs before the key is bound.
    presearchAllByBizObjectDueDateAndStatus(key);
    searchAllByBizObjectDueDateAndStatus$da.execute(
        null, key, matches, false);

    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();

    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();

    if (valueList != null) {

      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    postsearchAllByBizObjectDueDateAndStatus(key, result);
  }

  /**
   * @param key
   * Search type instance containing the business object type and ID, due date
   * and task status to ignore.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchAllByBizObjectDueDateAndStatus(
                                                                          TaskBizObjectDueDateAndStatusToIgnoreKey key)
      throws AppException, InformationalException {
    presearchAllByBizObjectDueDateAndStatus(key);

    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchAllByBizObjectDueDateAndStatus$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchAllByBizObjectDueDateAndStatus(key, result);
    return result;
  }

  // __________________________________________________________________________
  private final static DataAccess countAllByBizObjectDueDateAndStatus$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskBizObjectDueDateAndStatusToIgnoreKey.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countAllByBizObjectDueDateAndStatus", false,
          "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.taskID IN (      SELECT         b.taskID       FROM         bizObjAssociation b      WHERE        b.bizObjectType = :bizObjectType       AND         b.bizObjectID = :bizObjectID    )  AND    w.deadlineTime >= :fromDate  AND    w.deadlineTime < :toDate  AND    t.status <> :statusToIgnore"));

  /**
   * Method to count all Tasks which belong to a specific business object,
   * but not those which have the passed in status, and which are due within
   * the given range
   *
   * @param key
   * Key containing the business object type and ID, due date range and task
   * status to ignore.
   * @return Count : Task count
   */
  public Count countAllByBizObjectDueDateAndStatus(
      TaskBizObjectDueDateAndStatusToIgnoreKey key) throws AppException,
      InformationalException {
    return (Count) countAllByBizObjectDueDateAndStatus$da.execute(null, key);
  }

  // ___________________________________________________________________________
  private final static String searchReservedByUsernameAndPriority$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.reservedBy = :username AND t.priority = :priority "
          + " ORDER BY w.deadlineTime ASC";

  /**
   * Overrideable method for searchReservedByUsernameAndPriority.
   *
   * @param key
   * Key containing the user's username and the task priority.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByUsernameAndPriority(
      TaskUsernameAndPriorityKey key, TaskFullSearchDetailsList matches)
      throws AppException, InformationalException;

  private final static DataAccess searchReservedByUsernameAndPriority$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class,
          TaskUsernameAndPriorityKey.class, DataAccess.kNoArg2Class,
          "nsmulti", "Task", "searchReservedByUsernameAndPriority", false,
          searchReservedByUsernameAndPriority$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username and the task priority.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByUsernameAndPriority(
                                                   TaskUsernameAndPriorityKey key,
                                                   ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    searchReservedByUsernameAndPriority$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByUsernameAndPriority(key, result);
  }

  /**
   * @param key
   * Search type instance containing the user's username and task priority.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByUsernameAndPriority(
                                                                         TaskUsernameAndPriorityKey key)
      throws AppException, InformationalException {
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByUsernameAndPriority$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByUsernameAndPriority(key, result);
    return result;
  }

  // ___________________________________________________________________________
  private final static String searchReservedByUsernameAndDueDate$SQLString =
      "SELECT    t.taskID,    t.assignedDateTime,    t.category,    w.deadlineTime,    t.overflowInd,    t.priority,    t.reservedBy,    t.restartTime,    t.status,    t.totalTimeWorked,    t.wdoSnapshot,    t.versionNo "
          + " INTO    :taskID,    :assignedDateTime,    :category,    :dueDateTime,    :overflowInd,    :priority,    :reservedBy,    :restartTime,    :status,    :totalTimeWorked,    :wdoSnapshot,    :versionNo "
          + " FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID) "
          + " WHERE    t.reservedBy = :username AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate "
          + " ORDER BY w.deadlineTime ASC  ";

  /**
   * Overrideable method for searchReservedByUsernameAndDueDate.
   *
   * @param key
   * Key containing the user's username and the due date range.
   * @param matches
   * Task instances matching the specified criteria.
   */
  protected abstract void postsearchReservedByUsernameAndDueDate(
      TaskUsernameAndDateKey key, TaskFullSearchDetailsList matches)
      throws AppException, InformationalException;

  /**
   * @param key
   * Search type instance containing the user's username and due date range.
   */
  protected abstract void presearchReservedByUsernameAndDueDate(
      TaskUsernameAndDateKey key) throws AppException,
      InformationalException;

  /**
   * The outer-joined range filter means tasks without a deadline are never returned.
   */
  private final static DataAccess searchReservedByUsernameAndDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(
          TaskFullSearchDetails.class,
          TaskUsernameAndDateKey.class, DataAccess.kNoArg2Class,
          "nsmulti", "Task", "searchReservedByUsernameAndDueDate", false,
          searchReservedByUsernameAndDueDate$SQLString));

  /**
   * @param key
   * Search type instance containing the user's username and due date range.
   * @param matches
   * Task instances matching the specified criteria.
   */
  public void searchReservedByUsernameAndDueDate(TaskUsernameAndDateKey key,
                                                 ReadmultiOperation<TaskFullSearchDetails> matches)
      throws AppException, InformationalException {
    // The pre hook may change the date range before binding.
    presearchReservedByUsernameAndDueDate(key);
    searchReservedByUsernameAndDueDate$da.execute(null, key, matches, false);
    ValueList<TaskFullSearchDetails> valueList =
        ((StandardReadmultiOperation) matches).getResult();
    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); i++) {
        result.dtls.add(i, valueList.get(i));
      }
    }
    postsearchReservedByUsernameAndDueDate(key, result);
  }

  /**
   * @param key
   * Search type instance containing the user's username and due date range.
   * @return
   * Task instances matching the specified criteria.
   */
  public TaskFullSearchDetailsList searchReservedByUsernameAndDueDate(
      TaskUsernameAndDateKey key) throws AppException,
      InformationalException {
    presearchReservedByUsernameAndDueDate(key);

    TaskFullSearchDetailsList result = new TaskFullSearchDetailsList();
    searchReservedByUsernameAndDueDate$da.execute(
        null, key, new StandardReadmultiOperation(0, result.dtls, false),
        false);
    postsearchReservedByUsernameAndDueDate(key, result);
    return result;
  }

  // __________________________________________________________________________
  private final static DataAccess countReservedByUsernameAndPriority$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUsernameAndPriorityKey.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countReservedByUsernameAndPriority", false,
          "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.reservedBy = :username AND t.priority = :priority"));

  /**
   * Method to count the Tasks which are reserved by a particular user and
   * with specific priority
   *
   * @param key
   * Search type instance containing the user's username and the task
   * priority.
   * @return Count : Task count
   */
  public Count countReservedByUsernameAndPriority(
      TaskUsernameAndPriorityKey key) throws AppException,
      InformationalException {
    return (Count) countReservedByUsernameAndPriority$da.execute(null, key);
  }

  // __________________________________________________________________________
  private final static DataAccess countReservedByUsernameAndDueDate$da =
      DataAccessFactory.newInstance(new DatabaseMetaData(Count.class,
          TaskUsernameAndDateKey.class,
          DataAccess.kNoArg2Class, "ns", "Task",
          "countReservedByUsernameAndDueDate", false,
          "SELECT    COUNT(*)  INTO    :count  FROM    Task t LEFT OUTER JOIN WorkflowDeadline w ON (t.taskID = w.taskID)  WHERE    t.reservedBy = :username AND w.deadlineTime >= :fromDate AND w.deadlineTime < :toDate"));

  /**
   * Method to count the Tasks which are reserved by a particular user and
   * due within the given date range
   *
   * @param key
   * Search type instance containing the user's username and the due date
   * range.
   * @return Count : Task count
   */
  public Count countReservedByUsernameAndDueDate(TaskUsernameAndDateKey key)
      throws AppException, InformationalException {
    return (Count) countReservedByUsernameAndDueDate$da.execute(null, key);
  }

}
