/*
 * Builds the dependency list for a manual activity in a fixed order: two Codetable identifiers
 * every manual activity gets, then the allocation strategy's target or ruleset, then event
 * identifiers and reminder notification dependencies when event-wait data is present. It shares
 * DependencyCheckerUtil with the other activity checkers and reaches notifications through the
 * factory and ReminderDependencyChecker. ParallelActivityDependencyChecker also calls it for a
 * wrapped manual activity.
 */
package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * ManualActivity Dependency checker. This class implements the
 * BOMDependencyChecker for the ManualActivity Workflow Object.
 * 
 */
class ManualActivityDependencyChecker extends ActivityDependencyChecker {

  /**
   * Default Constructor of the class.
   */
  ManualActivityDependencyChecker() {

  }

  /**
   * Method to get the dependencies for the ManualActivity Workflow object.
   * 
   * @param object
   *        Manual Activity object
   * 
   * @return The Dependency List which contains the list of Dependency Business
   *         Object Identifiers
   * 
   * @throws AppException
   * 
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
      InformationalException {

    List<BusinessObjectIdentifier> dependencyList = new
      ArrayList<BusinessObjectIdentifier>();

    // These two Codetable entries are added before the object is even cast, so every manual
    // activity, even one with no strategy or wait data, depends on them.
    dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Codetable", "BusinessObjectType"));

    dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Codetable", "TaskPriority"));

    ManualActivity manualActivity = (ManualActivity)object;

    AllocationStrategy allocationStrategy =
      manualActivity.getAllocationStrategyData();

    // A null strategy adds nothing; a target type adds an "AllocationTarget" identifier, a rule
    // type a "Ruleset" one, and any other type nothing.
    dependencyList.addAll(DependencyCheckerUtil
      .getDependenciesForAllocationStrategy(allocationStrategy));

    EventWaitData eventWaitData = manualActivity.getEventWaitData();

    if(eventWaitData == null){

      // Wait data is optional for a manual activity; without it the list holds just the two
      // codetables and any allocation entry.
      return dependencyList;
    }

    List<Event> listOfEvents = eventWaitData.getEvents();

    dependencyList.addAll(DependencyCheckerUtil
      .getDependenciesForEvents(listOfEvents));

    List<Reminder> reminders = eventWaitData.getReminders();

    if(reminders != null && !reminders.isEmpty()){

      int numberOfReminders = reminders.size();

      for(int i = 0; i < numberOfReminders; i++){

        Reminder reminder = reminders.get(i);

        BOMDependencyCheckerFactory dependencyCheckerFactory =
          new DefaultBOMDependencyCheckerFactory();

        // Each reminder contributes its notification's DeliveryMechanism codetable plus that
        // notification's allocation dependency; a reminder without a notification adds nothing.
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
