/*
 * Extends the generated task entity with hooks that run around its database operations. The main
 * job is to keep an oversized work-data snapshot split between the task row and a separate
 * overflow table. On insert, preinsert splits any snapshot longer than 3900 characters and keeps
 * the chunk list in an instance field, which postinsert then writes out against the task ID, so
 * the two hooks must run as a pair on the same instance. Modify hooks rewrite overflow rows up
 * front and replace a zero optimistic version number with the stored one. Read and search hooks
 * rebuild the snapshot for records flagged as overflowing, and several pre-search hooks move a
 * zero from-date forward by 24 hours.
 */
package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.fact.TaskWDOOverflowFactory;
import norvora.util.workflow.intf.TaskWDOOverflow;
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
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskDtlsList;
import norvora.util.workflow.struct.TaskFullDetailsWithDueDate;
import norvora.util.workflow.struct.TaskFullSearchDetails;
import norvora.util.workflow.struct.TaskFullSearchDetailsList;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskOptimisticLockingDetails;
import norvora.util.workflow.struct.TaskPriority;
import norvora.util.workflow.struct.TaskReserveDetails;
import norvora.util.workflow.struct.TaskRestartTimeDetails;
import norvora.util.workflow.struct.TaskSearchDetails;
import norvora.util.workflow.struct.TaskSearchDetailsList;
import norvora.util.workflow.struct.TaskStatusDetails;
import norvora.util.workflow.struct.TaskTotalTimeWorkedDetails;
import norvora.util.workflow.struct.TaskUserBizObjectStatusAndDueDate;
import norvora.util.workflow.struct.TaskUsernameAndCategoryKey;
import norvora.util.workflow.struct.TaskUsernameAndDateKey;
import norvora.util.workflow.struct.TaskUsernameAndPriorityKey;
import norvora.util.workflow.struct.TaskUsernameAndStatusKey;
import norvora.util.workflow.struct.TaskUsernameBizObjectAndStatus;
import norvora.util.workflow.struct.TaskUsernameDueDateAndStatusToIgnoreKey;
import norvora.util.workflow.struct.TaskUsernameKey;
import norvora.util.workflow.struct.TaskWDOOverflowDtls;
import norvora.util.workflow.struct.TasksByBizObjectAndReservationStatusKey;
import norvora.util.workflow.struct.TasksByDueDateDetails;
import norvora.util.workflow.struct.TasksByDueDateDetailsList;
import norvora.util.workflow.struct.TasksDueOnDateKey;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class containing functionality specific to Core Task Management.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public class Task extends norvora.util.workflow.base.Task {
  
  /**
   * Chunks of the snapshot carried from preinsert to postinsert. preinsert leaves it untouched
   * when the snapshot fits on the row, and postinsert resets it to null after each insert.
   */
  private ArrayList<String> snapshotOverflowDataForInsert;

  @Override
  public TaskFullDetailsWithDueDate readTask(TaskKey taskKey)
  throws AppException, InformationalException{
    // Reads through a fresh Task instance rather than this one. It then passes the row snapshot
    // and task ID to the overflow reader and stores the result; unlike postreadTask, this step
    // does not check overflowInd first.
    Task taskObj = new Task();
    TaskFullDetailsWithDueDate taskFullDetailsWithDueDate = new TaskFullDetailsWithDueDate();
    taskFullDetailsWithDueDate = taskObj.readTaskWithDueDate(taskKey);
    taskFullDetailsWithDueDate.wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(
        taskFullDetailsWithDueDate.wdoSnapshot, taskFullDetailsWithDueDate.taskID);
    return taskFullDetailsWithDueDate;
  }
  
  @Override
  protected void precountByUserDueDateAndStatus(final TaskUsernameDueDateAndStatusToIgnoreKey taskUsernameDueDateAndStatusToIgnoreKey){
    // When the from-date equals the zero date-time constant, it becomes that constant plus
    // addTime(24, 0, 0); any other date passes through unchanged. The key object is changed in
    // place, so the count runs with the shifted date.
    if (taskUsernameDueDateAndStatusToIgnoreKey.fromDate.equals(DateTime.kZeroDateTime)) {
      taskUsernameDueDateAndStatusToIgnoreKey.fromDate = taskUsernameDueDateAndStatusToIgnoreKey.fromDate.addTime(24, 0, 0);
    }
  }
  
  
  
  
  @Override
  protected void presearchReservedByDueOnDate(final TaskUsernameAndDateKey taskUsernameAndDateKey){
    // Same zero-date rule as the count hook, applied to the reserved-by due-date search key. A
    // from-date that is not the zero constant is left exactly as the caller gave it.
    if (taskUsernameAndDateKey.fromDate.equals(DateTime.kZeroDateTime)) {
      //Given a 0 date then move the date 24 hours forward
      taskUsernameAndDateKey.fromDate = taskUsernameAndDateKey.fromDate.addTime(24, 0, 0);
    }
  }
  /**
   * {@inheritDoc}
   */
  @Override
  protected void preinsert(TaskDtls taskDtls)throws AppException, InformationalException{
    // Snapshots of up to 3900 characters are stored on the row as they are, and overflowInd and
    // the pending field are left untouched. Longer ones are split by WDOUtil.stringToArrayList.
    String wdoSnapshot = taskDtls.wdoSnapshot;
    if (wdoSnapshot.length() > 3900) {
      taskDtls.overflowInd = true;
      // Held in the instance field because the chunks are written only in postinsert, against
      // taskDtls.taskID, once the row insert has run.
      snapshotOverflowDataForInsert = WDOUtil.stringToArrayList(wdoSnapshot);
      // Only the first chunk goes on the task row; the remaining chunks become overflow rows
      // numbered from zero.
      taskDtls.wdoSnapshot = snapshotOverflowDataForInsert.get(0);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postinsert(TaskDtls taskDtls)throws AppException, InformationalException {
    // A null or empty list means preinsert found no long snapshot for this insert, so no overflow
    // rows are written.
    if (snapshotOverflowDataForInsert != null && !snapshotOverflowDataForInsert.isEmpty()) {
      persistWDOSnapshotOverflowData(snapshotOverflowDataForInsert,
        taskDtls.taskID);
    }
    // Cleared so that a later insert on the same instance cannot reuse chunks left over from this
    // one.
    snapshotOverflowDataForInsert = null;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodify(TaskKey taskKey, TaskDtls taskDtls) throws AppException,
    InformationalException {
    // The incoming overflowInd decides whether old overflow rows are deleted, and the new snapshot
    // length then sets the flag afresh. Example: a long snapshot on a task that was already
    // flagged first deletes its old rows. It then splits the text, keeps chunk one on the row and
    // inserts the other chunks, all before the task row itself is modified.
    String wdoSnapshot = taskDtls.wdoSnapshot;
    //If overflowInd is set true then remove all overflow entries before trying
    //to add anything in
    if (taskDtls.overflowInd) {
      // Removal is by task key and treats a task with no overflow rows as a normal case, not an
      // error.
      removeAllOverflowEntriesForTask(taskKey);
    }
    ArrayList<String> snapshotOverflowData = null;
    if (wdoSnapshot.length() > 3900) {
      taskDtls.overflowInd = true;
      // Overflow rows are written here, before the modify, using taskKey.taskID because the ID is
      // already known.
      snapshotOverflowData = WDOUtil.stringToArrayList(wdoSnapshot);
      //Set task snapshot to first entry in overflow array
      taskDtls.wdoSnapshot = snapshotOverflowData.get(0);
      //insert the remaining entries into overflow table
      persistWDOSnapshotOverflowData(snapshotOverflowData,
        taskKey.taskID);
    } else {
      // A snapshot that fits clears the flag, so the read hooks that check overflowInd stop
      // looking in the overflow table for this task.
      taskDtls.overflowInd = false;
    }

    //Get the version number - this is required for optimistic locking
    if(taskDtls.versionNo == 0){
    // Zero is treated as not supplied. The stored version is read via readVersionNo, so the
    // optimistic-locking check compares against the current row; a non-zero value from the caller
    // is kept as given.
    taskDtls.versionNo = getOptimisticVersionNumberDetails(taskKey);
    }
    
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodifyAssignedDateTime(
    TaskKey taskKey,
    TaskAssignedDateTime taskAssignedDateTime) throws AppException,
    InformationalException {
    // Same version rule as premodify: a zero versionNo is filled from the stored task before the
    // assigned date-time is modified.
    if(taskAssignedDateTime.versionNo == 0){
      taskAssignedDateTime.versionNo = getOptimisticVersionNumberDetails(taskKey);
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodifyPriority(
    TaskKey taskKey,
    TaskPriority taskPriority) throws AppException,
    InformationalException {
    // A priority change with versionNo 0 takes the stored version; any non-zero value is trusted
    // as the caller's expected version.
    if(taskPriority.versionNo == 0){
      taskPriority.versionNo = getOptimisticVersionNumberDetails(taskKey);
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodifyReservedBy(
    TaskKey taskKey,
    TaskReserveDetails taskReserveDetails) throws AppException,
    InformationalException {
    // Reservation changes follow the same rule: only a zero version number triggers a
    // readVersionNo lookup.
    if(taskReserveDetails.versionNo == 0){
      taskReserveDetails.versionNo = getOptimisticVersionNumberDetails(taskKey);
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodifyRestartTime(
    TaskKey taskKey,
    TaskRestartTimeDetails taskRestartTimeDetails) throws AppException,
    InformationalException {
    // Restart-time updates get the stored version when the caller leaves versionNo at zero.
    if(taskRestartTimeDetails.versionNo == 0){
      taskRestartTimeDetails.versionNo = getOptimisticVersionNumberDetails(taskKey);
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodifyStatus(
    TaskKey taskKey,
    TaskStatusDetails taskStatusDetails) throws AppException,
    InformationalException {
    // Status updates fill a zero versionNo from the current task row before the modify runs.
    if(taskStatusDetails.versionNo == 0){
      taskStatusDetails.versionNo = getOptimisticVersionNumberDetails(taskKey);
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void premodifyTotalTimeWorked(
    TaskKey taskKey,
    TaskTotalTimeWorkedDetails taskTotalTimeWorkedDetails) throws AppException,
    InformationalException {
    // The total-time-worked update uses the same zero-means-look-up rule for its version number.
    if(taskTotalTimeWorkedDetails.versionNo == 0){
      taskTotalTimeWorkedDetails.versionNo = getOptimisticVersionNumberDetails(taskKey);
    };
  }

  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postread(final TaskKey taskKey, final TaskDtls taskDtls)
    throws AppException, InformationalException {
    // Only flagged records touch the overflow table. The one-argument reader receives the whole
    // record, and no return value is assigned here.
    if (taskDtls.overflowInd) {
      WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskDtls);
    }
  }
  
  protected void postreadTask(final TaskKey taskKey, final TaskFullDetailsWithDueDate taskFullDetailsWithDueDate)
     throws AppException, InformationalException {
    // Full-details counterpart of postread. For a flagged task, the reader is given the row
    // snapshot and task ID, and its result replaces wdoSnapshot.
    if (taskFullDetailsWithDueDate.overflowInd) {
      taskFullDetailsWithDueDate.wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(
          taskFullDetailsWithDueDate.wdoSnapshot, taskFullDetailsWithDueDate.taskID);
    }
  }
  
  @Override
  protected void postsearchTasksByDueDate(TasksDueOnDateKey tasksDueOnDateKey, TasksByDueDateDetailsList tasksByDueDateDetailsList)
    throws AppException, InformationalException {
    // The list size is read once before the loop. For each flagged entry, the overflow reader's
    // result replaces the snapshot in place; unflagged entries and an empty list pass through
    // unchanged.
    int numberOfTaskDetails = tasksByDueDateDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(tasksByDueDateDetailsList.dtls.item(i).overflowInd){
      tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot, tasksByDueDateDetailsList.dtls.item(i).taskID);
      }
        }
  }
  
  @Override
  protected void postsearchTasksByBizObjectUserAndStatus(TaskBizObjectReservedByAndStatusKey taskBizObjectReservedByAndStatusKey, TaskBizObjectReservedByAndStatusDetailsList taskBizObjectReservedByAndStatusDetailsList)
    throws AppException, InformationalException {
    // Same per-entry rebuild for results filtered by business object, reserving user and status;
    // only entries with overflowInd set are read.
    int numberOfTaskDetails = taskBizObjectReservedByAndStatusDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(taskBizObjectReservedByAndStatusDetailsList.dtls.item(i).overflowInd){
        taskBizObjectReservedByAndStatusDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskBizObjectReservedByAndStatusDetailsList.dtls.item(i).wdoSnapshot, taskBizObjectReservedByAndStatusDetailsList.dtls.item(i).taskID);
      }
    }
  }
  
  @Override
  protected void postsearchTasksDueInTheNextWeek(TasksDueOnDateKey tasksDueOnDateKey, TaskBizObjectSearchDetailsList tasksByDueDateDetailsList)
    throws AppException, InformationalException {
    // Week-ahead due results are held in a TaskBizObjectSearchDetailsList despite the parameter
    // name. Flagged entries get their snapshot rebuilt from taskID.
    int numberOfTaskDetails = tasksByDueDateDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(tasksByDueDateDetailsList.dtls.item(i).overflowInd){
        tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot, tasksByDueDateDetailsList.dtls.item(i).taskID);
        }
  }
}
  
  

  
  @Override
  protected void postsearchReservedByPriority(TaskUsernameAndPriorityKey taskUsernameAndPriorityKey, TaskSearchDetailsList taskSearchDetailsList)
    throws AppException, InformationalException {
    // Rebuilds snapshots for flagged entries of the reserved-by-priority search results.
    int numberOfTaskDetails = taskSearchDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(taskSearchDetailsList.dtls.item(i).overflowInd){
        taskSearchDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskSearchDetailsList.dtls.item(i).wdoSnapshot, taskSearchDetailsList.dtls.item(i).taskID);
      }
    }
  }
  
  @Override
  protected void postsearchReservedByStatus(TaskUsernameAndStatusKey taskUsernameAndStatusKey, TaskSearchDetailsList taskSearchDetailsList)
    throws AppException, InformationalException {
    // Rebuilds snapshots for flagged entries of the reserved-by-status search results.
    int numberOfTaskDetails = taskSearchDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(taskSearchDetailsList.dtls.item(i).overflowInd){
        taskSearchDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskSearchDetailsList.dtls.item(i).wdoSnapshot, taskSearchDetailsList.dtls.item(i).taskID);
      }
    }
  }
  
  @Override
  protected void postsearchReservedByDueOnDate(TaskUsernameAndDateKey taskUsernameAndDateKey, TaskSearchDetailsList taskSearchDetailsList)
    throws AppException, InformationalException {
    // Rebuilds snapshots for flagged entries of the reserved-by-due-date results. The from-date
    // for this search was already shifted by presearchReservedByDueOnDate.
    int numberOfTaskDetails = taskSearchDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(taskSearchDetailsList.dtls.item(i).overflowInd){
        taskSearchDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskSearchDetailsList.dtls.item(i).wdoSnapshot, taskSearchDetailsList.dtls.item(i).taskID);
      }
    }
  }
  
  @Override
  protected void postsearchTasksByBizObjectAndReservationStatus(TasksByBizObjectAndReservationStatusKey taskByBizObjectAndReservationStatusKey, TaskBizObjectSearchDetailsList tasksByDueDateDetailsList)
    throws AppException, InformationalException {
    // Flagged entries returned by the business object and reservation status search are rebuilt
    // one by one in list order.
    int numberOfTaskDetails = tasksByDueDateDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(tasksByDueDateDetailsList.dtls.item(i).overflowInd){
        tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot, tasksByDueDateDetailsList.dtls.item(i).taskID);
      }
    }
  }


  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postreadAllTasks(TaskDtlsList taskDtlsList)
      throws AppException, InformationalException {
    //Take the TaskDtlsList object passed in and check each TaskDtls object for overflowInd
    //If true then call function to read overflow data
    Iterator<TaskDtls> detailsIter = taskDtlsList.dtls.iterator();
    // Uses the iterator of dtls rather than an index loop. Each flagged TaskDtls is handed whole
    // to the overflow reader, as in postread.
    while (detailsIter.hasNext()) {
      TaskDtls taskDtls = detailsIter.next();
      if (taskDtls.overflowInd) {
       WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskDtls);
      }
    }
  }
  
  /**
   * {@inheritDoc}
   */   
  @Override
  protected void postsearchReservedByUsernameAndPriority(TaskUsernameAndPriorityKey taskUsernameAndPriorityKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Delegates to the private list helper, which restores the snapshot of each flagged entry.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchAllByBizObjectAndStatus(TaskBizObjectAndStatusToIgnoreKey taskBizObjectAndStatusToIgnoreKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for the all-tasks-by-business-object-and-status results.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchAllByBizObjectDueDateAndStatus(TaskBizObjectDueDateAndStatusToIgnoreKey taskBizObjectDueDateAndStatusToIgnoreKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper. The due-date search was preceded by the zero-date adjustment in
    // presearchAllByBizObjectDueDateAndStatus.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchAssignedByBizObjectAndStatus(TaskBizObjectAndStatusKey taskBizObjectAndStatusKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for assigned tasks found by business object and status.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchAssignedByBizObjectDueDateAndStatus(TaskBizObjectStatusAndDueDateKey taskBizObjectStatusAndDueDateKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for assigned tasks found by business object, status and due date.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchReservedByCategory(TaskUsernameAndCategoryKey taskUsernameAndCategoryKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for the reserved-by-category search results.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchReservedByUsername(TaskUsernameKey taskUsernameKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for all tasks reserved by a username.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchReservedByUsernameAndStatus(TaskUsernameAndStatusKey taskUsernameAndStatusKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for tasks reserved by a username with a given status.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchReservedByUsernameBizObjectAndStatus(TaskUsernameBizObjectAndStatus taskUsernameBizObjectAndStatus, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for the username, business object and status search.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchReservedByUsernameBizObjectStatusAndDueDate(TaskUserBizObjectStatusAndDueDate taskUserBizObjectStatusAndDueDate, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for the username, business object, status and due-date search.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchReservedByUsernameAndDueDate(TaskUsernameAndDateKey taskUsernameAndDateKey, TaskFullSearchDetailsList taskFullSearchDetailsList)
    throws AppException, InformationalException {
    // Same helper for tasks reserved by a username within the due-date range.
    readWDOSnapshotOverflowData(taskFullSearchDetailsList);
  }
  
  @Override
  protected void presearchReservedByUsernameAndDueDate(final TaskUsernameAndDateKey taskUsernameAndDateKey){
    //Given a 0 date then move the date 24 hours forward
    if (taskUsernameAndDateKey.fromDate.equals(DateTime.kZeroDateTime)) {
        // Only the exact zero constant is shifted; the result is the zero date-time plus
        // addTime(24, 0, 0).
        taskUsernameAndDateKey.fromDate = taskUsernameAndDateKey.fromDate.addTime(24,
           0, 0);
    }
  }

  
  @Override
  protected void presearchAllByBizObjectDueDateAndStatus(final TaskBizObjectDueDateAndStatusToIgnoreKey taskBizObjectDueDateAndStatusToIgnoreKey){
    // The zero-date shift is applied to the all-by-business-object due-date key before that search
    // runs.
    if (taskBizObjectDueDateAndStatusToIgnoreKey.fromDate.equals(DateTime.kZeroDateTime)) {
      //Given a 0 date then move the date 24 hours forward
      taskBizObjectDueDateAndStatusToIgnoreKey.fromDate = taskBizObjectDueDateAndStatusToIgnoreKey.fromDate.addTime(24, 0, 0);
    }
    
  }
  
  @Override
  protected void presearchAssignedByBizObjectDueDateAndStatus(final TaskBizObjectStatusAndDueDateKey taskBizObjectStatusAndDueDateKey){
    // The zero-date shift is applied to the assigned-by-business-object due-date key before that
    // search runs.
    if (taskBizObjectStatusAndDueDateKey.fromDate.equals(DateTime.kZeroDateTime)) {
      //Given a 0 date then move the date 24 hours forward
      taskBizObjectStatusAndDueDateKey.fromDate = taskBizObjectStatusAndDueDateKey.fromDate.addTime(24, 0, 0);
    }
  }
  
  @Override
  protected void presearchReservedByUsernameBizObjectStatusAndDueDate(final TaskUserBizObjectStatusAndDueDate taskUserBizObjectStatusAndDueDate){
    // The zero-date shift is applied to the combined user, business object, status and due-date
    // key.
    if (taskUserBizObjectStatusAndDueDate.fromDate.equals(DateTime.kZeroDateTime)) {
      //Given a 0 date then move the date 24 hours forward
      taskUserBizObjectStatusAndDueDate.fromDate = taskUserBizObjectStatusAndDueDate.fromDate.addTime(24, 0, 0);
    }
  }
  
  /**
   * Reads Overflow Data for the TaskFullSearchDetailsList field
   *
   * @param taskFullSearchDetailsList
   *          full search details to read overflow data into
   * @throws AppException
   * @throws InformationalException
   */

  private void readWDOSnapshotOverflowData(
    TaskFullSearchDetailsList taskFullSearchDetailsList) throws AppException,
  InformationalException {
    // Shared by the postsearch hooks that return TaskFullSearchDetailsList. For each flagged
    // entry, the reader's result overwrites wdoSnapshot, while an entry whose flag is false keeps
    // its row text.
    int numberOfTaskDetails = taskFullSearchDetailsList.dtls.size();
    for (int i = 0; i < numberOfTaskDetails; i++) {
      if(taskFullSearchDetailsList.dtls.item(i).overflowInd){
        taskFullSearchDetailsList.dtls.item(i).wdoSnapshot = WDOSnapshotOverflow.readWDOSnapshotOverflowData(taskFullSearchDetailsList.dtls.item(i).wdoSnapshot, taskFullSearchDetailsList.dtls.item(i).taskID);
      }
    }
  }
  
  /**
   * Persist data in to task overflow table, skipping the first entry
   *
   * @param snapshotOverflowData
   * @param taskID
   * @throws AppException
   * @throws InformationalException
   */

  private static void persistWDOSnapshotOverflowData(
    ArrayList<String> snapshotOverflowData, long taskID)
  throws AppException, InformationalException {

    TaskWDOOverflow taskWDOOverflow = TaskWDOOverflowFactory.newInstance();
    // One details object is reused for every insert; taskID, sequenceNo and wdoSnapshot are all
    // reassigned on each pass.
    TaskWDOOverflowDtls taskWDOOverflowDtls = new TaskWDOOverflowDtls();
    int numberOfEntries = snapshotOverflowData.size();
    // Starts at index 1 because element 0 is already on the task row. Example: a three-chunk list
    // inserts rows with sequenceNo 0 and 1, while a one-chunk list inserts nothing.
    for (int i = 1; i < numberOfEntries; i++) {
      taskWDOOverflowDtls.taskID = taskID;
      taskWDOOverflowDtls.sequenceNo = i - 1;
      taskWDOOverflowDtls.wdoSnapshot = snapshotOverflowData.get(i);
      taskWDOOverflow.insert(taskWDOOverflowDtls);
    }
  }

  /**
   * Deletes all overflow data in the TaskWDOOVerflow table with key value set to
   * taskID
   *
   * @param taskKey
   * @throws AppException
   * @throws InformationalException
   */
  private static void removeAllOverflowEntriesForTask(TaskKey taskKey)
  throws AppException, InformationalException {

      TaskWDOOverflow taskWDOOverflow = TaskWDOOverflowFactory
      .newInstance();
      // A RecordNotFoundException means the task had no overflow rows, so it is caught and
      // ignored; any other exception still propagates to premodify.
      try {
        taskWDOOverflow.removeAllEntriesForTask(taskKey);
      } catch (RecordNotFoundException recordNotFoundException) {
        // Do nothing as no existing overflow data, return with no problem
      }

  }

  /**
   * Calls readVersionNo operation to get the optimistic version number details
   * for a task
   *
   * @param taskKey
   * @return the optimistic locking version number.
   * @throws AppException
   * @throws InformationalException
   */

  private int getOptimisticVersionNumberDetails(TaskKey taskKey)
  throws AppException, InformationalException {

      // Reads the version through a factory-made Task interface instance and returns only the
      // versionNo field of the readVersionNo result.
      norvora.util.workflow.intf.Task taskObj = TaskFactory.newInstance();
      TaskOptimisticLockingDetails optimisticLockingDetails = new TaskOptimisticLockingDetails();
      optimisticLockingDetails = taskObj.readVersionNo(taskKey);
      return optimisticLockingDetails.versionNo;
  }
  
}
