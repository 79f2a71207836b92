package norvora.core.sl.impl;

import norvora.util.workflow.struct.TaskDetails;

import java.util.logging.Logger;

/**
 * The host application's check run after every task allocation (the engine loads it by this
 * fixed name): a task left without an owner is reported, so that a supervisor can allocate it.
 */
public class TaskAssignmentChecker implements
  norvora.util.workflow.impl.TaskAssignmentChecker {

  /**
   * The log.
   */
  private static final Logger stLog = Logger
    .getLogger(TaskAssignmentChecker.class.getName());

  /**
   * Reports a task that no user was allocated.
   *
   * @param taskDetails
   *          the allocated task.
   */
  @Override
  public void checkTaskAssignment(final TaskDetails taskDetails) {

    // A null and an empty reservedBy both count as unowned. The check only logs a warning and
    // leaves the task as it is.
    if (taskDetails.reservedBy == null || taskDetails.reservedBy.isEmpty()) {
      stLog.warning("Task " + taskDetails.taskID + " was allocated to no user");
    }
  }
}
