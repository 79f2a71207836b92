package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.WorkflowDeadlineFactory;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.ScanWorkflowDeadlineDetails;
import norvora.util.workflow.struct.ScanWorkflowDeadlineDetailsList;
import norvora.util.workflow.struct.TaskIDKey;
import norvora.util.workflow.struct.WorkflowDeadlineDetails;
import norvora.util.workflow.struct.WorkflowDeadlineDetailsList;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;
import norvora.util.workflow.struct.WorkflowDeadlineInfo;
import norvora.util.workflow.struct.WorkflowDeadlineKey;
import norvora.util.workflow.struct.WorkflowDeadlineSuspendedDetails;
import norvora.util.workflow.struct.WorkflowDeadlineTimeKey;

/**
 * This class handles <code>WorkflowDeadlineAdmin</code> objects.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class WorkflowDeadlineAdmin extends
    norvora.util.workflow.base.WorkflowDeadlineAdmin {

  /**
   * Fetches the details of a workflow deadline.
   * 
   * @param deadlineID The workflow deadline ID.
   * @return A <code>WorkflowDeadlineInfo</code> object.
   * @throws AppException A generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public WorkflowDeadlineInfo read(long deadlineID)
      throws AppException, InformationalException {

    // A new entity instance from the factory is used for every call.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    // This placeholder is always replaced by the read result, or an exception is thrown first.
    WorkflowDeadlineDtls dtls = new WorkflowDeadlineDtls();
    WorkflowDeadlineKey key = new WorkflowDeadlineKey();

    key.deadlineID = deadlineID;

    try {
      // A missing deadline surfaces as an application error that includes the ID, never as a null
      // result.
      dtls = workflowDeadline.read(key);
    } catch (RecordNotFoundException e) {
      AppException exception = new AppException(
          WORKFLOW.ID_WORKFLOW_DEADLINE_DOES_NOT_EXIST);

      // The ID is passed as a string argument for the message.
      exception.arg(String.valueOf(deadlineID));

      throw exception;
    }

    // The version number is copied so that callers can pass it back for optimistic locking on
    // modify.
    WorkflowDeadlineInfo result = new WorkflowDeadlineInfo();

    result.activityInstanceID = dtls.activityInstanceID;
    result.deadlineID = dtls.deadlineID;
    result.deadlineTime = dtls.deadlineTime;
    result.deadlineType = dtls.deadlineType;
    result.suspended = dtls.suspended;
    result.taskID = dtls.taskID;
    result.versionNo = dtls.versionNo;

    return result;
  }

  /**
   * Creates a new <code>WorkflowDeadline</code> object.
   * 
   * @param activityInstanceID The activity id.
   * @param deadlineTime The deadline time.
   * @param deadlineType The type of the deadline.
   * @param suspended Is the deadline suspended?
   * @param taskID The task id.
   * @return The newly created <code>WorkflowDeadline</code> ID.
   * @throws AppException A generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public long create(long activityInstanceID, DateTime deadlineTime,
      String deadlineType, boolean suspended, long taskID)
      throws AppException, InformationalException {

    // Key generation follows the entity's key-set configuration.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    WorkflowDeadlineDtls dtls = new WorkflowDeadlineDtls();

    dtls.activityInstanceID = activityInstanceID;
    // The key is taken before insert so it can be returned; versionNo is left for the entity layer
    // to set.
    dtls.deadlineID = workflowDeadline.getNewPrimaryKey();
    dtls.deadlineTime = deadlineTime;
    dtls.deadlineType = deadlineType;
    dtls.suspended = suspended;
    dtls.taskID = taskID;

    workflowDeadline.insert(dtls);

    return dtls.deadlineID;
  }

  /**
   * Modifies a current deadline.
   * 
   * @param deadlineID The workflow deadline ID.
   * @param activityInstanceID The activity id.
   * @param deadlineTime The deadline time.
   * @param deadlineType The type of the deadline.
   * @param suspended Is the deadline suspended?
   * @param taskID The task id.
   * @param versionNo The version number.
   * @throws AppException A generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public void modify(long deadlineID, long activityInstanceID,
      DateTime deadlineTime, String deadlineType, boolean suspended,
      long taskID, int versionNo) throws AppException, InformationalException {
    // Every field is overwritten from the arguments, so callers must supply the current values for
    // fields they mean to keep.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    WorkflowDeadlineKey key = new WorkflowDeadlineKey();

    key.deadlineID = deadlineID;

    WorkflowDeadlineDtls details = new WorkflowDeadlineDtls();

    details.activityInstanceID = activityInstanceID;
    details.deadlineID = deadlineID;
    details.deadlineTime = deadlineTime;
    details.deadlineType = deadlineType;
    details.suspended = suspended;
    details.taskID = taskID;
    // A stale version number is expected to make the entity modify fail instead of overwriting a
    // concurrent change.
    details.versionNo = versionNo;

    workflowDeadline.modify(key, details);
  }

  /**
   * Removes the specified <code>WorkflowDeadline</code>.
   * 
   * @param deadlineID The workflow deadline ID.
   * @throws AppException A generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public void remove(long deadlineID) throws AppException,
      InformationalException {

    // Removing a deadline that does not exist is treated as done, so repeated calls do no harm.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    WorkflowDeadlineKey key = new WorkflowDeadlineKey();

    key.deadlineID = deadlineID;

    try {
      // Only a missing record is swallowed; all other errors still propagate.
      workflowDeadline.remove(key);
    } catch (RecordNotFoundException e) {
      // nothing to remove
    }
  }

  /**
   * Modifies the <code>suspended</code> field of a
   * <code>WorkflowDeadline</code> object.
   * 
   * @param deadlineID The workflow deadline ID.
   * @param suspended Is the deadline suspended?
   * @param versionNo The version number.
   * @throws AppException A generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public void modifySuspended(long deadlineID, boolean suspended,
      int versionNo) throws AppException, InformationalException {

    // Only the suspended flag and version are sent, so other fields stay as stored.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    WorkflowDeadlineKey key = new WorkflowDeadlineKey();

    key.deadlineID = deadlineID;

    WorkflowDeadlineSuspendedDetails details = new WorkflowDeadlineSuspendedDetails();

    details.suspended = suspended;
    details.versionNo = versionNo;

    workflowDeadline.modifySuspended(key, details);
  }

  /**
   * Fetches the details of a specified workflow deadline by the activity
   * instance ID.
   * 
   * @param activityInstanceID The activity ID.
   * @return A <code>WorkflowDeadlineInfo</code> object.
   * @throws AppException A generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public norvora.util.workflow.struct.WorkflowDeadlineInfo readDeadlineDetailsByActivityInstanceID(
      long activityInstanceID) throws AppException, InformationalException {

    // Expects at most one deadline per activity instance; a missing one becomes an application
    // error.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    ActivityInstanceID key = new ActivityInstanceID();

    key.activityInstanceID = activityInstanceID;

    WorkflowDeadlineDtls dtls = new WorkflowDeadlineDtls();

    try {
      dtls = workflowDeadline.readDeadlineDetailsByActivityInstanceID(key);
    } catch (RecordNotFoundException e) {
      AppException exception = new AppException(
          WORKFLOW.ID_WORKFLOW_DEADLINE_FOR_SPECIFIED_ACTIVITY_INSTANCE_DOES_NOT_EXIST);

      exception.arg(String.valueOf(activityInstanceID));

      throw exception;
    }

    WorkflowDeadlineInfo result = new WorkflowDeadlineInfo();

    result.activityInstanceID = dtls.activityInstanceID;
    result.deadlineID = dtls.deadlineID;
    result.deadlineTime = dtls.deadlineTime;
    result.deadlineType = dtls.deadlineType;
    result.suspended = dtls.suspended;
    result.taskID = dtls.taskID;
    result.versionNo = dtls.versionNo;

    return result;
  }

  /**
   * Fetches the details of a specified workflow deadline by the task ID.
   * 
   * @param taskID The task ID.
   * @return A <code>WorkflowDeadlineInfo</code> object.
   * @throws AppException Generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public norvora.util.workflow.struct.WorkflowDeadlineInfo readDeadlineDetailsByTaskID(
      long taskID) throws AppException, InformationalException {

    // Expects at most one deadline per task; a missing one becomes an application error.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    WorkflowDeadlineDtls dtls = new WorkflowDeadlineDtls();
    TaskIDKey key = new TaskIDKey();

    key.taskID = taskID;

    try {
      dtls = workflowDeadline.readDeadlineDetailsByTaskID(key);
    } catch (RecordNotFoundException e) {
      AppException exception = new AppException(
          WORKFLOW.ID_WORKFLOW_DEADLINE_FOR_SPECIFIED_TASK_DOES_NOT_EXIST);

      exception.arg(String.valueOf(taskID));

      throw exception;
    }

    WorkflowDeadlineInfo result = new WorkflowDeadlineInfo();

    result.activityInstanceID = dtls.activityInstanceID;
    result.deadlineID = dtls.deadlineID;
    result.deadlineTime = dtls.deadlineTime;
    result.deadlineType = dtls.deadlineType;
    result.suspended = dtls.suspended;
    result.taskID = dtls.taskID;
    result.versionNo = dtls.versionNo;

    return result;

  }

  /**
   * Scans the workflow deadlines against the given time.
   * 
   * @param currentTime The current time.
   * @return A list of workflow deadlines.
   * @throws AppException Generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public ScanWorkflowDeadlineDetailsList scanWorkflowDeadlines(
      DateTime currentTime) throws AppException, InformationalException {

    // Selection against currentTime is done by the entity scan; this method only narrows each row
    // to its IDs.
    norvora.util.workflow.intf.WorkflowDeadline workflowDeadline = WorkflowDeadlineFactory.newInstance();
    WorkflowDeadlineTimeKey key = new WorkflowDeadlineTimeKey();

    key.currentTime = currentTime;

    WorkflowDeadlineDetailsList detailsList = workflowDeadline.scanWorkflowDeadlines(key);
    ScanWorkflowDeadlineDetailsList resultList = new ScanWorkflowDeadlineDetailsList();

    // The size is read once before the loop; the list is not changed during iteration.
    for (int i = 0, detailsListSize = detailsList.dtls.size(); i < detailsListSize; i++) {
      WorkflowDeadlineDetails dtls = detailsList.dtls.get(i);
      ScanWorkflowDeadlineDetails result = new ScanWorkflowDeadlineDetails();

      result.activityInstanceID = dtls.activityInstanceID;
      result.deadlineID = dtls.deadlineID;
      result.taskID = dtls.taskID;

      // addRef is used to add the newly built element to the result list.
      resultList.dtls.addRef(result);
    }

    return resultList;
  }

  /**
   * Modifies the deadline time for a workflow deadline that is associated with
   * the specified task.
   * 
   * @param taskID The task ID.
   * @param deadlineTime The deadline time.
   * @param versionNo The version number.
   * @throws AppException Generic application exception.
   * @throws InformationalException If an informational message exists.
   */
  @Override
  public void modifyDeadline(long taskID, DateTime deadlineTime,
      int versionNo) throws AppException, InformationalException {

    // Reading first keeps the stored activity, type and suspended state, so only the deadline time
    // changes; a missing task deadline raises an error before modify runs.
    WorkflowDeadlineInfo deadlineInfo = readDeadlineDetailsByTaskID(taskID);

    // The caller's versionNo is used rather than the one just read, so a stale caller version
    // still conflicts.
    modify(deadlineInfo.deadlineID, deadlineInfo.activityInstanceID,
        deadlineTime, deadlineInfo.deadlineType, deadlineInfo.suspended,
        taskID, versionNo);

  }

}
