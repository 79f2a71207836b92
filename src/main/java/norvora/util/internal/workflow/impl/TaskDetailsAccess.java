package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;

/**
 * This is a module level utility class that provides access to the data
 * contained in the Task entity.
 */
public final class TaskDetailsAccess {

  // ___________________________________________________________________________
  // Constructors

  /**
   * Private constructor prevents instantiation of this module level
   * class.
   */
  private TaskDetailsAccess() {
  }

  // ___________________________________________________________________________
  // Methods

  /**
   * Persist a new task with the details provided in the
   * TaskDtls structure.
   *
   * @param taskDtls
   *          An task details data transfer object.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void persistTaskDetails(final TaskDtls taskDtls)
    throws AppException, InformationalException {

    Task taskObj = TaskFactory.newInstance();
    // The caller must supply the key in taskDtls; no primary key is generated here.
    taskObj.insert(taskDtls);
  }

  /**
   * Modifies an existing task with the details provided in the TaskDtls
   * structure.
   *
   * @param taskKey
   *          An task key data transfer object.
   * @param taskDtls
   *          An task details data transfer object.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void modifyTaskDetails(final TaskKey taskKey,
    final TaskDtls taskDtls) throws AppException, InformationalException {

    Task taskObj = TaskFactory.newInstance();
    taskObj.modify(taskKey, taskDtls);
  }

  /**
   * Retrieve the information for the specified task corresponding
   * to the given ID.
   *
   * @param taskKey
   *          An task key data transfer object.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   *
   * @return TaskDtls
   */
  public static TaskDtls readTaskDetails(final TaskKey taskKey)
    throws AppException, InformationalException {

    TaskDtls taskDtls = new TaskDtls();

    try {
      // Only RecordNotFoundException is translated; other failures from the factory or read
      // propagate unchanged.
      Task taskObj = TaskFactory.newInstance();

      // Get the task.
      taskDtls = taskObj.read(taskKey);

    } catch (RecordNotFoundException e) {
      // set up the exception and its arguments
      AppException exception = new AppException(WORKFLOW.ID_TASK_NOT_FOUND);

      // The message names the missing task ID, which is why the checked AppException is thrown
      // rather than the raw not-found exception.
      exception.arg(taskKey.taskID);

      // and throw it
      throw exception;
    }

    return taskDtls;
  }

  /**
   * Retrieve the information for the specified task corresponding to the given
   * ID, in preparation for locking the Task to enable modification.
   *
   * @param taskKey
   *          An task key data transfer object.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   *
   * @return TaskDtls
   */
  public static TaskDtls readTaskDetailsForUpdate(final TaskKey taskKey)
    throws AppException, InformationalException {

    TaskDtls taskDtls = new TaskDtls();
    try {
      Task taskObj = TaskFactory.newInstance();

      // Get the task.
      taskDtls = taskObj.read(taskKey, true);
    } catch (RecordNotFoundException e) {
      // set up the exception and its arguments
      AppException exception = new AppException(WORKFLOW.ID_TASK_NOT_FOUND);

      // Missing records are reported with the same message as readTaskDetails, so callers cannot
      // tell which read failed.
      exception.arg(taskKey.taskID);

      // and throw it
      throw exception;
    }

    return taskDtls;
  }

}
