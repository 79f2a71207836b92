/*
 * Shared base for workflow activity definitions: it holds the JAXB-bound metadata (id, category,
 * localized name and description, notification, join and split types) and the runtime steps common
 * to activity types. closeTask moves a task to a closed status and removes its deadline.
 * setUpDeadlineDetails and setUpReminderDetails turn configured durations into stored deadline and
 * reminder rows, and canEventWaitRecordsBeCreated decides whether event wait records apply. A
 * duration is either a fixed value or an integer attribute of a workflow data object loaded for
 * the process instance; that path reads the owning process, so setProcess must have been called
 * first. The audit helpers add each WDO attribute read by a deadline, question, event wait,
 * mapping or business object association into a set supplied by the caller.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.events.TASKLIFECYCLE;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.TaskAllocationUtil;
import norvora.util.internal.workflow.impl.TaskHistoryLogger;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.fact.RemindersFactory;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.fact.WorkflowDeadlineFactory;
import norvora.util.workflow.intf.Reminders;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.intf.WorkflowDeadline;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.RemindersDtls;
import norvora.util.workflow.struct.TaskIDKey;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskOptimisticLockingDetails;
import norvora.util.workflow.struct.TaskStatusDetails;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;
import norvora.util.workflow.struct.WorkflowDeadlineIDDetails;
import norvora.util.workflow.struct.WorkflowDeadlineKey;

import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists joinTypeForBinding and splitTypeForBinding rather than joinType and splitType,
 * which are marked transient. As a result each type is written once, under the join and split
 * elements.
 */
@XmlType(propOrder = {"identifier","category","name","description",
	"notification","joinTypeForBinding","splitTypeForBinding"})
public abstract class BaseActivity extends BaseActivityLogic {

    private long identifier;
    private long auxiliaryID;
    // Starts as an empty LocalizedText so the locale getters and setNameForUserLocale work without
    // a null check, though setName can still replace it with null.
    private LocalizedText name = new LocalizedText();
    // Unlike name, this may be null; getDescriptionForUserLocale returns an empty string in that
    // case.
    private LocalizedText description;
    private SplitType splitType;
    private JoinType joinType;
    private String category;
    private Notification notification;
    // Owning process, not marshalled. The WDO-loading paths read its identifier and version, so it
    // must be set before durations or event waits are evaluated.
    private ProcessDefinition process;

    @Override
    @XmlAttribute(name="id")
    public long getIdentifier () {
        return identifier;
    }

    @Override
    public String getNameForFallbackLocale() throws AppException {
        return getName().getTextForFallbackLocale();
    }
    
    @Override
    @XmlTransient
    public String getNameForUserLocale() throws AppException {
        return getName().getTextForCurrentUserLocale();
    }
    
    @Override
    @XmlElement(name="name")
    public LocalizedText getName() {
        return name;
    }

    @Override
    @XmlElement(name="description")
    public LocalizedText getDescription() {
        return description;
    }
    
    @Override
    @XmlTransient
    public String getDescriptionForUserLocale() throws AppException {
        if (getDescription() == null) {
            return "";
        } else {
            return getDescription().getTextForCurrentUserLocale();
        }
    }
    
    @Override
    @XmlAttribute
    public String getCategory() {
        return category;
    }
    
    @Override
    @XmlTransient
    public JoinType getJoinType() {
        return joinType;
    }
    
    @XmlElement(name="join")
    public JoinType getJoinTypeForBinding() {
    	return joinType;
    }

    @Override
    @XmlTransient
    public SplitType getSplitType() {
        return splitType;
    }
    
    @XmlElement(name="split")
    public SplitType getSplitTypeForBinding() {
    	return splitType;
    }
    
    // Maps the operator to a code: "and" gives JT1, "xor" gives JT2, and any other value, such as
    // "none", gives JT3. A missing join type gives null. setJoinTypeCode does the reverse mapping.
    @Override
    @XmlTransient
    public String getJoinTypeCode() {
        if (joinType == null) {
            return null;
        } else if (joinType.getLogicalOperator().equals("and")) {
            return "JT1"; 
        } else if (joinType.getLogicalOperator().equals("xor")) {
            return "JT2"; 
        } else {
            return "JT3"; 
        }
    }

