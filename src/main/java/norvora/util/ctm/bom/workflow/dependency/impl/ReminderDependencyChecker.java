package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reminder Dependency Checker. This class has the BOMDependencyChecker
 * implementation for the Reminder workflow objects.
 * 
 */
public class ReminderDependencyChecker implements BOMDependencyChecker {

  /**
   * Default Constructor of the class.
   */
  public ReminderDependencyChecker() {

    // Do Nothing
  }

  /**
   * This method gets the dependencies of the Reminder Object.
   * 
   * @param object
   *        Reminder object
   * 
   * @return List containing the dependencies for the reminder passed
   * 
   * @throws AppException
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
      InformationalException {

    List<BusinessObjectIdentifier> dependencyList = new
      ArrayList<BusinessObjectIdentifier>();

    // The cast happens before the null check. A null reminder casts without error and yields an
    // empty list.
    Reminder reminder = (Reminder)object;

    if(reminder == null){

      return dependencyList;
    }

    Notification notification = reminder.getNotification();

    // A reminder without a notification has no dependencies.
    if(notification == null){

      return dependencyList;
    }

    BOMDependencyCheckerFactory dependencyCheckerFactory =
      new DefaultBOMDependencyCheckerFactory();

    // The cast always holds, because the Notification overload returns a
    // NotificationDependencyChecker.
    NotificationDependencyChecker notificationDependencyChecker =
      (NotificationDependencyChecker)
        dependencyCheckerFactory.getDependencyChecker(notification);

    dependencyList.addAll(notificationDependencyChecker
      .getDependencies(notification));

    return dependencyList;
  }

}
