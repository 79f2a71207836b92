package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.TaskDetails;

/**
 * An interface to be implemented by any class wishing to perform checks during
 * work assignment.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public interface TaskAssignmentChecker {

  /**
   * Checks the task assignment.
   * 
   * @param taskDetails The task details used to perform validation.
   * @throws AppException If a system exception occurs.
   * @throws InformationalException If a user error occurs.
   */
  public void checkTaskAssignment(TaskDetails taskDetails)
    throws AppException, InformationalException;

}