    // Uses the same mapping as getJoinTypeCode but with ST codes, and a split type whose operator
    // is null also yields null.
    @Override
    @XmlTransient
    public String getSplitTypeCode() {
        if (splitType == null) {
            return null;
        }

        String logicalOperator = splitType.getLogicalOperator();
        if (logicalOperator == null) {
            return null;
        } else if (splitType.getLogicalOperator().equals("and")) {
            return "ST1"; 
        } else if (splitType.getLogicalOperator().equals("xor")) {
            return "ST2"; 
        } else {
            return "ST3"; 
        }
    }
    
    @Override
    @XmlTransient
    public ProcessDefinition getProcess() {
        return process;
    }

    @Override
    @XmlElement
    public Notification getNotification() {
        return notification;
    }
    
    @Override
    @XmlTransient
    public long getAuxiliaryID() {
        return auxiliaryID;
    }

    // Clears the reminders already sent for the activity instance. RecordNotFoundException means
    // there were none and is ignored, so calling this for an instance without reminders succeeds.
    @Override
    public void removeReminders(long activityInstanceID)
            throws AppException, InformationalException {
        Reminders remindersObj = RemindersFactory.newInstance();
        ActivityInstanceID reminderActivityInstanceID = new ActivityInstanceID();
        reminderActivityInstanceID.activityInstanceID = activityInstanceID;
        try {
          remindersObj.clearSentRemindersByActivityInstanceID(
                            reminderActivityInstanceID);

        } catch (RecordNotFoundException e) {
          // no reminders to clear for this activity instance
        }
    }
    
    @Override
    public void setIdentifier (long identifier) {
        this.identifier = identifier;
    }

    @Override
    public void setName(LocalizedText name) {
        this.name = name;
    }
    
    @Override
    public void setNameForUserLocale(String name) {
        getName().setTextForCurrentUserLocale(name);
    }

    @Override
    public void setDescription(LocalizedText description) {
        this.description = description;
    }
    
    // Creates the description on first use, so text for the user locale can be stored even when no
    // description was loaded.
    @Override
    public void setDescriptionForUserLocale(String userLocaleDescription) {
        if (getDescription() == null) {
            LocalizedText localizedText = new LocalizedText();
            setDescription(localizedText);
            localizedText.setTextForCurrentUserLocale(userLocaleDescription);
        } else {
            getDescription().setTextForCurrentUserLocale(userLocaleDescription);
        }
        
        // If the description ends up with no locale entries, it is reset to null. This keeps no
        // empty description, and getDescriptionForUserLocale then returns an empty string.
        if (getDescription() != null) {
            List<LocaleText> listOfLocalizedTexts = description.getLocalizedText(); 
            if(listOfLocalizedTexts == null || listOfLocalizedTexts.size() ==0) {
                setDescription(null);
            }    
        }   
    }
    
    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void setJoinType(JoinType operator) {
        joinType  = operator;
    }
    
    public void setJoinTypeForBinding(JoinType operator) {
    	joinType = operator;
    }

    @Override
    public void setSplitType(SplitType operator) {
        splitType = operator;
    }
    
    public void setSplitTypeForBinding(SplitType operator) {
    	splitType = operator;
    }
    
    // Creates the join type if it is missing and sets its operator from the code: JT1 gives "and",
    // JT2 gives "xor", and any other code gives "none", which getJoinTypeCode reports back as JT3.
    @Override
    public void setJoinTypeCode(String operator) {
        if (joinType == null) {
            joinType = new JoinType();
        }
        if (operator.equals("JT1")){
            joinType.setLogicalOperator("and");
        } else if (operator.equals("JT2")) {
            joinType.setLogicalOperator("xor");
        } else {
            joinType.setLogicalOperator("none");
        }
    }    

    // Reverse of getSplitTypeCode: ST1 gives "and", ST2 gives "xor" and anything else gives
    // "none". The split type is created when absent.
    @Override
    public void setSplitTypeCode(String operator) {
        if (splitType == null) {
            splitType = new SplitType();
        }
        if (operator.equals("ST1")) {
            splitType.setLogicalOperator("and");
        } else if (operator.equals("ST2")) {
            splitType.setLogicalOperator("xor");
        } else {
            splitType.setLogicalOperator("none");
        }
    }

