package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Reminder;

/**
 * This interface contains the method signatures for the dependency checker
 * objects for the workflow objects.
 *
 */
public interface BOMDependencyCheckerFactory{

  /**
   * This method returns the dependency checker for the process definition
   * object.
   *
   * @param procdef
   *        Process Definition
   *
   * @return The appropriate dependency checker
   */
  public BOMDependencyChecker getDependencyChecker(ProcessDefinition procdef);

  /**
   * This method returns the dependency checker for the Activity
   * object.
   *
   * @param activity
   *        Activity
   *
   * @return The appropriate dependency Checker
   */
  public BOMDependencyChecker getDependencyChecker(Activity activity);

  /**
   * This method returns the dependency checker for the Notification
   * Object.
   *
   * @param notification
   *        Notification
   *
   * @return The dependency Checker for the Notification
   */
  public BOMDependencyChecker getDependencyChecker(Notification notification);

  /**
   * This method returns the dependency checker for the Reminder Object.
   *
   * @param reminder
   *        Reminder
   *
   * @return The dependency checker for the Reminder object.
   */
  public BOMDependencyChecker getDependencyChecker(Reminder reminder);
}
