package norvora.util.internal.workflow.impl;

import norvora.util.events.impl.EventHandler;
import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.fact.MatchedEvtArchiveFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.intf.MatchedEvtArchive;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Deadline;
import norvora.util.internal.workflow.metadata.impl.DeadlineOutputMappings;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventOutputMappings;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceEventWaitIDDetails;
import norvora.util.internal.workflow.struct.ActivityInstanceEventWaitIDDetailsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.EventMatchKey;
import norvora.util.internal.workflow.struct.EventWaitCount;
import norvora.util.internal.workflow.struct.EventWaitKey;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.fact.WorkflowDeadlineFactory;
import norvora.util.workflow.intf.WorkflowDeadline;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of an a event handler for the events framework for
 * workflow.
 * 
 */
public class WorkflowEventHandler implements EventHandler {

  /**
   * {@inheritDoc}
   */
  public void eventRaised(Event event) throws AppException,
    InformationalException {
   
    // create the objects we will need to use to read the event wait records
    norvora.util.internal.workflow.intf.EventWait eventWait = EventWaitFactory.newInstance();

    // Waits are matched on event class, event type and the primary event data together, so an
    // event that differs in any of the three finds no wait.
    EventMatchKey eventMatchKey = new EventMatchKey();
    eventMatchKey.eventClass = event.eventKey.eventClass;
    eventMatchKey.eventType = event.eventKey.eventType;
    eventMatchKey.eventMatchData = event.primaryEventData;

    ActivityInstanceEventWaitIDDetailsList activityInstanceEventWaitIDDetailsList = 
      eventWait.readByEventMatchKey(eventMatchKey);
    // now we have a list containing all of the matches for this event.

    Iterator<ActivityInstanceEventWaitIDDetails> matchedEventWaitsIterator = 
      activityInstanceEventWaitIDDetailsList.dtls.iterator();
    // Every matching wait is handled in turn. An empty list does nothing and raises no error, and
    // a failure on one wait stops the waits after it.
    while (matchedEventWaitsIterator.hasNext()) {
      ActivityInstanceEventWaitIDDetails activityInstanceEventWaitIDDetails = 
        matchedEventWaitsIterator.next();
      handleMatchedEventWait(event, activityInstanceEventWaitIDDetails);
    }
  }// end of eventRaised

  /**
   * {@inheritDoc}
   */
  
  public void eventRaised(Event event, long activityInstanceID) throws AppException,
    InformationalException {

    // create the objects we will need to use to read the event wait records
    norvora.util.internal.workflow.intf.EventWait eventWait = EventWaitFactory.newInstance();
    // This overload delivers the event only to the wait of the given activity instance, even when
    // other waits match the same key.
    EventMatchKey eventMatchKey = new EventMatchKey();
    ActivityInstanceEventWaitIDDetails activityInstanceEventWaitIDDetails = 
      new ActivityInstanceEventWaitIDDetails();

    // call the read operation by MatchKey.
    eventMatchKey.eventClass = event.eventKey.eventClass;
    eventMatchKey.eventType = event.eventKey.eventType;
    eventMatchKey.eventMatchData = event.primaryEventData;

    ActivityInstanceEventWaitIDDetailsList activityInstanceEventWaitIDDetailsList = 
      eventWait.readByEventMatchKey(eventMatchKey);
    boolean foundActivityInstance = false;
    // now we have a list containing all of the matches for this event, loop over the
    // list until we either get a match, or exhaustively iterate it without finding a 
    // match.
    
    Iterator<ActivityInstanceEventWaitIDDetails> matchedEventWaitsIterator = 
      activityInstanceEventWaitIDDetailsList.dtls.iterator();
    // The break and the flag both stop the loop. The variable keeps the matched entry so it can be
    // handed on below.
    while (matchedEventWaitsIterator.hasNext() && !foundActivityInstance) {
      activityInstanceEventWaitIDDetails = matchedEventWaitsIterator.next();
      if (activityInstanceEventWaitIDDetails.activityInstanceID == activityInstanceID) {
        foundActivityInstance = true;
        break;
      }
    }
    // we must find a match for this event if we are to correctly process the interest event,
    // raise the appropriate exception
    if (!foundActivityInstance) {
      // The error names the activity instance and all three match fields, so a caller can see
      // which key found no wait for that instance.
      AppException e = new AppException(
        WORKFLOW.ID_CANNOT_FIND_EVENT_FOR_ACTIVITY_INSTANCE);
      e.arg(activityInstanceID);
      e.arg(event.eventKey.eventClass);
      e.arg(event.eventKey.eventType);
      e.arg(event.primaryEventData);
      throw e;
    } else {
      // Only the first wait found for this activity instance is handled, even if it has several
      // waits with the same key.
      handleMatchedEventWait(event, activityInstanceEventWaitIDDetails);
    }

  }// end of eventRaised

