package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.TaskHistoryLogger;
import norvora.util.internal.workflow.impl.TaskWDOSnapshotBuilder;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.DateTime;
import norvora.util.type.UniqueID;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * initialCommentForBinding is listed instead of initialComment because the raw getter is transient
 * and only the wrapped form is written.
 */
@XmlType(propOrder = {"message", "actions", "taskPriority", "deadlineOverrideIndicator", "allowForwardIndicator", "administrationSID", "initialCommentForBinding"})
public class ActivityTask {
  
  private Message message;
  private List<Action> actions;
  private TaskPriority taskPriority;
  private boolean deadlineOverrideIndicator;
  private boolean allowForwardIndicator;
  private String administrationSID;
  private QualifiedWDOAttributeName initialComment;
  
  /**
   * This method add a task.
   * @param manualActivity
   * @param activityInstanceID
   * @param rootIterationID
   * @param processInstanceID
   * @return the details of the inserted task
   * @throws AppException
   * @throws InformationalException
   */
  public TaskDtls setUpTask(ManualActivity manualActivity,
      long activityInstanceID, long rootIterationID, long processInstanceID)
          throws AppException, InformationalException {
    
    ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
  
    Task taskObj = TaskFactory.newInstance();
    TaskDtls taskDtls = new TaskDtls();
    TaskKey taskKey = new TaskKey();
        
    // The task id is drawn before anything is stored so that the activity instance link and the
    // task row share the same key.
    long taskID = UniqueID.nextUniqueID("TASK");
    
    //Create relationship between the task and the activity instance
    activityInstanceKey.activityInstanceID = activityInstanceID;
    taskKey.taskID = taskID;
    // The activity instance is pointed at the task before the task row is inserted, so both writes
    // must happen in the same transaction to stay consistent.
    activityInstanceObj.setTaskID(activityInstanceKey, taskKey);
    
    //insert the task.
    taskDtls.taskID = taskID;
    taskDtls.wdoSnapshot = new TaskWDOSnapshotBuilder(
        manualActivity).createWDOSnapshot(
            processInstanceID, activityInstanceID, rootIterationID, manualActivity);
    taskDtls.creationTime = DateTime.getCurrentDateTime();
    // New tasks always start in status WS1, with no time worked.
    taskDtls.status = "WS1";
    // When no priority is modelled, the priority field is left at whatever TaskDtls holds by
    // default, not set to an empty string.
    if (getTaskPriority() != null) {
      taskDtls.priority = getPriorityForTask(processInstanceID, activityInstanceID, rootIterationID, manualActivity);
    }
    taskDtls.totalTimeWorked = 0;
    taskDtls.category = manualActivity.getCategory();
    taskDtls.deadTimeOverInd = getDeadlineOverrideIndicator();
    taskDtls.allowForwardInd = getAllowForwardIndicator();
    // The administration SID is copied only when set, so a null here keeps the TaskDtls default.
    if (getAdministrationSID() != null) {
      taskDtls.administrationSID = getAdministrationSID();
      }
    
    taskObj.insert(taskDtls);
        
    return taskDtls;
  }
  
  /**
   * Gets the message of the task.
   * @return the message of the task
   */
  @XmlElement
  public Message getMessage() {
    return message;
  }
  
  /**
   * Gets the actions for the task.
   * @return the actions
   */
  @XmlElementWrapper(name = "actions")
  @XmlElement(name = "action")
  public List<Action> getActions() {
    return actions;
  }
  
  /**
   * Gets the Task Priority for the task.
   * @return the TaskPriority
   */
  @XmlElement(name="task-priority")
  public TaskPriority getTaskPriority() {
    return taskPriority;
  }
  
  /**
   * Gets the Deadline Override Indicator for the task.
   * @return the Deadline Override Indicator
   */
  @XmlElement(name="allow-deadline-override")
  public boolean getDeadlineOverrideIndicator() {
    return deadlineOverrideIndicator;
  }
  
  /**
   * Gets the Allow Forward Indicator for the task.
   * @return the Allow Forward Indicator
   */
  @XmlElement(name="allow-task-forwarding")
  public boolean getAllowForwardIndicator() {
    return allowForwardIndicator;
  }
  
  /**
   * Gets the Administration SID for the task.
   * @return the Administration SID
   */
  @XmlElement(name="administration-sid")
  public String getAdministrationSID() {
    return administrationSID;
  }
    
  @XmlTransient
  public QualifiedWDOAttributeName getInitialComment() {
    return initialComment;
  } 
  
  // The initial comment is written through a wrapper element, and a null comment returns null so
  // that no initial-comment element is emitted at all.
  @XmlElement(name="initial-comment")
  public ElementWrapper<QualifiedWDOAttributeName> getInitialCommentForBinding() {
    if (initialComment == null) {
      return null;
    } else {
    ElementWrapper<QualifiedWDOAttributeName> wrapper = new ElementWrapper<QualifiedWDOAttributeName>();
    wrapper.setWrapped(initialComment);
    return wrapper;
    }
  }
  