    // Also links the notification back to this activity as its containing activity; passing null
    // just clears the field.
    @Override
    public void setNotification(Notification notification) {
        this.notification = notification;
        if(notification != null) {
            notification.setContainingActivity(this);
        }
    }
    

    @Override
    public void setAuxiliaryID(long auxiliaryID) {
        this.auxiliaryID = auxiliaryID;
    }

    @Override
    public void setProcess(ProcessDefinition definition) {
        process = definition;
    }
    
    // Closes a task in a fixed order. It sets the task status, passing the version number just
    // read from the task, then undoes its work resolution and logs the finish. Next it deletes any
    // deadline tied to the task, and finally it raises the task-lifecycle CLOSED event with a
    // second id of 0.
    protected void closeTask(long taskID)
            throws AppException, InformationalException {

        Task taskObj = TaskFactory.newInstance();
        TaskKey taskKey = new TaskKey();
        TaskStatusDetails taskStatusDetails = new TaskStatusDetails();
        TaskOptimisticLockingDetails taskOptimisticLockingDetails = new TaskOptimisticLockingDetails();

        taskKey.taskID = taskID;
        taskOptimisticLockingDetails = taskObj.readVersionNo(taskKey);
        taskStatusDetails.status = "WS7";
        taskStatusDetails.versionNo = taskOptimisticLockingDetails.versionNo;

        taskObj.modifyStatus(taskKey, taskStatusDetails);

        TaskAllocationUtil.undoWorkResolution(taskID);

        // Log the task transition
        TaskHistoryLogger.logTaskFinish(taskKey.taskID);

        // remove deadline if it exists
        TaskIDKey taskIDKey = new TaskIDKey();
        taskIDKey.taskID = taskID;

        WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory
                .newInstance();
        WorkflowDeadlineIDDetails workflowDeadlineIDDetails = null;
        // readDeadlineIDByTaskID reports absence through this indicator, so the removal below runs
        // only when a deadline row was found.
        NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

        workflowDeadlineIDDetails = workflowDeadlineObj
                .readDeadlineIDByTaskID(notFoundIndicator, taskIDKey);
        if (!notFoundIndicator.isNotFound()) {
            WorkflowDeadlineKey workflowDeadlineKey = new WorkflowDeadlineKey();
            workflowDeadlineKey.deadlineID = workflowDeadlineIDDetails.deadlineID;
            workflowDeadlineObj.remove(workflowDeadlineKey);
        }

        // raise the TaskLifeCycle closed system event
       ActivityUtil.raiseEvent(
            TASKLIFECYCLE.CLOSED.eventClass,
            TASKLIFECYCLE.CLOSED.eventType, taskID, 
                            0L);
    }
    
    // Stores a reminder row for each configured reminder whose delivery time is non-zero and
    // smaller than the deadline duration. The delivery date is now plus the difference, so the
    // delivery time counts back from the deadline. For example, a deadline of 60 and a delivery
    // time of 15 give now plus 45, passed as addTime's third argument. A delivery time of zero, or
    // of 60 or more, stores nothing. The method returns early when there is no event wait data or
    // no reminders.
    protected void setUpReminderDetails(long processInstanceID,
                long activityInstanceID, long iterationID,
                EventWaitData eventWaitData)
                throws AppException, InformationalException {
        if (eventWaitData == null)
            return;
        List<Reminder> reminderDetails = null;

        Reminders remindersObj = RemindersFactory.newInstance();

        reminderDetails = eventWaitData.getReminders();

        if (reminderDetails == null || reminderDetails.size() == 0) {
            return;
        }

        int reminderDetailsSize = reminderDetails.size();

        Deadline deadline = eventWaitData.getEventWaitDeadlineData();
        for (int i = 0; i < reminderDetailsSize; i++) {

            RemindersDtls reminderDtls = new RemindersDtls();

            // The reminder row takes the configured reminder's identifier and the current activity
            // instance.
            reminderDtls.reminderID = (eventWaitData
                    .getReminders()).get(i).getIdentifier();
            reminderDtls.activityInstanceID = activityInstanceID;
            eventWaitData.getEventWaitDeadlineData();
            // Both durations are resolved on every pass of the loop, so mapped WDO values are
            // loaded again for each reminder.
            int deliveryTime = getDurationForReminder(
                    reminderDetails.get(i),
                    processInstanceID, activityInstanceID,
                    iterationID);
            int deadlineTime = getDurationForDeadline(
                    deadline, processInstanceID,
                    activityInstanceID, iterationID);
            if (deliveryTime != 0 && deliveryTime < deadlineTime) {
                int timeToDelivery = deadlineTime - deliveryTime;
                DateTime deliveryDateTime = DateTime
                        .getCurrentDateTime()
                        .addTime(0, 0, timeToDelivery);

                reminderDtls.deliveryDate = deliveryDateTime;
            
                remindersObj.insertReminder(reminderDtls);
            }
        }
    }

