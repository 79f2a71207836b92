package norvora.util.internal.workflow.impl;

import norvora.util.events.TASKLIFECYCLE;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.message.WORKFLOW;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskHistoryFactory;
import norvora.util.workflow.intf.TaskHistory;
import norvora.util.workflow.struct.TaskHistoryDtls;

/**
 * This is a module level utility class responsible for task history logging.
 */
public final class TaskHistoryLogger {

  // ___________________________________________________________________________
  // Constructors

  /**
   * Private constructor prevents instantiation of this module level
   * class.
   */
  private TaskHistoryLogger() {
    // Do nothing.
  }

  // ___________________________________________________________________________
  // Methods

  /**
   * Log the start of a task.
   *
   * @param taskID
   *          The task's ID.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void logTaskStart(final long taskID) throws AppException,
    InformationalException {

    TaskHistoryDtls taskHistoryDtls = new TaskHistoryDtls();
    TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();

    // Each history row takes a fresh key from TaskHistory; the entries differ only in changeType
    // and optional value fields.
    taskHistoryDtls.taskHistoryID = taskHistoryObj.getNewPrimaryKey();
    taskHistoryDtls.taskID = taskID;
    taskHistoryDtls.changeType = "TCT15";
    taskHistoryDtls.changeDateTime = DateTime.getCurrentDateTime();
    // The program user recorded is the one running the transaction, which may be a system user for
    // background workflow steps.
    taskHistoryDtls.userName = TransactionInfo.getProgramUser();

    taskHistoryObj.insert(taskHistoryDtls);
  }

  /**
   * Log the finish of a task.
   *
   * @param taskID
   *          The task's ID.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void logTaskFinish(final long taskID) throws AppException,
    InformationalException {

    TaskHistoryDtls taskHistoryDtls = new TaskHistoryDtls();
    TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();

    taskHistoryDtls.taskHistoryID = taskHistoryObj.getNewPrimaryKey();
    taskHistoryDtls.taskID = taskID;
    taskHistoryDtls.changeType = "TCT11";
    taskHistoryDtls.changeDateTime = DateTime.getCurrentDateTime();
    taskHistoryDtls.userName = TransactionInfo.getProgramUser();

    taskHistoryObj.insert(taskHistoryDtls);
  }

  /**
   * Log the initial comment of a task. The comment is read from a workflow
   * data object attribute, located via a fully qualified attribute name. The
   * data type of the WorkflowDataObject attribute is expected to be a string.
   * <p>
   * If the comment is not empty, this method creates a task history entry for
   * it and raises a comment added event.
   *
   * @param taskID
   *          The task ID of the task to log initial comment for
   * @param processInstanceID
   *          The process instance ID of the process instance to log task's
   *          initial comment for
   * @param activityInstanceID
   *          The activity instance ID of an activity that is associated with
   *          the task
   * @param iterationID
   *          The iteration ID of an iteration that the task execution occurs
   *          under
   * @param wdoAttribute
   *          A fully qualified WorkflowDataObject attribute name of an
   *          attribute where the initial comment is stored.
   * @param activity
   *          A workflow model component activity for which the task is
   *          generated.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   *
   */
  public static void logTaskInitialComment(final long taskID,
    final long processInstanceID, final long activityInstanceID,
    final long iterationID, final QualifiedWDOAttributeName wdoAttribute,
    final Activity activity) throws AppException, InformationalException {

    final ProcessInstanceDataLoader loader
    = new ProcessInstanceDataLoader();

    final String wdoName = wdoAttribute.getWDOName();
    final String wdoAttributeName = wdoAttribute.getName();

    // The WDO data is loaded for this exact activity instance and iteration, so each loop
    // iteration may supply a different comment.
    final WorkflowDataObjectInstance wdo
    = (WorkflowDataObjectInstance) loader.loadWDOInstanceData(wdoName,
      processInstanceID, activityInstanceID, iterationID,
      activity.getProcess().getIdentifier(),
      activity.getProcess().getVersion(), activity.getIdentifier());

    Object attributeValue = wdo.getAttributeValue(wdoAttributeName);

    // A null attribute also fails this check, so a missing comment is treated as a type error
    // rather than as empty.
    if (!(attributeValue instanceof String)) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_TASK_INITIAL_COMMENT_WDO_ATTRIBUTE_MUST_BE_STRING_TYPE);
      ae.arg(wdoName);
      ae.arg(wdoAttributeName);

      throw new AppRuntimeException(ae);
    }

    String initialComment = (String) attributeValue;

    // Only a non-empty comment creates a history row and raises the event; an empty string is
    // silently skipped.
    if (!initialComment.equals("")) {

      TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();
      TaskHistoryDtls taskHistoryDtls = new TaskHistoryDtls();

      taskHistoryDtls.taskHistoryID = taskHistoryObj.getNewPrimaryKey();
      taskHistoryDtls.taskID = taskID;
      taskHistoryDtls.changeType = "TCT8";
      taskHistoryDtls.changeDateTime = DateTime.getCurrentDateTime();
      taskHistoryDtls.userName = TransactionInfo.getProgramUser();
      taskHistoryDtls.comments = initialComment;
      taskHistoryObj.insert(taskHistoryDtls);

      // raise an event for the comment added
      ActivityUtil.raiseEvent(TASKLIFECYCLE.COMMENTADDED.eventClass,
        TASKLIFECYCLE.COMMENTADDED.eventType, taskID, 0L);
    }
  }

  /**
   * Log the fact a task could not be allocated.
   *
   * @param taskID
   *          The task's ID.
   * @param allocationTargetIdentifier
   *          The identifier of the custom failure allocation
   *          strategy.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void logTaskAllocationFailed(final long taskID,
    final String allocationTargetIdentifier) throws AppException,
    InformationalException {

    TaskHistoryDtls taskHistoryDtls = new TaskHistoryDtls();
    TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();

    taskHistoryDtls.taskHistoryID = taskHistoryObj.getNewPrimaryKey();
    taskHistoryDtls.taskID = taskID;
    taskHistoryDtls.changeType = "TCT16";
    taskHistoryDtls.changeDateTime = DateTime.getCurrentDateTime();
    taskHistoryDtls.userName = TransactionInfo.getProgramUser();
    // The failure strategy identifier goes in newValue so the history shows where the task was
    // sent.
    taskHistoryDtls.newValue = allocationTargetIdentifier;

    taskHistoryObj.insert(taskHistoryDtls);
  }

  /**
   * Log the fact a task's deadline has expired.
   *
   * @param taskID
   *          The task's ID.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void logTaskDeadlineExpired(final long taskID)
    throws AppException, InformationalException {

    TaskHistoryDtls taskHistoryDtls = new TaskHistoryDtls();
    TaskHistory taskHistoryObj = TaskHistoryFactory.newInstance();

    taskHistoryDtls.taskHistoryID = taskHistoryObj.getNewPrimaryKey();
    taskHistoryDtls.taskID = taskID;
    taskHistoryDtls.changeType = "TCT18";
    taskHistoryDtls.changeDateTime = DateTime.getCurrentDateTime();
    taskHistoryDtls.userName = TransactionInfo.getProgramUser();

    taskHistoryObj.insert(taskHistoryDtls);
  }

}
