package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.internal.workflow.intf.EventWait;
import norvora.util.internal.workflow.struct.EventWaitDtls;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the events that an {@link norvora.util.internal.workflow.metadata.impl.EventWaitActivity} instance waits for.
 *
 *
 */
@XmlType(propOrder = { "waitOnAllEvents", "events", "eventOutputMappings", "eventWaitDeadlineData", "reminders"  })
public class EventWaitData {

  // Bound from the wait-on-all-events attribute; when not present in the XML it defaults to false.
  private boolean waitOnAllEvents;

  private List<Event> events;

  private EventOutputMappings eventOutputMappings;

  private Deadline eventWaitDeadlineData;

  private List<Reminder> reminders;

  /**
   * Create the event wait records, if one event is to be waited on then one
   * record is created. If a single action list is specified representing
   * multiple events, then one event wait record is created for each event on
   * the list.
   *
   * @param processInstanceID
   *          id of process
   * @param activityInstanceID
   *          activity instance id of waiting activity
   * @param iterationID
   *          iteration id of activity being started
   * @param processID
   *          process identifier
   * @param processVersion
   *          process version
   * @param activity
   *          the event wait activity calling this method
   * @throws AppException
   *           any problems
   * @throws InformationalException
   *           information problems
   */
  public void createEventWaits(long processInstanceID, long activityInstanceID,
    long iterationID, long processID, int processVersion, Activity activity)
    throws AppException, InformationalException {

    ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

    // The event list is used without a null check, so a document with no events element makes this
    // fail instead of creating zero records.
    List<Event> events = getEvents();

    int numberOfEvents = events.size();

    for (int i = 0; i < numberOfEvents; i++) {

      Event currentEvent = events.get(i);

      // support for referencing action list events
      // if there is an action list, then here we create N event wait records

      String multipleOccurringActionListWDOName = null;

      MultipleOccurringEvent multipleOccurringEvent = currentEvent
        .getMultipleOccurringEvent();

      if (multipleOccurringEvent != null) {
        multipleOccurringActionListWDOName = multipleOccurringEvent
          .getListWDOName();
      }

      // we have an action list to 'wait' on
      if (!StringUtil.isNullOrEmpty(multipleOccurringActionListWDOName)) {

        // The named WDO must load as a list instance; one event-wait record is created per entry,
        // so an empty list creates no records for this event.
        WorkflowDataObjectInstanceList listWDOInstance = (WorkflowDataObjectInstanceList) loader
          .loadWDOInstanceData(multipleOccurringActionListWDOName,
            processInstanceID, activityInstanceID, iterationID,
            activity.getProcess().getIdentifier(),
            activity.getProcess().getVersion(), activity.getIdentifier());

        Iterator<WorkflowDataObjectInstance> listWDOInstanceIterator = listWDOInstance
          .getIterator();

        while (listWDOInstanceIterator.hasNext()) {
          WorkflowDataObjectInstance oneWDOInstanceFromList = listWDOInstanceIterator
            .next();
          EventWaitData.createOneEventWait(currentEvent, activityInstanceID,
            oneWDOInstanceFromList);
        }

      } else {

        // no action list definition created in the activity - just create one
        // event wait record

        String eventDataWDOName = currentEvent.getEventData().getWDOName();

        // Without an action list, the event's own data WDO gives exactly one event-wait record.
        WorkflowDataObjectInstance singleWDOInstance =
          (WorkflowDataObjectInstance) loader.loadWDOInstanceData(
            eventDataWDOName, processInstanceID, activityInstanceID,
            iterationID, processID, processVersion, activity.getIdentifier());

        EventWaitData.createOneEventWait(currentEvent, activityInstanceID,
          singleWDOInstance);

      }

    }

  }

  /**
   *
   * @return waitOnAllEvents
   */
  @XmlAttribute(name = "wait-on-all-events")
  public boolean getWaitOnAllEvents() {
    return waitOnAllEvents;
  }

  /**
   * @return events
   */
  @XmlElementWrapper(name = "events")
  @XmlElement(name = "event")
  public List<Event> getEvents() {
    return events;
  }

  /**
   * Returns the reminders configured.
   * @return List of reminders
   */
  @XmlElementWrapper(name = "reminders")
  @XmlElement(name="reminder")
  public List<Reminder> getReminders() {
    return reminders;
  }

