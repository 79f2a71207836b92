package norvora.util.internal.workflow.metadata.impl;

import norvora.util.events.TASKLIFECYCLE;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.TaskAllocationUtil;
import norvora.util.internal.workflow.impl.TaskHistoryLogger;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.workflow.fact.BizObjAssociationFactory;
import norvora.util.workflow.intf.BizObjAssociation;
import norvora.util.workflow.struct.BizObjAssociationDtls;
import norvora.util.workflow.struct.TaskDtls;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Implementation class for Manual Activity.
 */
@XmlRootElement(name = "manual-activity")
@XmlType(propOrder = { "activityTask", "allocationStrategyData",
    "eventWaitData", "bizObjectAssociations" })
public class ManualActivity extends BaseActivity {

  /** The activity task. */
  private ActivityTask activityTask;

  /** Strategy for task allocation */
  private AllocationStrategy allocationStrategyData;

  /** Event Wait data */
  private EventWaitData eventWaitData;

  /** List of business object Associations */
  private List<BizObjectAssociation> bizObjectAssociations;

  /** Indicates if an activity is a parallel activity or not */
  private boolean isParallelActivity;
  
  /** 
   * If this is a Multiple instance of a manual activity then this stores a reference
   * to the Work Flow Data object that contains the list to iterate over
   */
  private String parallelActivityListWDOName;
  

  @Override
  public long start(long processInstanceID, long iterationID)
      throws AppException, InformationalException {
    // A fresh activity instance is made on every start, unlike the loop end activity, which reuses
    // one.
    return setupActivityInstance(processInstanceID,
        getIdentifier(), iterationID, "STARTING");
  }

  @Override
  public void execute(long activityInstanceID, long processInstanceID, long iterationID,
      boolean v3CompatibilityMode)
      throws AppException, InformationalException {
    
    // When no event wait records may be created, no task is set up, allocated or logged.
    if (!super.canEventWaitRecordsBeCreated(processInstanceID, activityInstanceID,
        iterationID, getEventWaitData())) {
      return;
    }
    // Do the initial set of required processing on task
    TaskDtls taskDtls = setupTask(activityInstanceID, iterationID, processInstanceID);

    // Create event wait entries
    getEventWaitData().createEventWaits(processInstanceID, activityInstanceID, iterationID,
        getProcess().getIdentifier(), getProcess().getVersion(), this);

    // Allocate the task
    TaskAllocationUtil.allocateTask(taskDtls, getAllocationStrategyData(),
        processInstanceID, activityInstanceID, iterationID, this, false);

    // Log this task progress
    TaskHistoryLogger.logTaskStart(taskDtls.taskID);

    // Set up any reminders
    super.setUpReminderDetails(processInstanceID, activityInstanceID,
        iterationID, getEventWaitData());
  }