  /**
   * Handles the matched event wait by archiving it, driving the activity through 
   * its callComplete and potentially then completing the the process.
   *  
   * @param event The event received
   * @param activityInstanceEventWaitIDDetails Details of the event wait for which this event 
   *  matched
   *
   * @throws AppException - Any application exception 
   * @throws InformationalException - Any informational exceptions
   * 
   */
  private void handleMatchedEventWait(Event event,
      ActivityInstanceEventWaitIDDetails activityInstanceEventWaitIDDetails)
    throws AppException, InformationalException {

    // Create Instances of all the objects needed.
    norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = 
      ProcessInstanceFactory.newInstance();
    norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = 
      ActivityInstanceFactory.newInstance();
    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    ActivityInstanceDtls activityInstanceDtls = new ActivityInstanceDtls();

    // Initialize the time received
    DateTime timeRaised = TransactionInfo.getSystemDateTime();
    
    // Read from the ActivityInstance table to obtain details of the ActivityInstance 
    // for which this event is for
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    // A wait that points at a missing activity instance is reported as an application error rather
    // than a record-not-found error.
    activityInstanceKey.activityInstanceID = activityInstanceEventWaitIDDetails.activityInstanceID;

    try {
      activityInstanceDtls = activityInstanceObj.read(activityInstanceKey);
    } catch (RecordNotFoundException rnfe) {
      AppException e = new AppException(
          WORKFLOW.ID_EVENT_HANDLER_NO_ACTIVITY_MATCH, rnfe);
      e.arg(activityInstanceKey.activityInstanceID);
      throw e;
    }

    // Next read from the ProcessInstance table using the ProcessInstanceID to 
    // obtain details of the ProcessInstance to which this event relates.
    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;
    ProcessInstanceDtls processInstanceDtls = null;
    try {
      // The process instance supplies the process ID and version needed to load the model, and the
      // synchronous flag used when completing.
      processInstanceDtls = processInstanceObj.read(processInstanceKey);
    } catch (RecordNotFoundException rnfe) {
      AppException e = new AppException(
          WORKFLOW.ID_EVENT_HANDLER_NO_PROCESS_INSTANCE_FOUND, rnfe);
      e.arg(processInstanceKey.processInstanceID);
      throw e;
    }

    // Load the corresponding model
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
        .getProcessDefinition(processInstanceDtls.processID,
        processInstanceDtls.processVersion);

    Activity activity = processDefinition
        .getActivity(activityInstanceDtls.activityID);
    // A parallel activity is unwrapped so that its event-wait settings and activity type come from
    // the wrapped activity. The parallel wrapper is reloaded further down for completion.
    if (activity instanceof ParallelActivity) {
      ParallelActivity parallelActivity = (ParallelActivity) activity;
      activity = parallelActivity.getWrappedActivity();
    }

    // Only manual and event wait activities can wait on all events; every other type completes on
    // the first event.
    boolean waitOnAllEvents = shouldWaitOnAllEvents(activity);

    // if its true then get the number of events waiting for the activity instance
    if (waitOnAllEvents) {
      // The count includes the wait being handled now. A count of 3 means two more events must
      // still arrive.
      int numberOfEventsWaiting = getNumberOfEventWaitsForActivityInstance(activityInstanceEventWaitIDDetails.activityInstanceID);

      // if its greater than 1 then remove the event wait record, archive the 
      // event and return thus not driving the task as this is not the last 
      // event
      if (numberOfEventsWaiting > 1) {
        persistEventOutputMappingData(processInstanceDtls.processInstanceID,
            activity, event, timeRaised);
        
        ProcessInstanceWDODataUtil.persistCache();
        
        archiveMatchedEventDetails(activityInstanceEventWaitIDDetails, event);
        // Only this one wait is removed, so the count goes down by one and the final event finds a
        // count of 1.
        removeOneEventWaitRecordForActivityInstance(activityInstanceEventWaitIDDetails.eventWaitID);
        return;
      }
      // if its equal to 1 then we need to remove all event wait records for this 
      // activity instance, append the event to the archive table and drive the task
    }

    // check whether the activity defines deadline data (not for parallel activities)
    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
    // The deadline time goes into the context WDO only for non-parallel activities that define a
    // deadline. The parallel check still matters after unwrapping, since it is made on the wrapped
    // activity.
    if ((eventWaitData.getEventWaitDeadlineData() != null)
        && !ActivityUtil.isParallelActivity(activity)) {
      // check if a deadline exists for this activity, and if it does, update
      // the context wdo with the deadline time, persisting it to the process
      // instance attributes when we persist the context WDO

      WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory.newInstance();
      ActivityInstanceID activityInstanceIDKey = new ActivityInstanceID();
      activityInstanceIDKey.activityInstanceID = activityInstanceDtls.activityInstanceID;
      NotFoundIndicator indicator = new NotFoundIndicator();

      WorkflowDeadlineDtls deadlineDtls = workflowDeadlineObj.readDeadlineDetailsByActivityInstanceID(
        indicator, activityInstanceIDKey);
      // A missing deadline record is allowed, for example when no deadline was ever created. In
      // that case the context WDO is left unchanged.
      if (!indicator.isNotFound()) {

        WorkflowDataObjectInstance deadlineWDOInstance = DeadlineWDOBuilder.getDeadlineWDOInstance(
            processInstanceDtls.processInstanceID,
            activityInstanceDtls.activityInstanceID, false,
            deadlineDtls.deadlineTime);

        ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(
            deadlineWDOInstance, processInstanceDtls.processInstanceID,
            activityInstanceDtls.activityInstanceID, // activityInstanceID
            false); // WDO is context-level
      }

    }
    // check if the task is a manual activity, if so, close its task.
    if (activity instanceof ManualActivity) {
      ((ManualActivity) activity).closeTask(activityInstanceDtls.taskID);
    }
    // a decision activity also closes its task; an event wait activity removes its deadline.
    else if (activity instanceof DecisionActivity) {
      ((DecisionActivity) activity).closeTask(activityInstanceDtls.taskID);
    } else if (activity instanceof EventWaitActivity) {
      ((EventWaitActivity) activity).removeDeadline(activityInstanceDtls.activityInstanceID);
    }

    // Event output mappings and event WDO data are written before the activity is completed, so
    // the transition conditions evaluated on completion can read them.
    persistEventOutputMappingData(processInstanceDtls.processInstanceID,
        activity, event, timeRaised);

    persistEventWDOData(event, timeRaised, activity,
        processInstanceDtls.processInstanceID,
        activityInstanceDtls.activityInstanceID);

    // Check if a deadline existed and if so persist the deadline output mappings.

    // Retrieve the deadline output mappings from the event wait data of the activity.

    DeadlineOutputMappings outputMappings = null;
    // Only manual, decision and event wait activities carry deadline output mappings. Every other
    // type leaves them null and nothing is persisted.
    if (activity instanceof ManualActivity) {
      Deadline deadline = ((ManualActivity) activity).getEventWaitData()
          .getEventWaitDeadlineData();
      if (deadline != null) {
        outputMappings = deadline.getDeadlineOutputMappings();
      }
    }
    else if (activity instanceof DecisionActivity) {
      Deadline deadline = ((DecisionActivity) activity).getEventWaitData()
          .getEventWaitDeadlineData();
      if (deadline != null) {
        outputMappings = deadline.getDeadlineOutputMappings();
      }
      
    } else if (activity instanceof EventWaitActivity) {
      Deadline deadline = ((EventWaitActivity) activity).getEventWaitData()
          .getEventWaitDeadlineData();
      if (deadline != null) {
        outputMappings = deadline.getDeadlineOutputMappings();
      }
    }

    if (outputMappings != null) {

      // Deadline output mappings are written with the value "false", because the activity is
      // ending through an event and not through its deadline.
      DeadlineWDOBuilder.persistDeadlineOutputMappings(
          processInstanceDtls.processInstanceID, outputMappings, "false");
    }

    // Close off the activity associated with this event wait.
    activity = processDefinition.getActivity(activityInstanceDtls.activityID);
    // The activity is looked up again so that a parallel wrapper is completed as itself and not as
    // the activity it wraps. Synchronous mode completes the activity in this transaction,
    // otherwise a completion message is sent.
    if (processInstanceDtls.synchronousMode) {
      activity.callComplete(activityInstanceDtls.activityInstanceID,
          activityInstanceDtls.processInstanceID,
          activityInstanceDtls.iterationID, processInstanceDtls.synchronousMode);
    } else {
      activity.sendCompleteMessage(activityInstanceDtls.activityInstanceID,
          activityInstanceDtls.processInstanceID,
          activityInstanceDtls.iterationID);
    }

    // insert the matched event details into the archive table
    archiveMatchedEventDetails(activityInstanceEventWaitIDDetails, event);

    // Remove all of the event wait records for the activity instance.
    removeAllEventWaitRecordsForActivityInstance(activityInstanceEventWaitIDDetails.activityInstanceID);

  }