    // Stores one workflow deadline row for the task when the event wait data has a deadline whose
    // duration resolves to non-zero. The time is the caller's currentDateTime plus that duration,
    // so a duration of 30 gives currentDateTime.addTime(0, 0, 30). The row starts unsuspended and
    // carries the given deadline type.
    protected void setUpDeadlineDetails(long processInstanceID,
        long activityInstanceID, EventWaitData eventWaitData, long taskID,
        long iterationID, DateTime currentDateTime, String deadlineType)
            throws AppException, InformationalException {

        Deadline deadlineDetails = null;
        if (eventWaitData != null)
            deadlineDetails = eventWaitData.getEventWaitDeadlineData();

        if (deadlineDetails != null) {

            WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory
                    .newInstance();

            WorkflowDeadlineDtls workflowDeadlineDtls = new WorkflowDeadlineDtls();
            // Get new primary key
            long deadlineID = workflowDeadlineObj.getNewPrimaryKey();
            workflowDeadlineDtls.deadlineID = deadlineID;
            workflowDeadlineDtls.activityInstanceID = activityInstanceID;
            workflowDeadlineDtls.deadlineType = deadlineType;
            workflowDeadlineDtls.taskID = taskID;

            int deadlineDuration = getDurationForDeadline(deadlineDetails,
                    processInstanceID, activityInstanceID, iterationID);

            if (deadlineDuration != 0) {

                DateTime deadlineTime = currentDateTime.addTime(0, 0,
                        deadlineDuration);

                workflowDeadlineDtls.deadlineTime = deadlineTime;

                workflowDeadlineDtls.suspended = false;
                workflowDeadlineObj.insert(workflowDeadlineDtls);
            } // end check for no deadline
        } // end null deadline details check
    }
    
    // Adds each message parameter to the set; repeated entries collapse according to the set's own
    // equality.
    @Override
    protected void setMessageParametersWDOAttributes(Set<QualifiedWDOAttributeName> wdoAttributeSet, List<QualifiedWDOAttributeName> parameters) {
        int size = parameters.size();
        for(int i=0; i<size; i++) {
            QualifiedWDOAttributeName qualifiedWdoName = parameters.get(i);
            wdoAttributeSet.add(qualifiedWdoName);
        }

    }

    @Override
    protected void getDeadlineWDOAttributesForAudit(Set<QualifiedWDOAttributeName> resultWDOAttributeSet,Deadline deadline){
        if(deadline != null) {            
            DeadlineHandler deadlineHandler = deadline.getDeadlineHandler();
            if(deadlineHandler != null) {
                List<FormalParameter> formalParams = deadlineHandler.getFormalParameters();
                getFormalParametersWDOAttributesForAudit(resultWDOAttributeSet, formalParams);
            }
        }
    }
    
    // A non-null question is expected to carry a message; only that message's parameters are
    // collected.
    @Override
    protected void getQuestionWDOAttributesForAudit(Set<QualifiedWDOAttributeName> resultWDOAttributeSet,Question question){
        if(question != null) {
            Message msg = question.getMessage();
            if(msg.getParameters() != null) {
                setMessageParametersWDOAttributes(resultWDOAttributeSet, msg.getParameters());
            }
        } 
    }
    