  @Override
  public void complete(long activityInstanceID, long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException {

    // Manual Activity may have as an input, the
    // output from a Manual Activity. In this case, the
    // WDO would still be alive and in the datastore, and
    // we have to remove it.
    
    getProcess().continueProcess(this, processInstanceID,
        activityInstanceID, iterationID, v3CompatibilityMode);
    // Runs after the process continues, so following activities still see this WDO before it is
    // removed.
    removeAllDataForOneWDO(processInstanceID, activityInstanceID);

  }
  @Override
  public void closeTask(long taskID) throws AppException, InformationalException {

    super.closeTask(taskID);
  }

  @Override
  public boolean executeDirectly() {
    // Not executed inline; the activity waits for its event, as shown by waitForEvent.
    return false;
  }

  @Override
  public boolean waitForEvent(long processInstanceID, long activityInstanceID, long iterationID) {
    
    // Gives the same answer as the guard in execute, so waiting and task creation stay in step.
    if (super.canEventWaitRecordsBeCreated(processInstanceID, activityInstanceID,
        iterationID, getEventWaitData())) {
      return true;
    } else {
      return false;
    }
 
  }

  /**
   * Gets the activity task that is to be completed as part of executing this
   * activity.
   * 
   * @return activityTask The activity task.
   */
  @XmlElement(name = "task")
  public ActivityTask getActivityTask() {
    return this.activityTask;
  }

  /**
   * Gets the Strategy for task allocation.
   * 
   * @return The Strategy for task allocation.
   */
  @XmlElement(name = "allocation-strategy")
  public AllocationStrategy getAllocationStrategyData() {
    return this.allocationStrategyData;
  }

  /**
   * Gets the Event Wait data.
   * 
   * @return the Event Wait data.
   */
  @XmlElement(name = "event-wait")
  public EventWaitData getEventWaitData() {
    return eventWaitData;
  }

  /**
   * Gets the list of business object Associations
   * 
   * @return the list of business object Associations.
   */
  @XmlElementWrapper(name = "biz-object-associations")
  @XmlElement(name = "biz-object-association")
  public List<BizObjectAssociation> getBizObjectAssociations() {
    return bizObjectAssociations;
  }
  
  /**
   * Indicates if an activity is a parallel activity or not
   * 
   * @return The isParallelActivity
   */
  @XmlTransient
  public boolean getIsParallelActivity() {
    return isParallelActivity;
  }
  
  /**
   * Gets the name of the WDO that holds the backing array of WDOs
   * for a parallel activity.
   * 
   * @return parallelActivityName the name of the WDO that contains (as one of its
   * attributes) the array.
   * 
   */
  @XmlTransient
  public String getParallelActivityListWDOName() {
    return parallelActivityListWDOName;
  }

  /**
   * Sets the activity task that is to be completed as part of executing this
   * activity.
   * 
   * @param activityTask
   *            The activity task.
   */
  public void setActivityTask(ActivityTask activityTask) {
    this.activityTask = activityTask;
  }

  /**
   * Sets the Strategy for task allocation.
   * 
   * @param allocationData
   *            The Strategy for task allocation.
   */
  public void setAllocationStrategyData(AllocationStrategy allocationData) {
    this.allocationStrategyData = allocationData;
  }

  /**
   * Sets the Event Wait data.
   * 
   * @param eventData
   *            The Event Wait data.
   */
  public void setEventWaitData(EventWaitData eventData) {
    eventWaitData = eventData;
  }

  /**
   * Sets the list of business object Associations
   * 
   * @param associations
   *            The list of business object Associations.
   */
  public void setBizObjectAssociations(
      List<BizObjectAssociation> associations) {
    this.bizObjectAssociations = associations;
  }
  
  /**
   * 
   * @param isParallelActivity TRUE: indicates this activity is a parallel activity.
   */
  public void setIsParallelActivity(boolean isParallelActivity) {
    this.isParallelActivity = isParallelActivity;
  }
  
  /**
   * 
   * @param parallelActivityListWDOName : the fully qualified name of
   * the WDO that contains the array attribute of WDOs referenced
   * within the parallel activity.
   */
  public void setParallelActivityListWDOName(String parallelActivityListWDOName) {
    this.parallelActivityListWDOName = parallelActivityListWDOName;
  }

  
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException {

    SortedSet<QualifiedWDOAttributeName> wdoSet = new TreeSet<QualifiedWDOAttributeName>();

    // With no task, only allocation, business object and deadline attributes are gathered.
    if (activityTask != null) {
      // Message message parameters
      Message message = activityTask.getMessage();
      // Assumes the task and each action always have a message; only its parameter list may be
      // null.
      if (message.getParameters() != null) {
        setMessageParametersWDOAttributes(wdoSet, message
            .getParameters());
      }
      // actions
      List<Action> actions = activityTask.getActions();
      if (actions != null) {
        Iterator<Action> actionIterator = actions.iterator();
        while (actionIterator.hasNext()) {
          // Action link parameters
          Action action = actionIterator.next();
          List<LinkParameter> linkParams = action
              .getLinkParameters();
          if (linkParams != null) {
            Iterator<LinkParameter> linkParamIterator = linkParams
                .iterator();
            while (linkParamIterator.hasNext()) {
              LinkParameter linkParam = linkParamIterator.next();
              // Null WDO attributes from link parameters are added without a check.
              wdoSet.add(linkParam.getWDOAttribute());
            }
          }
          // Action message parameter
          Message actionMessage = action.getMessage();
          if (actionMessage.getParameters() != null) {
            setMessageParametersWDOAttributes(wdoSet,
                actionMessage.getParameters());
          }
        }
      }
      // initial comment
      QualifiedWDOAttributeName initialComment = activityTask
          .getInitialComment();
      if (initialComment != null) {
        wdoSet.add(initialComment);
      }
      // Priority
      TaskPriority taskPriority = activityTask.getTaskPriority();
      if (taskPriority != null
          && taskPriority.getMappedPriority() != null) {
        wdoSet.add(taskPriority.getMappedPriority());
      }
    }
    // allocation strategy
    getAllocationStrategyWDOAttributesForAudit(wdoSet,
        allocationStrategyData);
    // associated business objects
    getBizObjectsWDOAttributesForAudit(wdoSet,
        bizObjectAssociations);
    // deadlines
    getEventWaitDataWDOAttributesForAudit(wdoSet, eventWaitData);

    // the Context_Task taskID attribute is excluded from the audit data
    QualifiedWDOAttributeName taskWDOAttribute = new QualifiedWDOAttributeName();
    taskWDOAttribute.setName("taskID");
    taskWDOAttribute.setWDOName("Context_Task");
    wdoSet.remove(taskWDOAttribute);

    return wdoSet;
  }

  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException {

    SortedSet<QualifiedWDOAttributeName> wdoSet = new TreeSet<QualifiedWDOAttributeName>();

    // event output mappings
    EventOutputMappings outputMappings = eventWaitData
        .getEventOutputMappings();
    if (outputMappings != null) {
      QualifiedWDOAttributeName outputData = outputMappings
          .getEventOutputData();
      if (outputData != null) {
        QualifiedWDOAttributeName eventType = outputMappings
            .getEventType();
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
    return wdoSet;
  }

  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException {

    // No snapshot is taken before execution.
    return null; // Not required for AuditData WDO
  }

  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException,
      InformationalException {
    // Builds a Context_Event snapshot from the event WDO, adding only attributes that hold data,
    // so the snapshot may have no attributes at all.
    ProcessInstanceDataLoader processInstanceDataLoader = new ProcessInstanceDataLoader();
    WorkflowDataObjectInstance workflowDataObjectInstance = 
        processInstanceDataLoader
        .loadEventWDOInstanceData(processInstanceID, activityInstanceID, getProcess()
            .getIdentifier(), getProcess().getVersion(), getIdentifier());

    WDOSnapshot wdoSnapshot = new WDOSnapshot();
    wdoSnapshot.setName("Context_Event");

    WDOAttributeSnapshot eventRaisedBy = new WDOAttributeSnapshot();
    eventRaisedBy.setName("raisedByUserName");

    if (workflowDataObjectInstance.hasAttributeData("raisedByUserName")) {
      Object eventRaisedByValue = workflowDataObjectInstance
          .getAttributeValue("raisedByUserName");
      eventRaisedBy.setValue(eventRaisedByValue);
      wdoSnapshot.getWDOSnapshotAttributes().add(eventRaisedBy);
    }

    WDOAttributeSnapshot eventType = new WDOAttributeSnapshot();
    eventType.setName("fullyQualifiedEventType");

    if (workflowDataObjectInstance.hasAttributeData("fullyQualifiedEventType")) {
      Object eventTypeValue = workflowDataObjectInstance
          .getAttributeValue("fullyQualifiedEventType");
      eventType.setValue(eventTypeValue);
      wdoSnapshot.getWDOSnapshotAttributes().add(eventType);
    }

    WDOAttributeSnapshot eventOutputData = new WDOAttributeSnapshot();
    eventOutputData.setName("outputData");

    if (workflowDataObjectInstance.hasAttributeData("outputData")) {
      Object eventOutputDataValue = workflowDataObjectInstance
          .getAttributeValue("outputData");
      eventOutputData.setValue(eventOutputDataValue);
      wdoSnapshot.getWDOSnapshotAttributes().add(eventOutputData);
    }

    WDOAttributeSnapshot eventTimeRaised = new WDOAttributeSnapshot();
    eventTimeRaised.setName("timeRaised");

    if (workflowDataObjectInstance.hasAttributeData("timeRaised")) {
      Object eventOutputDataValue = workflowDataObjectInstance
          .getAttributeValue("timeRaised");
      eventTimeRaised.setValue(eventOutputDataValue);
      wdoSnapshot.getWDOSnapshotAttributes().add(eventTimeRaised);
    }
    return wdoSnapshot;
  }
  /**
   * Populate all the data structures for the Task. The task dtls are then used
   * to set up the activity task. Furthermore associated business objects,
   * initial comments and deadlines are set up if necessary
   * 
   * @param activityInstanceID activity instance id
   * @param iterationID
   *            The iteration ID
   * @param processInstanceID
   *            Current process instance ID.
   * @return The task data
   */
  private TaskDtls setupTask(long activityInstanceID, long iterationID,
      long processInstanceID) throws AppException, InformationalException {

    // Set up task data
    TaskDtls taskDtls = getActivityTask().setUpTask(this, activityInstanceID,
        iterationID, processInstanceID);

    // Create associations if required
    setupBizObjectAssociations(taskDtls.taskID, processInstanceID, activityInstanceID,
        iterationID);

    // Setup deadline if required
    super.setUpDeadlineDetails(processInstanceID, activityInstanceID, getEventWaitData(), taskDtls.taskID,
        iterationID, taskDtls.creationTime, "WDT1");
    
    // Raised after the deadline is set and before the initial comment; the last argument is passed
    // as 0.
    ActivityUtil.raiseEvent(TASKLIFECYCLE.CREATED.eventClass,
        TASKLIFECYCLE.CREATED.eventType, taskDtls.taskID, 0);
    
    // Setup initial comment if necessary
    getActivityTask().setUpInitialComment(taskDtls.taskID, processInstanceID,
        activityInstanceID, iterationID, this);

    return taskDtls;
  }

  /**
   * Create associations with business objects if any are required for the
   * task
   * 
   * @param taskID
   *            Task identifier
   * @param processInstanceID
   *            Current process instance ID.
   * @param activityInstanceID
   *            Current activity instance ID.
   * @param iterationID
   *            Current iteration ID.
   */
  private void setupBizObjectAssociations(long taskID,
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException, InformationalException {

    // A null list means no associations; an empty list does nothing.
    List<BizObjectAssociation> associationsList = getBizObjectAssociations();
    if (associationsList != null) {
      BizObjAssociation bizObjAssociationObj = BizObjAssociationFactory
          .newInstance();
      Iterator<BizObjectAssociation> associations = associationsList
          .iterator();
      while (associations.hasNext()) {
        // A new primary key is taken for every association, so each task gets its own rows.
        long bizObjAssociationID = bizObjAssociationObj
            .getNewPrimaryKey();
        BizObjectAssociation association = associations.next();
        BizObjAssociationDtls bizObjAssociationDtls = new BizObjAssociationDtls();
        bizObjAssociationDtls.bizObjAssocID = bizObjAssociationID;
        bizObjAssociationDtls.taskID = taskID;
        bizObjAssociationDtls.bizObjectType = association
            .getBizObjectType();
        ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
        // Each association loads its own WDO instance to read the business object ID.
        WorkflowDataObjectInstance wdo = (WorkflowDataObjectInstance) loader.loadWDOInstanceData(
            association.getWDOAttribute().getWDOName(), processInstanceID,
            activityInstanceID, iterationID, 
            getProcess().getIdentifier(), 
            getProcess().getVersion(), 
            getIdentifier());
        // The attribute data is parsed as a long, so a value that is not numeric throws
        // NumberFormatException.
        Long bizObjectID = new Long(wdo.getAttributeData(association
            .getWDOAttribute().getName()));
        bizObjAssociationDtls.bizObjectID = bizObjectID;
        bizObjAssociationObj.insert(bizObjAssociationDtls);
      }
    }
  }


 }
