package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * DecisionActivity Dependency checker. This is the dependency checker which
 * returns all the dependencies for the Decision Activity workflow object.
 *
 */
class DecisionActivityDependencyChecker extends ActivityDependencyChecker{

  /**
   * Default Constructor.
   */
  DecisionActivityDependencyChecker(){

  }

  /**
   * This method checks the dependencies for a particular object and returns
   * a list of dependencies.
   *
   * @param object
   *        Generic object
   *
   * @return The list of dependency BusinessObjectIdentifiers.
   *
   * @throws AppException
   *
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException {

    List<BusinessObjectIdentifier> dependencyList =
      new ArrayList<BusinessObjectIdentifier>();

    // The cast fails with ClassCastException if the object is not a DecisionActivity. The factory
    // only routes DecisionActivity instances here.
    DecisionActivity decisionActivity = (DecisionActivity)object;

    AllocationStrategy allocationStrategy =
      decisionActivity.getAllocationStrategyData();

    // Allocation strategy dependencies are collected before the event wait check, so they are kept
    // even when no event wait data exists.
    dependencyList.addAll(DependencyCheckerUtil
      .getDependenciesForAllocationStrategy(allocationStrategy));

    EventWaitData eventWaitData = decisionActivity.getEventWaitData();

    // Without event wait data there are no reminders, so only the allocation dependencies are
    // returned. Unlike the event wait and manual checkers, events themselves are never collected
    // here.
    if(eventWaitData == null){

      return dependencyList;
    }

    List<Reminder> reminders = eventWaitData.getReminders();

    if(reminders != null && !reminders.isEmpty()){

      int numberOfReminders = reminders.size();

      for(int i = 0; i < numberOfReminders; i++){

        Reminder reminder = reminders.get(i);

        // A fresh factory is created for each reminder. The cast holds because the Reminder
        // overload always returns a ReminderDependencyChecker.
        BOMDependencyCheckerFactory dependencyCheckerFactory =
          new DefaultBOMDependencyCheckerFactory();

        ReminderDependencyChecker reminderDependencyChecker =
          (ReminderDependencyChecker)dependencyCheckerFactory
            .getDependencyChecker(reminder);

        dependencyList.addAll(reminderDependencyChecker
          .getDependencies(reminder));
      }

      return dependencyList;
    }

    return dependencyList;
  }

}
