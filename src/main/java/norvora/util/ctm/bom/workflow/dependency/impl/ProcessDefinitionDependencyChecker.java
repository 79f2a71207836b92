package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class contains all the methods to get the dependencies for Process
 * Definition object. These methods retrieve the dependencies from the Process
 * definition object and return a list containing all the dependencies
 * extracted.
 * 
 */
public class ProcessDefinitionDependencyChecker implements BOMDependencyChecker {

  /**
   * Base constructor of the class.
   */
  public ProcessDefinitionDependencyChecker() {

    // Do Nothing
  }

  /**
   * This method returns the dependencies for the Process definition object
   * passed as a parameter to this method.
   * 
   * @param object
   *        Process Definition Object
   * 
   * @return Array List containing the dependencies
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

    ProcessDefinition processDefinition = (ProcessDefinition)object;

    // Process-level dependencies come first: two code tables and the failure allocation strategy.
    dependencyList.addAll(checkDependencies(processDefinition));

    // The activity list must not be null, because size() is called on it without a check.
    List<Activity> activities = processDefinition.getActivities();

    int activitiesSize = activities.size();

    for(int i = 0; i < activitiesSize; i++){

      Activity activity = activities.get(i);

      BOMDependencyCheckerFactory dependencyCheckerFactory =
        new DefaultBOMDependencyCheckerFactory();

      // This cast holds because every branch of the factory's Activity overload returns an
      // ActivityDependencyChecker.
      ActivityDependencyChecker activityDependencyChecker =
        (ActivityDependencyChecker)
          dependencyCheckerFactory.getDependencyChecker(activity);

      dependencyList.addAll(activityDependencyChecker
        .getDependencies(activity));

      Notification notification = activity.getNotification();

      // A notification is attached per activity. Reminders reach notifications through their own
      // checker instead.
      if(activity.getNotification() != null){

        NotificationDependencyChecker notificationDependencyChecker =
          (NotificationDependencyChecker)
            dependencyCheckerFactory.getDependencyChecker(notification);

        dependencyList.addAll(notificationDependencyChecker
          .getDependencies(notification));
      }
    }

    // Each activity adds its own copies of shared entries, such as the manual code tables. Those
    // copies are collapsed here, and the result comes back sorted by type and key.
    return removeDuplicatesAndOrder(dependencyList);
  }

  /**
   * Method to get the dependency for the process definition object.
   * 
   * @param processDefinition
   *        ProcessDefinition Object
   * @return Set containing the dependencies of the process definition
   * 
   * @throws AppException
   * @throws InformationalException
   */
  private static Set<BusinessObjectIdentifier> checkDependencies(
    ProcessDefinition processDefinition) throws
      AppException,
      InformationalException {

    // A HashSet dedupes only through the identifier's own equals and hashCode. Final deduplication
    // is done by the comparator afterwards.
    Set<BusinessObjectIdentifier> dependencyList = new
      HashSet<BusinessObjectIdentifier>();

    dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Codetable", "ProcessCategory"));

    dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Codetable", "ActivityCategory"));

    AllocationStrategy failureAllocationStrategy =
      processDefinition.getFailureAllocationStrategy();

    dependencyList.addAll(DependencyCheckerUtil
      .getDependenciesForAllocationStrategy(failureAllocationStrategy));

    return dependencyList;
  }

  /**
   * Method to remove the duplicates from the dependency list and return
   * the list in the right order.
   * 
   * @param dependencies
   *        List of dependencies for the process definition.
   * 
   * @return List of Business Object Identifiers type without duplicates.
   */
  private static List<BusinessObjectIdentifier> removeDuplicatesAndOrder(
    List<BusinessObjectIdentifier> dependencies) {

    // The TreeSet treats identifiers as equal when the comparator returns 0, meaning the same type
    // and key. The first occurrence is kept, and the result is ordered by type and then key.
    Set<BusinessObjectIdentifier> resultList = new
      TreeSet<BusinessObjectIdentifier>(new BusinessObjectIdentifierComparator());

    resultList.addAll(dependencies);

    return new ArrayList<BusinessObjectIdentifier>(resultList);
  }
}