    // Collects each event's data attribute and then the deadline handler's formal parameters. The
    // event list must be non-null whenever event wait data is present.
    @Override
    protected void getEventWaitDataWDOAttributesForAudit(Set<QualifiedWDOAttributeName> resultWDOAttributeSet, EventWaitData eventWaitData){
        if(eventWaitData != null)
        {
            List<Event> events = eventWaitData.getEvents();
            
            for(int i=0; i<events.size(); i++) {
                Event event = events.get(i);                
                resultWDOAttributeSet.add(event.getEventData());
            }

            Deadline deadline = eventWaitData.getEventWaitDeadlineData();
            if(deadline != null && deadline.getDeadlineHandler()!=null) {
                getFormalParametersWDOAttributesForAudit(resultWDOAttributeSet,deadline.getDeadlineHandler().getFormalParameters());
            }
            
        }   
    }
    
    // Copies each mapping's source attribute into a new QualifiedWDOAttributeName holding only its
    // WDO name and attribute name. Each mapping must have a source attribute; a null list adds
    // nothing.
    @Override
    protected void getMappingsWDOAttributesForAudit(Set<QualifiedWDOAttributeName> resultsSet,List<Mapping> mappings) {
        
        if(mappings != null) {
            for(int i=0; i<mappings.size(); i++) {
                Mapping mapping = mappings.get(i);
                SourceAttribute sourceAttribute = mapping.getSourceAttribute();
                QualifiedWDOAttributeName wdo = new QualifiedWDOAttributeName();
                wdo.setWDOName(sourceAttribute.getWDOName());
                wdo.setName(sourceAttribute.getName());
                resultsSet.add(wdo);
            }
        }
        
    }
    
    // Associations without a WDO attribute are skipped, and a null list adds nothing.
    @Override
    protected void getBizObjectsWDOAttributesForAudit(Set<QualifiedWDOAttributeName> wdoSet, List<BizObjectAssociation> bizObjectAssociations) {        
        
        if(bizObjectAssociations != null) {
            for(int i=0; i<bizObjectAssociations.size(); i++){
                BizObjectAssociation bizObjectAssoc = bizObjectAssociations.get(i);
                if(bizObjectAssoc.getWDOAttribute() != null) {                
                    wdoSet.add(bizObjectAssoc.getWDOAttribute());
                }
            }
        }
    
    }
    
    // Returns true as soon as an event either has no multiple-occurring list WDO, or has one whose
    // loaded list holds at least one element. It returns false only when every event's list is
    // missing or empty, or when there are no events. For example, event A with an empty list
    // followed by event B with no list WDO gives true at B. The event wait data and its event list
    // must be non-null.
    protected boolean canEventWaitRecordsBeCreated(long processInstanceID,
            long activityInstanceID, long iterationID, EventWaitData eventWaitData) {
        Event currentEvent;
        List<Event> events = eventWaitData.getEvents();        
        ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
        int numberOfEvents = events.size();
        
        for (int i = 0; i < numberOfEvents; i++) {
            currentEvent = events.get(i);

            String multipleOccurringActionListWDOName = null;
            
            MultipleOccurringEvent multipleOccurringEvent = currentEvent
                  .getMultipleOccurringEvent();
            if (multipleOccurringEvent != null) {
                multipleOccurringActionListWDOName = multipleOccurringEvent
                        .getListWDOName();
            }
            
            //If no multiple occurring action list WDO defined on event then always create an EventWaitRecord
            if(multipleOccurringActionListWDOName == null) {
                return true;
            }
              
            WorkflowDataObjectInstanceList listWDOInstance = null;
            try {
                
                listWDOInstance = (WorkflowDataObjectInstanceList) loader
                    .loadWDOInstanceData(multipleOccurringActionListWDOName,
                            processInstanceID, activityInstanceID, iterationID, getProcess()
                                    .getIdentifier(),
                            getProcess().getVersion(), getIdentifier());
            } catch (AppException ae) {
                // Checked exceptions from loading are wrapped in AppRuntimeException because this
                // method declares none.
                throw new AppRuntimeException(ae);
            } catch (InformationalException ie) {
                throw new AppRuntimeException(ie);
            }
        
            // If list contains at least one element at runtime, event wait records can be created
            if(listWDOInstance != null && listWDOInstance.size() > 0) {
                return true;
            }
       
        }
        return false;
    }

