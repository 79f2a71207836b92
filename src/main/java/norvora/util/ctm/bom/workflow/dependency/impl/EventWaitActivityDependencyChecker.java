/*
 * Collects what an event-wait activity depends on: an "Event" identifier for each event in its
 * wait data, then the identifiers each reminder's notification yields through a
 * ReminderDependencyChecker from the factory. The list keeps that order and may hold duplicates,
 * which only the process definition checker removes.
 */
package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * EventWaitActivity Dependency Checker. This class implements the dependency
 * checker for the EventWaitActivity.
 *
 */
class EventWaitActivityDependencyChecker extends ActivityDependencyChecker{

  /**
   * Default constructor of the class.
   */
  EventWaitActivityDependencyChecker(){

  }

  /**
   * This method gets the dependencies for the Event Wait Activity.
   *
   * @param object
   *        EventWaitActivity Object
   *
   * @return The list of dependency Business Object Identifiers
   *
   * @throws AppException
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException {

    List<BusinessObjectIdentifier> dependencyList =
      new ArrayList<BusinessObjectIdentifier>();

    // The caller must pass an EventWaitActivity; any other type fails this cast with a
    // ClassCastException.
    EventWaitActivity eventWaitActivity = (EventWaitActivity)object;

    EventWaitData eventWaitData = eventWaitActivity.getEventWaitData();

    // Without wait data there are no events or reminders, so the result is empty.
    if(eventWaitData == null){

      return dependencyList;
    }

    List<Event> listOfEvents = eventWaitData.getEvents();

    // DependencyCheckerUtil returns an empty list for a null or empty event list, so no check is
    // needed here.
    dependencyList.addAll(DependencyCheckerUtil
      .getDependenciesForEvents(listOfEvents));

    List<Reminder> reminders = eventWaitData.getReminders();

    // Reminders are optional; with none, only the event identifiers are returned.
    if(reminders == null || reminders.isEmpty()){

      return dependencyList;
    }

    int numberOfReminders = reminders.size();

    for(int i = 0; i < numberOfReminders; i++){

      Reminder reminder = reminders.get(i);

      BOMDependencyCheckerFactory dependencyCheckerFactory =
        new DefaultBOMDependencyCheckerFactory();

      // The cast holds because the factory's Reminder overload always returns a
      // ReminderDependencyChecker.
      ReminderDependencyChecker reminderDependencyChecker =
        (ReminderDependencyChecker)dependencyCheckerFactory
          .getDependencyChecker(reminder);

      dependencyList.addAll(reminderDependencyChecker.getDependencies(reminder));
    }

    return dependencyList;
  }

}
