/*
 * Defines an XML-bound workflow activity that holds a process until one or more events arrive.
 * start passes the activity's identifier and the status "STARTING" to the base class's
 * setupActivityInstance and returns its result. execute checks with the base class whether
 * event-wait records may be created; only then does it create them through its EventWaitData and
 * set up deadline and reminder details. complete hands control back to the owning process and then
 * removes this activity's WDO data. The audit and context methods report which WDO attributes and
 * event values are recorded around execution.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.fact.WorkflowDeadlineFactory;
import norvora.util.workflow.intf.WorkflowDeadline;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;
import norvora.util.workflow.struct.WorkflowDeadlineKey;

import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Event-wait representation for an activity in a workflow document.
 *
 */
@XmlRootElement(name = "event-wait-activity")
@XmlType(propOrder = "eventWaitData")
public class EventWaitActivity extends BaseActivity {

  /**
   * Event-wait configuration bound from the event-wait element; getPostExecuteAuditData calls a
   * method on it directly, so it must be set before that call.
   */
  private EventWaitData eventWaitData;

  /**
   * {@inheritDoc}
   */
  @Override
  public long start(long processInstanceID, long iterationID)
    throws AppException, InformationalException {

    return setupActivityInstance(processInstanceID,
      getIdentifier(), iterationID, "STARTING");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    // This is the same check waitForEvent makes; when it fails, no event-wait, deadline or
    // reminder records are created.
    if (!super.canEventWaitRecordsBeCreated(processInstanceID,
      activityInstanceID, iterationID, getEventWaitData())) {
      return;
    }
    // Create the EventWait records
    getEventWaitData().createEventWaits(processInstanceID, activityInstanceID,
      iterationID, getProcess().getIdentifier(), getProcess().getVersion(),
      this);

    // Setup the deadline details as we start waiting for our event/events
    super.setUpDeadlineDetails(processInstanceID, activityInstanceID,
      getEventWaitData(), 0, iterationID, DateTime.getCurrentDateTime(),
      "WDT2");

    // Setup scheduled reminder activity details
    super.setUpReminderDetails(processInstanceID, activityInstanceID,
      iterationID, getEventWaitData());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void complete(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    // WDO cleanup runs only after continueProcess returns; if it throws, this activity's data is
    // left in place.
    getProcess().continueProcess(this, processInstanceID, activityInstanceID,
      iterationID, v3CompatibilityMode);

    // remove any WDO instances belonging to this activity from both the
    // database and from the process instance data
    removeAllDataForOneWDO(processInstanceID, activityInstanceID);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeDirectly() {
    // Returning false tells callers that this activity is not run straight through, matching its
    // role of waiting for events.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean waitForEvent(long processInstanceID, long activityInstanceID,
    long iterationID) {
    // Waiting is required exactly when the base class would allow event-wait records for this
    // activity instance, the condition execute uses before creating them.
    if (super.canEventWaitRecordsBeCreated(processInstanceID,
      activityInstanceID, iterationID, getEventWaitData())) {
      // event wait required
      return true;
    }
    // event wait not required
    return false;
  }

  /**
   *
   * @return eventWaitData
   */
  @XmlElement(name = "event-wait")
  public EventWaitData getEventWaitData() {
    return eventWaitData;
  }

  /**
   *
   * @param eventData
   */
  public void setEventWaitData(EventWaitData eventData) {
    this.eventWaitData = eventData;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * norvora.util.internal.workflow.metadata.impl.BaseActivity#getPreExecuteAuditData
   * ()
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
    long processInstanceID, long activityInstanceID, long iterationID)
    throws AppException {
    // A TreeSet keeps the names sorted and drops duplicates, as the SortedSet return type
    // requires.
    SortedSet<QualifiedWDOAttributeName> resultSet = new TreeSet<>();

    // resultSet is handed to the helper to be filled and then returned, so the result is never
    // null even when nothing is added.
    getEventWaitDataWDOAttributesForAudit(resultSet, eventWaitData);

    return resultSet;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * norvora.util.internal.workflow.metadata.impl.BaseActivity#getPostExecuteAuditData
   * ()
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
    long processInstanceID, long activityInstanceID, long iterationID)
    throws AppException {
    // Collect the mapped event output attributes, but only when the event
    // output data is mapped
    SortedSet<QualifiedWDOAttributeName> wdoSet = new TreeSet<>();

    // Nothing is collected unless the mappings exist and event output data is mapped; for example,
    // mappings with only an event type set give an empty set.
    EventOutputMappings outputMappings = eventWaitData.getEventOutputMappings();

    if (outputMappings != null) {
      QualifiedWDOAttributeName outputData = outputMappings
        .getEventOutputData();

      if (outputData != null) {

        // The event type and raised-by names are included only alongside mapped output data, each
        // added only when it is non-null.
        QualifiedWDOAttributeName eventType = outputMappings.getEventType();

        if (eventType != null) {
          wdoSet.add(eventType);
        }

        QualifiedWDOAttributeName eventRaisedBy = outputMappings
          .getEventRaisedBy();

        if (eventRaisedBy != null) {
          wdoSet.add(eventRaisedBy);
        }

        QualifiedWDOAttributeName eventOutputData = outputMappings
          .getEventOutputData();
        if (eventOutputData != null) {
          wdoSet.add(eventOutputData);
        }
      }

    }

    // With all three names mapped the set holds three sorted entries; a name mapped twice appears
    // once.
    return wdoSet;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * norvora.util.internal.workflow.metadata.impl.BaseActivity#getBeforeContextWDOData
   * ()
   */
  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
    long activityInstanceID, long iterationID) throws AppException {

    // as yet the context WDO is not particularly interesting
    // we maintain it purely as a snapshot of a particular point in time's
    // mapping data. As such before the activity is executed the WDO has no
    // attributes set/mapped in

    return null;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * norvora.util.internal.workflow.metadata.impl.BaseActivity#getAfterContextWDOData
   * ()
   */
  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
    long activityInstanceID, long iterationID)
    throws AppException, InformationalException {

    // load the event context WDO data

    ProcessInstanceDataLoader processInstanceDataLoader = new ProcessInstanceDataLoader();

    // Loads the event context WDO for this activity instance, keyed by the owning process's
    // identifier and version and this activity's identifier.
    WorkflowDataObjectInstance workflowDataObjectInstance = processInstanceDataLoader
      .loadEventWDOInstanceData(processInstanceID, activityInstanceID,
        getProcess().getIdentifier(), getProcess().getVersion(),
        getIdentifier());

    // The snapshot receives only those of the four event attributes that have data, in a fixed
    // order: raised-by user name, event type, output data, time raised.
    WDOSnapshot wdoSnapshot = new WDOSnapshot();
    wdoSnapshot.setName("Context_Event");

    // These names must match the attribute names held in the loaded event WDO instance, because
    // hasAttributeData decides by name which attributes are copied.
    final String RAISED_BY_USER_NAME_ATTRIBUTE_NAME = "raisedByUserName";
    final String EVENT_TYPE_ATTRIBUTE_NAME = "fullyQualifiedEventType";

    final String EVENT_OUTPUT_DATA_ATTRIBUTE_NAME = "outputData";

    final String EVENT_TIME_RAISED_ATTRIBUTE_NAME = "timeRaised";

    // Each block copies one attribute's name and value into a new attribute snapshot; an attribute
    // without data is left out.
    if (workflowDataObjectInstance
      .hasAttributeData(RAISED_BY_USER_NAME_ATTRIBUTE_NAME)) {
      WDOAttributeSnapshot eventRaisedBy = new WDOAttributeSnapshot();
      eventRaisedBy.setName(RAISED_BY_USER_NAME_ATTRIBUTE_NAME);
      Object eventRaisedByValue = workflowDataObjectInstance
        .getAttributeValue(RAISED_BY_USER_NAME_ATTRIBUTE_NAME);

      eventRaisedBy.setValue(eventRaisedByValue);

      wdoSnapshot.getWDOSnapshotAttributes().add(eventRaisedBy);
    }

    if (workflowDataObjectInstance
      .hasAttributeData(EVENT_TYPE_ATTRIBUTE_NAME)) {

      WDOAttributeSnapshot eventType = new WDOAttributeSnapshot();
      eventType.setName(EVENT_TYPE_ATTRIBUTE_NAME);

      Object eventTypeValue = workflowDataObjectInstance
        .getAttributeValue(EVENT_TYPE_ATTRIBUTE_NAME);

      eventType.setValue(eventTypeValue);

      wdoSnapshot.getWDOSnapshotAttributes().add(eventType);
    }

    if (workflowDataObjectInstance
      .hasAttributeData(EVENT_OUTPUT_DATA_ATTRIBUTE_NAME)) {

      WDOAttributeSnapshot eventOutputData = new WDOAttributeSnapshot();
      eventOutputData.setName(EVENT_OUTPUT_DATA_ATTRIBUTE_NAME);

      Object eventOutputDataValue = workflowDataObjectInstance
        .getAttributeValue(EVENT_OUTPUT_DATA_ATTRIBUTE_NAME);

      eventOutputData.setValue(eventOutputDataValue);

      wdoSnapshot.getWDOSnapshotAttributes().add(eventOutputData);
    }

    if (workflowDataObjectInstance
      .hasAttributeData(EVENT_TIME_RAISED_ATTRIBUTE_NAME)) {

      WDOAttributeSnapshot eventTimeRaised = new WDOAttributeSnapshot();
      eventTimeRaised.setName(EVENT_TIME_RAISED_ATTRIBUTE_NAME);

      Object eventTimeRaisedValue = workflowDataObjectInstance
        .getAttributeValue(EVENT_TIME_RAISED_ATTRIBUTE_NAME);

      eventTimeRaised.setValue(eventTimeRaisedValue);

      wdoSnapshot.getWDOSnapshotAttributes().add(eventTimeRaised);
    }

    // If none of the four attributes has data, the snapshot comes back with only its name set.
    return wdoSnapshot;

  }

  /**
   * Removes the deadline associated with the given activity.
   *
   * @param activityInstanceID
   *          activityInstanceID
   *
   * @throws AppException
   *           if an invalid application exception occurs.
   * @throws InformationalException
   *           if a new informational message has been added to current thread.
   */
  public void removeDeadline(long activityInstanceID)
    throws AppException, InformationalException {
    // Looks up the deadline by activity instance ID and removes it by its deadline ID only when
    // one is found; otherwise nothing happens.
    WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory
      .newInstance();

    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    ActivityInstanceID key = new ActivityInstanceID();
    key.activityInstanceID = activityInstanceID;

    WorkflowDeadlineDtls workflowDeadlineDtls = workflowDeadlineObj
      .readDeadlineDetailsByActivityInstanceID(notFoundIndicator, key);

    // The not-found indicator, not the returned details, decides whether a record exists, so
    // workflowDeadlineDtls is read only after a successful lookup.
    if (!notFoundIndicator.isNotFound()) {

      WorkflowDeadlineKey workflowDeadlineKey = new WorkflowDeadlineKey();

      workflowDeadlineKey.deadlineID = workflowDeadlineDtls.deadlineID;
      workflowDeadlineObj.remove(workflowDeadlineKey);
    }
  }

}