  /**
   * Returns the <code>Reminder</code> having the given identifier. If no matching
   * reminder is found this method returns null.
   * @param reminderID
   * @return Reminder
   */
  public Reminder getReminderByID(int reminderID) {

    // Scans the whole list and keeps the last match, so when identifiers repeat the final one
    // wins.
    int size = reminders.size();
    Reminder reminder = null;
    for (int i = 0; i < size; i++) {
      int identifier = reminders.get(i).getIdentifier();
      if (identifier == reminderID) {
        reminder = reminders.get(i);
      }
    }
    return reminder;
  }

  /**
   * Deletes the <code>Reminder</code> having the given identifier. If no matching
   * reminder is found then this method silently returns.
   * @param reminderID
   */
  public void deleteReminderByID(int reminderID) {
    // Removes only the first match and returns at once, which also avoids indexing past the list
    // after the removal shrinks it.
    int size = reminders.size();
    for (int i = 0; i < size; i++) {
      int identifier = reminders.get(i).getIdentifier();
      if (identifier == reminderID) {
        reminders.remove(i);
        return;
      }
    }
  }

  /**
   *
   * @return eventOutputMappings
   */
  @XmlElement(name = "event-output-mappings")
  public EventOutputMappings getEventOutputMappings() {
    return eventOutputMappings;
  }

  /**
   * Returns the deadline data configured for the event-wait activity.
   *
   * @return Deadline
   */
  @XmlElement(name = "deadline")
  public Deadline getEventWaitDeadlineData() {
    return eventWaitDeadlineData;
  }

  /**
   *
   * @param waitOnAllEvents
   */
  public void setWaitOnAllEvents(boolean waitOnAllEvents) {
    this.waitOnAllEvents = waitOnAllEvents;
  }

  /**
   *
   * @param events
   */
  public void setEvents(List<Event> events) {
    this.events = events;
  }

  /**
   *
   * @param eventOutputMappings
   */
  public void setEventOutputMappings(EventOutputMappings eventOutputMappings) {
    this.eventOutputMappings = eventOutputMappings;
  }

  /**
   * Sets the deadline to the given data object.
   *
   * @param deadlineData deadline data object
   */
  public void setEventWaitDeadlineData(Deadline deadlineData) {
    this.eventWaitDeadlineData = deadlineData;
  }

  /**
   * Sets the reminders configured for this event wait.
   * @param reminders List of reminders
   */
  public void setReminders(List<Reminder> reminders) {
    this.reminders = reminders;
  }

  /**
   * Create one event wait record from a single event definition and a single WDO instance
   *
   * @param currentEvent
   * @param activityInstanceID
   * @param wdoInstance
   * @throws AppException
   * @throws InformationalException
   */
  private static void createOneEventWait(Event currentEvent,
    long activityInstanceID, WorkflowDataObjectInstance wdoInstance)
    throws AppException, InformationalException {

    // create a new empty event wait instance
    EventWait eventWaitObj = EventWaitFactory.newInstance();

    EventWaitDtls eventWaitDtls = new EventWaitDtls();

    // get the event match data attribute value to populate the dtls with

    String eventDataWDOAttributeName = currentEvent.getEventData().getName();

    Object attributeValue = wdoInstance
      .getAttributeValue(eventDataWDOAttributeName);

    // the event match data WDO attribute must be a Long with a non-zero
    // value, from which we derive the match data to associate the event wait
    // record to. Firstly, see if we are able to work with the attribute

    if(!(attributeValue instanceof Long)){
      AppException ae = new AppException(
        WORKFLOW.RUN_ID_INVALID_WDO_MAPPING_TYPE_FOR_EVENT_WAIT_DATA);
      ae.arg(eventDataWDOAttributeName);
      ae.arg(wdoInstance.getName());
      throw new AppRuntimeException(ae);

    }

    Long eventMatchData = (Long) attributeValue;

    // Zero counts as missing data, so an unset Long attribute is rejected rather than matched
    // against events.
    if (eventMatchData == 0) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_MISSING_WDO_ATTRIBUTE_DATA);
      ae.arg(eventDataWDOAttributeName);
      ae.arg(wdoInstance.getName());
      throw new AppRuntimeException(ae);

    }

    // get a new primary key for the event-wait record
    eventWaitDtls.eventWaitID = eventWaitObj.getNewPrimaryKey();

    // set the activity instance ID
    eventWaitDtls.activityInstanceID = activityInstanceID;

    // obtain the event details
    eventWaitDtls.eventClass = currentEvent.getEventClass();
    eventWaitDtls.eventType = currentEvent.getEventType();

    // obtained from the event-wait event data mapping on the activity

    eventWaitDtls.eventMatchData = eventMatchData;

    // create the event-wait record
    eventWaitObj.insert(eventWaitDtls);

  }

}