  /**
   * Sets the message of the task.
   * @param activityMessage the message of the task
   */
  public void setMessage(Message activityMessage) {
    message = activityMessage;
  }

  /**
   * Sets the actions of the task.
   * @param listOfActions the actions to set
   */
  public void setActions(List<Action> listOfActions) {
    actions = listOfActions;
  }
  
  /**
   * Sets the Task Priority of the task.
   * @param taskPriority the Task Priority
   */
  public void setTaskPriority (TaskPriority taskPriority) {
    this.taskPriority = taskPriority;
  }
  
  /**
   * Sets the Deadline Override Indicator.
   * @param deadlineOverrideIndicator - Sets the Deadline Override Indicator
   */
  public void setDeadlineOverrideIndicator (boolean deadlineOverrideIndicator) {
    this.deadlineOverrideIndicator = deadlineOverrideIndicator;
  }
  
  /**
   * Sets the Allow Forward Indicator.
   * @param allowForwardIndicator - The forward task indicator
   */ 
  public void setAllowForwardIndicator (boolean allowForwardIndicator) {
    this.allowForwardIndicator = allowForwardIndicator;
  }
  
  /**
   * Sets the Administration SID.
   * @param administrationSID - The administrationSID
   */
  public void setAdministrationSID(String administrationSID) {
    this.administrationSID = administrationSID;
  }
  
  public void setInitialComment(QualifiedWDOAttributeName initialComment) {
    this.initialComment = initialComment;
  }

  // The wrapper must not be null; unmarshalling only calls this setter when the element is
  // present.
  public void setInitialCommentForBinding(ElementWrapper<QualifiedWDOAttributeName> wrapper) {
    initialComment = wrapper.getWrapped();
  }
    
  // JAXB calls this before marshalling; an empty list becomes null so that no empty actions
  // wrapper element is written.
  void beforeMarshal(Marshaller m) {
    if (actions != null && actions.isEmpty())
        actions = null;
  }

  // Restores an empty list after marshalling so that callers never see null where they saw an
  // empty list before.
  void afterMarshal(Marshaller m) {
    if (null == actions)
        actions = new ArrayList<Action>();
  }
  
  /**
   * Set-up the initial comment for a task.
   * @param taskID
   * @param processInstanceID
   * @param activityInstanceID
   * @param rootIterationID
   * @param activity
   * @throws AppException
   * @throws InformationalException
   */
  protected void setUpInitialComment(long taskID, long processInstanceID, long activityInstanceID,
      long rootIterationID, Activity activity) 
      throws AppException, InformationalException {
    
    QualifiedWDOAttributeName initialCommentWDOMapping = getInitialComment();
    
    // No history entry is logged when no initial comment mapping is modelled.
    if (initialCommentWDOMapping != null) {
      TaskHistoryLogger.logTaskInitialComment(taskID, 
          processInstanceID, activityInstanceID, rootIterationID, 
          initialCommentWDOMapping, activity);
    }
  }
  
  // The priority is resolved in this order: a literal modelled value wins, then a mapped WDO
  // attribute, and otherwise an empty string is returned.
  private String getPriorityForTask(long processInstanceID,
      long activityInstanceID, long rootIterationID, final Activity activity) 
          throws AppException, InformationalException {
    
    TaskPriority taskPriority = getTaskPriority();
    
    if (taskPriority == null) {
      return "";
    } else if (!StringUtil.isNullOrEmpty(taskPriority.getPriority())){
      //Use the modeled task queue value...
      return taskPriority.getPriority();
    } else if (taskPriority.getMappedPriority()!=null) {
      //Use the WDO attribute named in the state object as the source of the task priority:
      
      final QualifiedWDOAttributeName mappedTaskPriority = taskPriority.getMappedPriority();
      final ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
      final WorkflowDataObjectInstance wdoInstance = (WorkflowDataObjectInstance) loader.loadWDOInstanceData(     
          mappedTaskPriority.getWDOName(), processInstanceID, activityInstanceID,
          rootIterationID, activity.getProcess().getIdentifier(),
          activity.getProcess().getVersion(), activity.getIdentifier());
      
      final String attributeType = wdoInstance.getAttributeType(mappedTaskPriority.getName());
      
      // A mapped priority attribute of any type other than STRING fails the whole task setup with
      // a runtime exception naming the WDO and the attribute.
      if (!attributeType.equals("STRING")) {
        /* The task priority wdo attribute is not a string so it may as 
         * well be some type of corrupt modeled workflow since we cannot
         * use the contents of that attribute to create a priority queue
         * value.
         */
        AppException ae = new AppException(WORKFLOW.RUN_ID_TASK_PRIORITY_WDO_ATTRIBUTE_MUST_BE_STRING_TYPE);
        ae.arg(mappedTaskPriority.getWDOName());
        ae.arg(mappedTaskPriority.getName());
        throw new AppRuntimeException(ae);
      }
      
      return wdoInstance.getAttributeData(mappedTaskPriority.getName());
    } else {
      //No priority is modeled or mapped.
      return "";
    }
  }
}
