package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskHistoryFactory;
import norvora.util.workflow.struct.TaskHistoryDtls;
import norvora.util.workflow.struct.TaskHistoryDtlsList;
import norvora.util.workflow.struct.TaskHistoryInfo;
import norvora.util.workflow.struct.TaskHistoryInfoList;
import norvora.util.workflow.struct.TaskHistoryKey;
import norvora.util.workflow.struct.TaskKey;

/**
 * Provides custom add and read functionality for workflow task history.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class TaskHistoryAdmin extends
  norvora.util.workflow.base.TaskHistoryAdmin {

  /**
   * Add a task history record with new values for the task history record.
   * 
   * @param taskID the task ID
   * @param changeDateTime the date and time of the change
   * @param changeType the type of change
   * @param comments the user comments
   * @param newValue the new value of the field that is being changed
   * @param oldValue the old value of the field that is being changed
   * @param userName the name of the User that made the change
   * 
   * @return The ID of the task history record that was created
   * @throws AppException Generic application exception class
   * @throws InformationalException Informational class from handling validation
   *           errors
   */
  @Override
  public long create(long taskID, DateTime changeDateTime, String changeType,
    String comments, String newValue, String oldValue, String userName)
    throws AppException, InformationalException {
    // Get a TaskHistory object
    norvora.util.workflow.intf.TaskHistory taskHistory = TaskHistoryFactory.newInstance();
    // Create a Task History read/write Struct
    TaskHistoryDtls dtls = new TaskHistoryDtls();
    // Populate the struct
    dtls.changeDateTime = changeDateTime;
    dtls.changeType = changeType;
    dtls.comments = comments;
    dtls.newValue = newValue;
    dtls.oldValue = oldValue;
    // The key comes from getNewPrimaryKey, so whether it uses a per-class or shared keyset follows
    // the configuration property.
    dtls.taskHistoryID = taskHistory.getNewPrimaryKey();
    dtls.taskID = taskID;
    dtls.userName = userName;
    // Insert the TaskHistory entity
    taskHistory.insert(dtls);
    // return the ID of the new TaskHistory record
    return dtls.taskHistoryID;
  }

  /**
   * Get the task history information in human readable form.
   * 
   * @param taskHistoryID the task history ID
   * 
   * @return Task History info
   * @throws AppException Generic application exception class
   * @throws InformationalException Informational class from handling validation
   *           errors
   */
  @Override
  public TaskHistoryInfo read(long taskHistoryID) throws AppException,
    InformationalException {
    // Get a TaskHistory object
    norvora.util.workflow.intf.TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();
    // Create a Key
    TaskHistoryKey key = new TaskHistoryKey();
    // Create a TaskHistoryInfo
    TaskHistoryInfo taskHistoryInfo = new TaskHistoryInfo();
    // Create a TaskHistoryDtls
    TaskHistoryDtls dtls = new TaskHistoryDtls();
    // Populate the Key
    key.taskHistoryID = taskHistoryID;

    // Read the Task History
    try {
      // Only a missing record is translated; other exceptions from the read propagate unchanged.
      dtls = taskHistoryObj.read(key);
    } catch (RecordNotFoundException e) {
      // A missing record is reported as a workflow error naming the requested ID rather than as a
      // bare not-found.
      AppException exception = new AppException(
        WORKFLOW.ID_TASK_HISTORY_DOES_NOT_EXIST);

      // The ID is the message argument, so the caller sees which history record was asked for.
      exception.arg(String.valueOf(taskHistoryID));

      throw (exception);
    }

    // Field-by-field copy from the entity struct into the info struct; a field added to both must
    // be added here and in both search methods.
    taskHistoryInfo.changeDateTime = dtls.changeDateTime;
    taskHistoryInfo.changeType = dtls.changeType;
    taskHistoryInfo.comments = dtls.comments;
    taskHistoryInfo.newValue = dtls.newValue;
    taskHistoryInfo.oldValue = dtls.oldValue;
    taskHistoryInfo.taskHistoryID = dtls.taskHistoryID;
    taskHistoryInfo.taskID = dtls.taskID;
    taskHistoryInfo.userName = dtls.userName;

    return taskHistoryInfo;
  }

  /**
   * Get the task history information for the task history records of a task,
   * as returned by the searchByTaskID entity operation.
   * 
   * @param taskID the task ID
   * 
   * @return Task History info List
   * @throws AppException Generic application exception class
   * @throws InformationalException Informational class from handling validation
   *           errors
   */
  @Override
  public TaskHistoryInfoList
    searchByTaskIDOrderByChangeDateTimeLast(long taskID)
      throws AppException, InformationalException {
    // Get a TaskHistory object
    norvora.util.workflow.intf.TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();
    // Create a TaskKey
    TaskKey key = new TaskKey();
    // Uses searchByTaskID, whose ordering determines the result order; this loop keeps the order
    // returned.
    key.taskID = taskID;
    // Get a TaskHistory entity list
    TaskHistoryDtlsList list = taskHistoryObj.searchByTaskID(key);
    // Create the array of TaskHistoryInfo info entries
    TaskHistoryInfoList resultList = new TaskHistoryInfoList();

    // iterate through list of entities and populate result struct
    int listSize = list.dtls.size();

    // An empty entity list gives an empty result list, not an exception.
    for (int i = 0; i < listSize; i++) {
      TaskHistoryDtls dtls = list.dtls.get(i);
      TaskHistoryInfo result = new TaskHistoryInfo();

      result.changeDateTime = dtls.changeDateTime;
      result.changeType = dtls.changeType;
      result.comments = dtls.comments;
      result.newValue = dtls.newValue;
      result.oldValue = dtls.oldValue;
      result.taskHistoryID = dtls.taskHistoryID;
      result.taskID = dtls.taskID;
      result.userName = dtls.userName;

      // Entries are appended in the order read, so the result keeps the entity operation's order.
      resultList.dtls.addRef(result);
    }
    return resultList;
  }

  /**
   * Get the task history information for the task history records of a task,
   * as returned by the search entity operation.
   * 
   * @param taskID the task ID
   * 
   * @return Task History info List
   * @throws AppException Generic application exception class
   * @throws InformationalException Informational class from handling validation
   *           errors
   */
  @Override
  public TaskHistoryInfoList searchByTaskIDOrderByChangeDateTimeFirst(
    long taskID) throws AppException, InformationalException {
    // Get a TaskHistory object
    norvora.util.workflow.intf.TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();
    // Create a TaskKey
    TaskKey key = new TaskKey();
    // Uses the plain search operation instead of searchByTaskID; its ordering is what this method
    // returns.
    key.taskID = taskID;
    // Get a TaskHistory entity list
    TaskHistoryDtlsList list = taskHistoryObj.search(key);
    // Create the array of TaskHistoryInfo info entries
    TaskHistoryInfoList resultList = new TaskHistoryInfoList();

    // iterate through list of entities and populate result struct
    int listSize = list.dtls.size();

    // Same copy as the other search method; keep the two in step when fields change.
    for (int i = 0; i < listSize; i++) {
      TaskHistoryDtls dtls = list.dtls.get(i);
      TaskHistoryInfo result = new TaskHistoryInfo();

      result.changeDateTime = dtls.changeDateTime;
      result.changeType = dtls.changeType;
      result.comments = dtls.comments;
      result.newValue = dtls.newValue;
      result.oldValue = dtls.oldValue;
      result.taskHistoryID = dtls.taskHistoryID;
      result.taskID = dtls.taskID;
      result.userName = dtls.userName;

      resultList.dtls.addRef(result);
    }
    return resultList;
  }

}