    // Resolves a deadline's duration. A non-zero fixed duration wins. Otherwise a mapped attribute
    // is read from the instance's WDO data; it must have type INT32, or an AppRuntimeException
    // naming the WDO and attribute is thrown. With neither, the result is 0, which both callers
    // treat as no deadline.
    private int getDurationForDeadline(Deadline deadlineDetails,
            long processInstanceID, long activityInstanceID, long iterationID)
                throws AppException, InformationalException {

        DeadlineDuration deadlineDuration = deadlineDetails
                .getDeadlineDuration();

        if (deadlineDuration == null) {
            return 0;
        }

        if (deadlineDuration.getDuration() != 0) {
            return deadlineDuration.getDuration();
        }

        // If duration time is 0 then the duration may be mapped from a WDO attribute
        else if (deadlineDuration.getMappedDuration() != null) {
            QualifiedWDOAttributeName mappedTaskDuration = deadlineDuration
                    .getMappedDuration();
            ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

            // get the WDOInstance
            WorkflowDataObjectInstance wdoInstance =
                (WorkflowDataObjectInstance)loader
                    .loadWDOInstanceData(mappedTaskDuration.getWDOName(),
                        processInstanceID, activityInstanceID, iterationID,
                        getProcess().getIdentifier(),
                        getProcess().getVersion(), getIdentifier());

            String attributeType;
            // Get mapped attribute type
            attributeType = wdoInstance.getAttributeType(mappedTaskDuration
                    .getName());
            if (!attributeType.equals("INT32")) {
                AppException ae = new AppException(
                        WORKFLOW.RUN_ID_DEADLINE_DURATION_WDO_ATTRIBUTE_MUST_BE_INTEGER_TYPE);
                ae.arg(mappedTaskDuration.getWDOName());
                ae.arg(mappedTaskDuration.getName());
                throw new AppRuntimeException(ae);
            }

            return Integer.valueOf(
                    wdoInstance.getAttributeData(mappedTaskDuration.getName()));
        }
        return 0;
    }

    // Resolves a reminder's delivery time the same way getDurationForDeadline resolves a deadline:
    // a fixed value first, then an INT32 WDO attribute, else 0. A result of 0 means
    // setUpReminderDetails stores no reminder.
    private int getDurationForReminder(Reminder reminderDetails,
            long processInstanceID, long activityInstanceID, long iterationID)
                throws AppException, InformationalException {

        DeliveryTime deliveryTime = reminderDetails.getDeliveryTime();

        if (deliveryTime == null) {
            return 0;
        }

        if (deliveryTime.getDeliveryTime() != 0) {
            return deliveryTime.getDeliveryTime();
        }

        // If deliveryTime time is 0 then the delivery time may be mapped from a WDO attribute
        else if (deliveryTime.getMappedDeliveryTime() != null) {
            QualifiedWDOAttributeName mappedDeliveryTime = deliveryTime
                    .getMappedDeliveryTime();
            ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

            // get the WDOInstance
            WorkflowDataObjectInstance wdoInstance =
                (WorkflowDataObjectInstance)loader
                    .loadWDOInstanceData(mappedDeliveryTime.getWDOName(),
                        processInstanceID, activityInstanceID, iterationID,
                        getProcess().getIdentifier(),
                        getProcess().getVersion(), getIdentifier());

            String attributeType;
            // Get mapped attribute type
            attributeType = wdoInstance.getAttributeType(mappedDeliveryTime
                    .getName());
            if (!attributeType.equals("INT32")) {
                AppException ae = new AppException(
                        WORKFLOW.RUN_ID_REMINDER_DELIVERY_TIME_WDO_ATTRIBUTE_MUST_BE_INTEGER_TYPE);
                ae.arg(mappedDeliveryTime.getWDOName());
                ae.arg(mappedDeliveryTime.getName());
                throw new AppRuntimeException(ae);
            }

            return Integer.valueOf(
                    wdoInstance.getAttributeData(mappedDeliveryTime.getName()));
        }
        return 0;
    }

}