  /**
   * Adds all of the details of the matched event into the event archive table.
   * 
   * @param activityInstanceEventWaitIDDetails event wait details
   * @param event event details.
   * 
   * @throws AppException - Any application exception 
   * @throws InformationalException - Any informational exceptions
   * 
   */
  private void archiveMatchedEventDetails(
      ActivityInstanceEventWaitIDDetails activityInstanceEventWaitIDDetails,
      Event event) throws AppException, InformationalException {

    // Instances of objects required
    MatchedEvtArchive matchedEventArchiveObj = MatchedEvtArchiveFactory.newInstance();
    MatchedEvtArchiveDtls matchedEventArchiveDetails = new MatchedEvtArchiveDtls();

    // Details to insert
    matchedEventArchiveDetails.eventWaitID = activityInstanceEventWaitIDDetails.eventWaitID;
    matchedEventArchiveDetails.activityInstanceID = activityInstanceEventWaitIDDetails.activityInstanceID;
    matchedEventArchiveDetails.eventClass = event.eventKey.eventClass;
    matchedEventArchiveDetails.eventType = event.eventKey.eventType;
    matchedEventArchiveDetails.eventMatchData = event.primaryEventData;
    matchedEventArchiveDetails.eventOutputData = event.secondaryEventData;
    matchedEventArchiveDetails.eventRaisedBy = event.raisedByUser;
    // The archive time is the current time, while the output mappings use the transaction system
    // time, so the two values can differ.
    matchedEventArchiveDetails.archiveTime = DateTime.getCurrentDateTime();
    // insert the details
    matchedEventArchiveObj.insert(matchedEventArchiveDetails);

  }// end of archiveMatchedEventDetails

