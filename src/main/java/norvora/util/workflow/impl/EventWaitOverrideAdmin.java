/*
 * Lets an administrator override an event wait on a workflow activity instance. It lists the
 * events an in-progress Manual or Event Wait activity is still waiting for, reports which override
 * inputs the activity's metadata demands, and raises a substitute event on the activity's behalf.
 * Each public method goes from the activity instance record to its process instance, then to the
 * process definition, and reads the EventWaitData carried by the activity metadata. The listing
 * and the override both number events through getUnmatchedEvents, so an eventIndex from the
 * listing stays meaningful only while the archive of matched events is unchanged. The override
 * checks its inputs and the raising user, hands the event to WorkflowEventHandler once per
 * match-data value, then writes an EWOVERRIDE audit entry.
 */
package norvora.util.workflow.impl;

import norvora.util.events.struct.EventKey;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.security.fact.UsersFactory;
import norvora.util.internal.security.intf.Users;
import norvora.util.internal.security.struct.UsersKey;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.fact.MatchedEvtArchiveFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.AuditAdmin;
import norvora.util.internal.workflow.impl.WorkflowEventHandler;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.EventWait;
import norvora.util.internal.workflow.intf.MatchedEvtArchive;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventOutputMappings;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.EventMatchDataDetails;
import norvora.util.internal.workflow.struct.EventMatchDataDetailsList;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtls;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtlsList;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.EventDetailsForActivityInstance;
import norvora.util.workflow.struct.EventDetailsForActivityInstanceList;
import norvora.util.workflow.struct.EventOutputMappingsDetails;
import norvora.util.workflow.struct.EventWaitOverrideDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facade for all Event Override related functions
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventWaitOverrideAdmin {

  /**
   * The constructor is private and every member is static, so the class is used only through its
   * static methods.
   */
  private EventWaitOverrideAdmin() {
  }

  /**
   * Returns a list of all Events associated with an Activity instance's
   * Event Wait structure
   * 
   * @param activityInstanceID
   * @return Events
   * 
   */
  public static EventDetailsForActivityInstanceList
      getEventWaitsForActivityInstance(long activityInstanceID)
          throws AppException, InformationalException {

    // This list starts empty, so when every event of the wait has already been matched the caller
    // gets an empty list, not null.
    EventDetailsForActivityInstanceList eventDetailsForActivityInstanceList =
        new EventDetailsForActivityInstanceList();

    EventWaitData eventWaitData = new EventWaitData();

    // This overwrites the instance created above. The helper throws an AppException when the
    // activity is neither Manual nor Event Wait or is not INPROGRESS, so listing fails for
    // instances that could not be overridden anyway.
    eventWaitData = getEventWaitDataForActivityInstance(activityInstanceID);

    // Position of event in Events list must correspond with indexes in
    // EventMatchData list, so the unmatched events are numbered in list order.
    List<Event> unmatchedEvents =
        getUnmatchedEvents(activityInstanceID, eventWaitData.getEvents());

    // i is the position in the unmatched list, not in the metadata list. With metadata events [A,
    // B, C] and one archived match for A, the list is [B, C], so B is reported with index 0 and C
    // with index 1.
    for (int i = 0; i < unmatchedEvents.size(); ++i) {

      Event event = unmatchedEvents.get(i);

      // Add list items that haven't already been matched
      EventDetailsForActivityInstance eventDetailsForActivityInstance =
          new EventDetailsForActivityInstance();

      eventDetailsForActivityInstance.eventClass = event.getEventClass();
      eventDetailsForActivityInstance.eventType = event.getEventType();

      // The match data is described as the getWDOName() value and the getName() value of the event
      // data, joined by a dot.
      eventDetailsForActivityInstance.eventMatchData =
          event.getEventData().getWDOName() + "."
              + event.getEventData().getName();
      // This index is the value overrideEventWaitForActivityInstance expects back in
      // EventWaitOverrideDetails.eventIndex.
      eventDetailsForActivityInstance.eventIndex = i;

      eventDetailsForActivityInstanceList.dtls
          .add(eventDetailsForActivityInstance);
    }

    return eventDetailsForActivityInstanceList;
  }

  /**
   * Examines the Activity's Metadata and returns whether it requires Event
   * Output Data. Pertains only to Activities of type Event Wait and Manual
   * that have an EventWaitData structure.
   * 
   * @param eventWaitData
   * @return true if Event Output Data is required
   * 
   */
  public static boolean activityInstanceRequiresEventOutputData(
      EventWaitData eventWaitData) throws AppException, InformationalException {

    // eventWaitData must not be null. Output data counts as required only when the output mappings
    // exist and define event output data; a missing mappings object or a missing output-data
    // mapping both answer false.
    EventOutputMappings eventOutputMappings =
        eventWaitData.getEventOutputMappings();

    if (eventOutputMappings == null) {
      return false;
    } else {
      if (eventOutputMappings.getEventOutputData() != null) {
        return true;
      } else {
        return false;
      }
    }

  }

  /**
   * Examines the Activity's Metadata and returns whether it requires a
   * Raised By User Name. Pertains only to Activities of type Event Wait and
   * Manual that have an EventWaitData structure.
   * 
   * @param eventWaitData
   * @return true if a Raised By User Name is required
   * 
   */
  public static boolean
      activityInstanceRequiresRaisedByUserName(EventWaitData eventWaitData)
          throws AppException, InformationalException {

    // This mirrors the output-data check but tests the raised-by mapping. The override uses the
    // result to reject a request that names no raising user when the metadata maps one.
    EventOutputMappings eventOutputMappings =
        eventWaitData.getEventOutputMappings();

    if (eventOutputMappings == null) {
      return false;
    } else {
      if (eventOutputMappings.getEventRaisedBy() != null) {
        return true;
      } else {
        return false;
      }
    }

  }

  /**
   * Returns the EventOutputData and the EventRaisedBy objects defined for
   * an Event Wait Activity / Manual Activity with Event Wait Data.
   * 
   * @param activityInstanceID
   * @return EventOutputMappingsDetails
   * 
   */
  public static EventOutputMappingsDetails retrieveEventOutputMappingsData(
      long activityInstanceID) throws AppException, InformationalException {

    // This uses getEventWaitDetailsForActivityInstance, which does not check activity type or
    // status. It turns missing activity or process instance records into AppExceptions, and it
    // throws when the activity has no event wait data, so eventWaitData is not null here.
    EventWaitData eventWaitData =
        getEventWaitDetailsForActivityInstance(activityInstanceID);

    EventOutputMappings eventOutputMappings =
        eventWaitData.getEventOutputMappings();

    EventOutputMappingsDetails eventOutputMappingsDetails =
        new EventOutputMappingsDetails();

    // A field whose mapping is absent keeps the default value of the new details object. Each
    // mapping that is present is rendered with its toString().
    if (eventOutputMappings != null) {
      if (eventOutputMappings.getEventOutputData() != null) {
        eventOutputMappingsDetails.eventOutputData =
            eventOutputMappings.getEventOutputData().toString();
      }
      if (eventOutputMappings.getEventRaisedBy() != null) {
        eventOutputMappingsDetails.raisedBy =
            eventOutputMappings.getEventRaisedBy().toString();
      }
    }

    return eventOutputMappingsDetails;

  }

  /**
   * Determines whether this Activity Instance is suitable for Override i.e
   * is it stalling on an Event Wait that can be Overridden
   * 
   * @param activityInstanceID
   * @return true or false
   * 
   */
  public static boolean isOverrideAvailableForActivityInstance(
      long activityInstanceID) throws AppException, InformationalException {

    // This reads the activity instance and then its process instance to find the activity
    // metadata. Missing records are not translated here, so any exception from these reads
    // propagates instead of producing false.
    ActivityInstance activityInstanceObj =
        ActivityInstanceFactory.newInstance();

    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    activityInstanceKey.activityInstanceID = activityInstanceID;

    ActivityInstanceDtls activityInstanceDtls =
        activityInstanceObj.read(activityInstanceKey);

    ProcessInstance processInstanceObj =
        ProcessInstanceFactory.newInstance();

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

    ProcessInstanceDtls processInstanceDtls =
        processInstanceObj.read(processInstanceKey);

    ProcessDefinition processDefinition =
        WorkflowModelLoader.getInstance().getProcessDefinition(
            processInstanceDtls.processID, processInstanceDtls.processVersion,
            true);

    Activity activity;

    activity = processDefinition.getActivity(activityInstanceDtls.activityID);

    // The checks run in order: activity type, then presence of event wait data, then status. The
    // method returns false at the first failure, so only an INPROGRESS Manual or Event Wait
    // activity that has event wait data yields true.
    if (!(activity instanceof ManualActivity)
      && !(activity instanceof EventWaitActivity)) {
      return false;
    }

    if (ActivityUtil.getEventWaitData(activity) == null) {
      return false;
    }

    // The status must equal "INPROGRESS" exactly, since equals is case-sensitive; any other status
    // code rules out the override.
    if (!activityInstanceDtls.status.equals("INPROGRESS")) {
      return false;
    }

    return true;

  }

  /**
   * Override an outstanding Event Wait for a given Activity Instance
   * 
   * @param eventWaitOverrideDetails
   * 
   */
  public static void overrideEventWaitForActivityInstance(
      EventWaitOverrideDetails eventWaitOverrideDetails)
          throws AppException, InformationalException {

    // The activity is resolved and checked first. This throws for a wrong activity type or a
    // status other than INPROGRESS before any field of the request is examined.
    EventWaitData eventWaitData =
        getEventWaitDataForActivityInstance(eventWaitOverrideDetails.activityInstanceID);

    // Check Override details supplied are not empty when Metadata defines
    // their existence
    if (eventWaitOverrideDetails.eventOutputData == 0
      && activityInstanceRequiresEventOutputData(eventWaitData)) {

      // An eventOutputData of 0 is treated as not supplied, and the request is rejected only when
      // the metadata maps event output data. When no mapping requires it, 0 passes through as the
      // event's secondary data.
      AppException e =
          new AppException(
              WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_NO_EVENT_OUTPUT_DATA_SUPPLIED);

      e.arg(eventWaitOverrideDetails.activityInstanceID);

      throw e;
    }

    // A null or empty raisedByUser is rejected only when the metadata maps a raised-by user.
    // Otherwise the program user is substituted a few steps below.
    if (StringUtil.isNullOrEmpty(eventWaitOverrideDetails.raisedByUser)
      && activityInstanceRequiresRaisedByUserName(eventWaitData)) {

      AppException e =
          new AppException(
              WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_NO_RAISED_BY_USERNAME_SUPPLIED);

      e.arg(eventWaitOverrideDetails.activityInstanceID);

      throw e;
    }

    // The fully qualified name is needed because the metadata Event class imported above has the
    // same simple name. This object is the runtime event passed to the workflow handler.
    norvora.util.events.struct.Event event =
        new norvora.util.events.struct.Event();

    EventKey eventKey = new EventKey();

    eventKey.eventClass = eventWaitOverrideDetails.eventClass;
    eventKey.eventType = eventWaitOverrideDetails.eventType;

    event.eventKey = eventKey;

    event.secondaryEventData = eventWaitOverrideDetails.eventOutputData;

    // The current program user is the fallback raiser, so an event without a raised-by mapping can
    // still be raised with no user supplied.
    if (StringUtil.isNullOrEmpty(eventWaitOverrideDetails.raisedByUser)) {
      event.raisedByUser = TransactionInfo.getProgramUser();
    } else {
      event.raisedByUser = eventWaitOverrideDetails.raisedByUser;
    }

    // Check raised by user is a valid user
    Users users = UsersFactory.newInstance();

    // The check also covers a substituted program user. Only a RecordNotFoundException becomes an
    // invalid-user AppException carrying the user name; any other failure from the read
    // propagates.
    UsersKey usersKey = new UsersKey();

    usersKey.userName = event.raisedByUser;

    try {
      users.read(usersKey);
    } catch (RecordNotFoundException rnfe) {

      AppException e =
          new AppException(WORKFLOW.ID_INVALID_RAISED_BY_USER_EVENT_DATA);

      e.arg(event.raisedByUser);

      throw e;
    }

    // eventIndex counts only events not yet matched, as returned by getEventWaitsForActivityInstance,
    // so it is mapped back to the full metadata event list. An index that is out of range throws.
    Event eventMetadata =
        getUnmatchedEvents(eventWaitOverrideDetails.activityInstanceID,
            eventWaitData.getEvents()).get(eventWaitOverrideDetails.eventIndex);

    // A single-occurrence event takes the one stored match-data row at eventIndex. A
    // multiple-occurring event collects every stored row whose class and type equal those in the
    // request.
    List<Long> eventMatchDataList = null;

    if (eventMetadata.getMultipleOccurringEvent() == null) {
      eventMatchDataList =
          getEventMatchDataForSpecifiedEvent(
              eventWaitOverrideDetails.activityInstanceID,
              eventWaitOverrideDetails.eventIndex);
    } else {
      eventMatchDataList =
          getEventMatchDataForMultipleOccurringEvent(eventWaitOverrideDetails);
    }

    // One handler instance serves every match-data value raised below.
    WorkflowEventHandler workflowEventHandler = new WorkflowEventHandler();

    // The same event object is reused, with only primaryEventData changed on each pass, so the
    // handler sees it once per value. An empty list raises nothing, yet the audit entry is still
    // written.
    for (long eventMatchData : eventMatchDataList) {

      event.primaryEventData = eventMatchData;

      workflowEventHandler.eventRaised(event,
          eventWaitOverrideDetails.activityInstanceID);
    }

    // Get ProcessInstanceID for use in the AuditTrail
    ActivityInstance activityInstance = ActivityInstanceFactory.newInstance();

    // The activity instance is read again because the helpers above return only EventWaitData, not
    // the process instance ID the audit trail needs.
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    activityInstanceKey.activityInstanceID =
        eventWaitOverrideDetails.activityInstanceID;

    // The audit entry carries the process instance ID and the program user, not raisedByUser, even
    // when a different raiser was named.
    ActivityInstanceDtls activityInstanceDtls =
        activityInstance.read(activityInstanceKey);

    // Write an AuditTrail entry
    AuditAdmin.writeAuditTrail("EWOVERRIDE",
        activityInstanceDtls.processInstanceID,
        TransactionInfo.getProgramUser());

  }

  // Helper methods for this class

  /**
   * Returns the events of an event wait that no archived match has consumed yet, in list
   * order; their positions are the event indexes that the listing reports.
   */
  private static List<Event> getUnmatchedEvents(long activityInstanceID,
      List<Event> eventList) throws AppException, InformationalException {

    // The result keeps metadata order and holds the same Event objects found in eventList, not new
    // ones.
    List<Event> unmatchedEvents = new ArrayList<Event>();

    MatchedEvtArchive matchedEvtArchiveObj =
        MatchedEvtArchiveFactory.newInstance();

    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    activityInstanceKey.activityInstanceID = activityInstanceID;

    MatchedEvtArchiveDtlsList matchedEvtArchiveDtlsList =
        matchedEvtArchiveObj
            .getMatchedEventsForActivityInstance(activityInstanceKey);

    // Each key is a fresh Event carrying only class and type, so lookups depend on Event's equals
    // and hashCode agreeing on those fields. The value is the number of archived matches still to
    // be consumed.
    Map<Event, Integer> matchedEventsMap = new HashMap<Event, Integer>();

    for (MatchedEvtArchiveDtls matchedEvtArchiveDtls : matchedEvtArchiveDtlsList.dtls
        .items()) {

      Event matchedEvent = new Event();

      matchedEvent.setEventClass(matchedEvtArchiveDtls.eventClass);
      matchedEvent.setEventType(matchedEvtArchiveDtls.eventType);

      // Each archive row adds one to the count for its pair; for example, two archived matches of
      // the same class and type store 2.
      Integer count = matchedEventsMap.get(matchedEvent);
      matchedEventsMap.put(matchedEvent, count == null ? 1
        : count + 1);
    }

    int eventListSize = eventList.size();
    // Position of event in Events list must correspond with indexes in
    // EventMatchData list, therefore use regular for loop
    for (int i = 0; i < eventListSize; ++i) {

      Event event = eventList.get(i);
      Event matchedEvent;
      Integer count;

      // The key is built from class and type only, so metadata events that share that pair but
      // differ in other settings are treated as interchangeable.
      matchedEvent = new Event();

      matchedEvent.setEventClass(event.getEventClass());
      matchedEvent.setEventType(event.getEventType());

      // Remove all matched events from list of potential events for
      // Override (just 1 occurrence per match at this stage)
      if (matchedEventsMap.containsKey(matchedEvent)
        && (count = matchedEventsMap.get(matchedEvent)) > 0) {
        // Need to skip i positions to match index of EventMatchData list
        // (eventIndex)
        matchedEventsMap.put(matchedEvent, count - 1);

      } else {
        // This branch runs when the pair has no archived match or its count is already used up.
        // For example, metadata [A, A, B] with one archived A returns [second A, B]: the first A
        // consumes the count, which drops to 0.
        unmatchedEvents.add(event);
      }
    }

    return unmatchedEvents;
  }

  /**
   * Resolves event wait data without checking activity type or status. A missing activity or
   * process instance becomes an AppException that wraps the RecordNotFoundException and names the
   * missing ID. An activity without event wait data also throws, so the result is never null.
   */
  private static EventWaitData
      getEventWaitDetailsForActivityInstance(long activityInstanceID)
          throws AppException, InformationalException {

    ProcessInstance processInstanceObj =
        ProcessInstanceFactory.newInstance();

    ActivityInstance activityInstanceObj =
        ActivityInstanceFactory.newInstance();

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    // This instance is either replaced by the read or the method throws, so the object created
    // here never reaches the later steps.
    ActivityInstanceDtls activityInstanceDtls =
        new ActivityInstanceDtls();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    activityInstanceKey.activityInstanceID = activityInstanceID;

    try {
      activityInstanceDtls = activityInstanceObj.read(activityInstanceKey);

    } catch (RecordNotFoundException rnfe) {

      AppException e =
          new AppException(
              WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_ACTIVITY_INSTANCE_NOT_FOUND,
              rnfe);

      e.arg(activityInstanceKey.activityInstanceID);

      throw e;

    }

    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

    ProcessInstanceDtls processInstanceDtls = null;

    try {

      processInstanceDtls = processInstanceObj.read(processInstanceKey);

    } catch (RecordNotFoundException rnfe) {
      AppException e =
          new AppException(
              WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_PROCESS_INSTANCE_NOT_FOUND,
              rnfe);

      e.arg(processInstanceKey.processInstanceID);

      throw e;
    }

    ProcessDefinition processDefinition =
        WorkflowModelLoader.getInstance().getProcessDefinition(
            processInstanceDtls.processID, processInstanceDtls.processVersion);

    Activity activity = null;

    activity = processDefinition.getActivity(activityInstanceDtls.activityID);

    // A null result from ActivityUtil is reported as missing event wait data, with the activity
    // instance ID as the message argument.
    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);

    if (eventWaitData == null) {

      AppException e =
          new AppException(WORKFLOW.ID_NO_EVENT_WAIT_DATA_FOR_ACTIVITY_INSTANCE);

      e.arg(activityInstanceID);

      throw e;
    }

    return eventWaitData;
  }

  /**
   * This serves the listing and the override. Missing records are not translated; the method
   * throws when the activity is neither Manual nor Event Wait, and then when its status is not
   * INPROGRESS, checking type before status.
   */
  private static EventWaitData
      getEventWaitDataForActivityInstance(long activityInstanceID)
          throws AppException, InformationalException {

    ActivityInstance activityInstanceObj =
        ActivityInstanceFactory.newInstance();

    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    activityInstanceKey.activityInstanceID = activityInstanceID;

    ActivityInstanceDtls activityInstanceDtls =
        activityInstanceObj.read(activityInstanceKey);

    // One of the two branches below replaces this value, since the type check above guarantees the
    // activity is a Manual or an Event Wait activity.
    EventWaitData eventWaitData = new EventWaitData();

    ProcessInstance processInstanceObj =
        ProcessInstanceFactory.newInstance();

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

    ProcessInstanceDtls processInstanceDtls =
        processInstanceObj.read(processInstanceKey);

    ProcessDefinition processDefinition =
        WorkflowModelLoader.getInstance().getProcessDefinition(
            processInstanceDtls.processID, processInstanceDtls.processVersion,
            true);

    Activity activity;

    activity = processDefinition.getActivity(activityInstanceDtls.activityID);

    if (!(activity instanceof ManualActivity)
      && !(activity instanceof EventWaitActivity)) {
      throw new AppException(
              WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_ACTIVITY_TYPE_NOT_MANUAL_OR_EVENT_WAIT);
    }

    if (!activityInstanceDtls.status.equals("INPROGRESS")) {
      throw new AppException(
              WORKFLOW.ID_CANNOT_OVERRIDE_EVENT_ACTIVITY_STATUS_NOT_IN_PROGRESS);
    }

    if (activity instanceof ManualActivity) {
      ManualActivity manualActivity = (ManualActivity) activity;

      eventWaitData = manualActivity.getEventWaitData();
    }

    if (activity instanceof EventWaitActivity) {
      EventWaitActivity eventWaitActivity = (EventWaitActivity) activity;

      eventWaitData = eventWaitActivity.getEventWaitData();
    }

    return eventWaitData;

  }

  /**
   * Reads every stored match-data row for the activity instance and returns a one-element list
   * holding the row at eventIndex. The index is applied directly to the order in which the read
   * returns the rows.
   */
  private static
      List<Long>
      getEventMatchDataForSpecifiedEvent(long activityInstanceID,
          int eventIndex)
              throws AppException, InformationalException {

    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    EventMatchDataDetailsList eventMatchDataDetailsList =
        new EventMatchDataDetailsList();

    EventWait eventWaitObj = EventWaitFactory.newInstance();

    activityInstanceKey.activityInstanceID = activityInstanceID;

    eventMatchDataDetailsList =
        eventWaitObj.readEventMatchDataByActivityInstanceID(activityInstanceKey);

    EventMatchDataDetails eventMatchDataDetails =
        eventMatchDataDetailsList.dtls.get(eventIndex);

    List<Long> eventMatchDataList = new ArrayList<Long>();

    eventMatchDataList.add(eventMatchDataDetails.eventMatchData);

    return eventMatchDataList;
  }

  /**
   * Returns the match data of every stored row whose class and type equal the request's, in read
   * order; if no row matches, the list is empty.
   */
  private static
      List<Long>
      getEventMatchDataForMultipleOccurringEvent(
          EventWaitOverrideDetails eventWaitOverrideDetails)
              throws AppException, InformationalException {

    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    EventMatchDataDetailsList eventMatchDataDetailsList =
        new EventMatchDataDetailsList();

    EventWait eventWaitObj = EventWaitFactory.newInstance();

    activityInstanceKey.activityInstanceID =
        eventWaitOverrideDetails.activityInstanceID;

    eventMatchDataDetailsList =
        eventWaitObj.readEventMatchDataByActivityInstanceID(activityInstanceKey);

    List<Long> eventMatchDataList = new ArrayList<Long>();

    for (EventMatchDataDetails eventMatchDataDetails : eventMatchDataDetailsList.dtls
        .items()) {
      // equals is called on the request's eventClass and eventType, so both must be non-null. A
      // stored row with a null class or type simply does not match.
      if (eventWaitOverrideDetails.eventClass.equals(eventMatchDataDetails.eventClass)
        && eventWaitOverrideDetails.eventType.equals(eventMatchDataDetails.eventType)) {
        eventMatchDataList.add(eventMatchDataDetails.eventMatchData);
      }
    }
    return eventMatchDataList;
  }
}