  /**
   * Removes the event wait record with the matching eventWaitID.
   * 
   * @param eventWaitID - eventWaitID value for the event wait record to be removed.
   * 
   * @throws AppException - Any application exception 
   * @throws InformationalException - Any informational exceptions
   * 
   */
  private void removeOneEventWaitRecordForActivityInstance(long eventWaitID) throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.EventWait eventWaitObj = EventWaitFactory.newInstance();
    EventWaitKey eventWaitKey = new EventWaitKey();

    // Set up the key.
    eventWaitKey.eventWaitID = eventWaitID;
    
    // Call the remove process.
    eventWaitObj.remove(eventWaitKey);

  }

  /**
   * Removes all event wait records for activity instance with the matching ID, so that
   * once the task has been completed by a matched event no other event wait records
   * remain for it.
   * 
   * @param activityInstanceID The activityInstanceID value of the activity instance for which
   * all event wait records should be removed.
   * @throws AppException 
   * @throws InformationalException 
   * 
   */
  private void removeAllEventWaitRecordsForActivityInstance(long activityInstanceID) throws AppException, InformationalException  {

    norvora.util.internal.workflow.intf.EventWait eventWaitObj = EventWaitFactory.newInstance();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    
    // Set up the key.
    activityInstanceKey.activityInstanceID = activityInstanceID;

    // Call the remove process.
    try {
      // Finding no records is treated as success, because the waits may already be gone.
      eventWaitObj.removeByActivityInstanceID(activityInstanceKey);
    } catch (RecordNotFoundException e) {
      // do nothing, there may be no remaining event wait records to remove
      // for this activity instance.
    }
  }

  /**
   * If the current activity defines mappings for event output data, it is
   * populated into the persistence store. This method does not persist the data,
   * just populates the cache
   * 
   * This method is called when the corresponding activity was configured
   * in the model for persisting the output data of an event.
   * 
   * @param processInstanceID
   *          The process instance the event belongs to.
   * @param activity
   *          The current activity
   * @param event
   *          The CDEJ event which was waited upon
   * @param timeRaised
   *          The time when the event was raised
   * @throws AppException
   *           Generic application exception
   * @throws InformationalException
   */
  private void persistEventOutputMappingData(long processInstanceID,
      Activity activity, Event event, DateTime timeRaised)
    throws AppException, InformationalException {

    // if its not an activity for which we persist the output event data, then we
    // don't need to process it
    if (activity instanceof DecisionActivity) {
      // Decision activities never have event output mappings written, even though they carry event
      // wait data.
      return;
    }

    EventWaitData eventWaitData = null;
    if (activity instanceof ManualActivity) {
      ManualActivity manualActivity = (ManualActivity) activity;
      eventWaitData = manualActivity.getEventWaitData();
    } else if (activity instanceof EventWaitActivity) {
      eventWaitData = ((EventWaitActivity) activity).getEventWaitData();
    }

    if (eventWaitData == null) {
      return;
    }

    EventOutputMappings eventOutputMappings = eventWaitData.getEventOutputMappings();

    if (eventOutputMappings == null) {
      return;
    }

    // now check each of the Qualified WDO attributes, if it is not null,
    // then we update that WDO attribute.
    QualifiedWDOAttributeName eventTypeOutputMappingWDO = eventOutputMappings.getEventType();
    if (eventTypeOutputMappingWDO != null) {
      // The stored event type takes the form "class.type", for example class X and type Y give
      // "X.Y".
      String eventTypeToPersist = event.eventKey.eventClass + "."
          + event.eventKey.eventType;

      ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(processInstanceID,
          eventTypeOutputMappingWDO.getWDOName(),
          eventTypeOutputMappingWDO.getName(), eventTypeToPersist);
    }

    QualifiedWDOAttributeName eventOutputMappingWDO = eventOutputMappings.getEventOutputData();
    if (eventOutputMappingWDO != null) {
      ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(processInstanceID,
          eventOutputMappingWDO.getWDOName(),
          eventOutputMappingWDO.getName(), String.valueOf(event.secondaryEventData));
    }

    QualifiedWDOAttributeName raisedByOutputMappingWDO = eventOutputMappings.getEventRaisedBy();
    if (raisedByOutputMappingWDO != null) {
      ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(processInstanceID,
          raisedByOutputMappingWDO.getWDOName(),
          raisedByOutputMappingWDO.getName(), event.raisedByUser);
    }

    QualifiedWDOAttributeName timeRaisedOutputMappingWDO = eventOutputMappings.getEventTimeRaised();
    if (timeRaisedOutputMappingWDO != null) {

      ProcessInstanceWDODataUtil.updateWDOInstanceAttribute(processInstanceID,
          timeRaisedOutputMappingWDO.getWDOName(),
          timeRaisedOutputMappingWDO.getName(),
          WDOUtil.getObjectValueAsString(timeRaised));
    }
  }

  /**
   * If event attributes are required in the transition conditions, this method updates
   * the context WDO with the event attributes and the effect is, the context WDO will
   * be persisted at the end of the session.
   * 
   * @param event
   * <br>
   *          The event which was handled
   * @param timeRaised
   *          Time when the event was raised.
   * @param activity
   *          The current activity for which this event was waited upon.
   * @throws AppException
   *           Generic application exception
   * @throws InformationalException
   * 
   */
  private void persistEventWDOData(Event event, DateTime timeRaised,
      Activity activity, long processInstanceId, long activityInstanceID)
    throws AppException, InformationalException {

    // Decision activities are not processed here.
    if (activity instanceof DecisionActivity) {
      return;
    }

    /*
     * Get the Event WDO attributes present in transition
     * conditions.If there are none, exit with no further processing
     */
    List<WDOAttributeDefinition> eventWDOAttributes = getEventWDOAttributesFromTransitions(activity);
    // Without event attributes in the outgoing transition conditions, no event WDO is built at
    // all.
    if (eventWDOAttributes.isEmpty()) {
      return;
    }

    // At this point we have valid data, so build the WDO instance
    // from the WDO metadata and persist it as context WDO

    WorkflowDataObjectInstance eventWDOInstance = EventWDOBuilder.getEventWDOInstanceForSpecifiedAttributes(
        eventWDOAttributes, event, timeRaised);
    // The final true flag marks this update as activity-level, while the deadline update above
    // passes false for context-level.
    ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(eventWDOInstance,
        processInstanceId, activityInstanceID, true);
  }

  /**
   * 
   * This method returns a list of WDO attribute definition metadata of
   * the event attributes found in outgoing flow (transition) conditions from
   * the specified activity. If no event attributes are found in the transitions
   * an empty list is returned.
   * 
   * @param activity
   *          The current activity.
   * @return List of WDO Attributes used in conditions on outgoing transitions
   */
  private List<WDOAttributeDefinition> getEventWDOAttributesFromTransitions(
      Activity activity) {

    // Duplicates are not removed. An attribute referenced in several expressions is added once for
    // each reference.
    List<WDOAttributeDefinition> eventWDOAttributes = new ArrayList<WDOAttributeDefinition>();

    /*
     * Get the outgoing transitions from the activity. For each transition get
     * the transition condition & for each expression in the condition, check if
     * event attribute is referenced. If yes add that metadata to the list
     */
    Iterator<Transition> transitions = activity.getProcess().getOrderedFromTransitions(
        activity.getIdentifier()).iterator();

    while (transitions.hasNext()) {
      Transition transition = transitions.next();
      // Transitions without a condition contribute no attributes.
      if (transition.getTransitionCondition() != null) {
        Iterator<RuleExpression> expressions = transition.getTransitionCondition().getExpressions().iterator();

        while (expressions.hasNext()) {
          RuleExpression ruleExpression = expressions.next();
          //If data item is present, is it an event attribute?
          if (ruleExpression.getDataItemLhs() != null
              && WDOUtil.isEventWDO(ruleExpression.getDataItemLhs())) {
            String eventWDOAttributeName = WDOUtil.getEventAttributeName(ruleExpression.getDataItemLhs());
            WDOAttributeDefinition eventAttributeMetadata = EventWDOBuilder.getMetadataForOneEventAttribute(eventWDOAttributeName);
            eventWDOAttributes.add(eventAttributeMetadata);
          }
          // Similarly even RHS is an event WDO?
          if (WDOUtil.isEventWDO(ruleExpression.getDataItemRhs())) {
            String eventWDOAttributeName = WDOUtil.getEventAttributeName(ruleExpression.getDataItemRhs());
            WDOAttributeDefinition eventAttributeMetadata = EventWDOBuilder.getMetadataForOneEventAttribute(eventWDOAttributeName);
            eventWDOAttributes.add(eventAttributeMetadata);
          }
        }

      }
    }// end while loop over transitions
    return eventWDOAttributes;
  }

  /**
   * Evaluate if the task is waiting on all of the events.
   * 
   * @param activity The activity for which we are retrieving this information.
   * @return Indication that it should wait on all events (true) or not (false).
   */
  private static boolean shouldWaitOnAllEvents(Activity activity) {
    EventWaitData eventWaitData = null;
    boolean waitOnAllEvents = false;

    // First we determine if it is waiting on all events (Decision Activities do not have this option so considered
    // false)
    // 1. For a manual activity pull this out of the manual activity class, if there is no event wait 
    //    data then it does not have this option. Set to false.
    // 2. For an event wait activity get the information from the Wait On All Events property, if there
    //    is no property then again it does not have this option, set to false.
    // 3. In all other cases it is false. (This includes DecisionActivities and ParallelActivities)
    if (activity instanceof ManualActivity) {
      eventWaitData = ((ManualActivity) activity).getEventWaitData();
      if (eventWaitData != null) {
        waitOnAllEvents = eventWaitData.getWaitOnAllEvents();
      }
    } else if (activity instanceof EventWaitActivity) {
      eventWaitData = ((EventWaitActivity) activity).getEventWaitData();
      if (eventWaitData != null) {
        waitOnAllEvents = eventWaitData.getWaitOnAllEvents();
      }
    } 
    return waitOnAllEvents;
  }

  /**
   * Get the number of records in the event wait table for a specific activityInstanceID
   * 
   * @param activityInstanceID ID for the activity instance to count event waits for.
   * 
   * @return number of waiting event waits for this task
   * @throws AppException - Any application exception 
   * @throws InformationalException - Any informational exceptions
   * 
   */
  private int getNumberOfEventWaitsForActivityInstance(long activityInstanceID) throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.EventWait eventWaitObj = EventWaitFactory.newInstance();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    EventWaitCount eventWaitCount = new EventWaitCount();
    activityInstanceKey.activityInstanceID = activityInstanceID;

    eventWaitCount = eventWaitObj.countEventWaitsByActivityInstanceID(activityInstanceKey);

    // Callers rely on this count still including the wait currently being handled.
    return eventWaitCount.numberOfRecords;
  }

}// end of WorkflowEventHandler
