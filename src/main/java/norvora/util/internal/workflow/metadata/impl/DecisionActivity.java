/*
 * Defines a workflow activity in which someone answers a question through a task. Execution
 * creates that task, allocates it and then waits for a DECISION/MADE event before the process goes
 * on. The constructor builds one principal action, with two link parameters, and one event wait;
 * setQuestion and the decision-action accessors later edit these, so they depend on that setup.
 * start records the activity instance. execute creates and allocates the task, registers waits and
 * reminders, and complete returns control to the process and then clears this activity's data. The
 * audit and snapshot methods report which workflow data attributes the decision reads beforehand
 * and writes afterwards.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.events.TASKLIFECYCLE;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.DecisionWDOBuilder;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.TaskAllocationUtil;
import norvora.util.internal.workflow.impl.TaskHistoryLogger;
import norvora.util.internal.workflow.impl.TaskWDOSnapshotBuilder;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.type.DateTime;
import norvora.util.type.UniqueID;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "decision-activity")
@XmlType(propOrder = { "allocationStrategyData", "message", "decisionAction",
  "secondaryActions", "question", "deadline", "reminders"})
public class DecisionActivity extends BaseActivity {

  // Built in the constructor with one DECISION/MADE event keyed on Context_Task.taskID. It also
  // stores the deadline and reminders, which the XML accessors below read and write through it.
  private EventWaitData eventWaitData;

  private AllocationStrategy allocationStrategyData;

  private Message message;

  private Question question;

  // After construction this holds exactly one principal action. getDecisionAction,
  // setDecisionAction and setQuestion all assume index 0 is that action.
  private List<Action> actions;
  
  private List<SecondaryAction> secondaryActions;

  private boolean isParallelActivity;

  private String parallelActivityListWDOName;

  // Both setup calls must run here, because the XML setters for question, decision action,
  // deadline and reminders write into the objects they create.
  public DecisionActivity() {
    super();
    setupActions();
    setupEventWaitData();
  }

  @Override
  public long start(long processInstanceID, long iterationID)
    throws AppException, InformationalException {

    // The base class records the activity instance with the given status string and returns its
    // ID.
    return setupActivityInstance(processInstanceID, getIdentifier(),
        iterationID, "STARTING");
  }

  @Override
  public void execute(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode) throws AppException,
    InformationalException {

    // The task is created first because allocation and the history entry both use its taskID.
    TaskDtls taskDtls = setupTask(activityInstanceID, iterationID,
        processInstanceID);

    // Registers the waits held in eventWaitData for this activity instance. The process identifier
    // and version are passed along with them.
    getEventWaitData().createEventWaits(processInstanceID, activityInstanceID,
        iterationID, getProcess().getIdentifier(), getProcess().getVersion(), 
        this);

    // Allocate this task
    TaskAllocationUtil.allocateTask(taskDtls, getAllocationStrategyData(),
        processInstanceID, activityInstanceID, iterationID, this, false);

    // Write an entry into the task history once the task is allocated
    TaskHistoryLogger.logTaskStart(taskDtls.taskID);

    // Set up reminder details
    super.setUpReminderDetails(processInstanceID, activityInstanceID, iterationID,
      getEventWaitData());

  }

  @Override
  public void complete(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode)
    throws AppException, InformationalException {
    // The process is moved past this activity before removeAllDataForOneWDO discards the data held
    // for this activity instance.
    getProcess().continueProcess
      (this,processInstanceID, activityInstanceID, iterationID, v3CompatibilityMode);
    removeAllDataForOneWDO(processInstanceID, activityInstanceID);
  }

  @Override
  public void closeTask(long taskID)
    throws AppException, InformationalException {
    super.closeTask(taskID);
  }

  @Override
  public boolean executeDirectly() {
    // Together with waitForEvent returning true, this means the activity is not finished in one
    // step; it stays open until an awaited event arrives.
    return false;
  }

  @Override
  public boolean waitForEvent(long processInstanceID, long activityInstanceID,
    long iterationID) {
    return true;
  }

  public EventWaitData getEventWaitData() {
    return this.eventWaitData;
  }

  @XmlElement(name = "allocation-strategy")
  public AllocationStrategy getAllocationStrategyData() {
    return this.allocationStrategyData;
  }

  @XmlElement
  public Message getMessage() {
    return this.message;
  }

  /**
   * Get the list of all actions, which includes the activity's own actions
   * and the secondary actions converted to actions.
   *
   * @return - List of Action objects
   */
  public List<Action> getActions() {
    // A new list is built on every call, so adding to or removing from it never changes the
    // activity. The activity's own actions come first and are the same objects, so editing them
    // edits the activity. Secondary actions follow as fresh non-principal copies, so edits to
    // those are lost. For example, one own action and two secondary actions give three entries,
    // and only the first is principal.
    final List<Action> allActions = new ArrayList<Action>();

    if(actions != null) {
      final int numberOfActions = actions.size();
      for (int i = 0; i < numberOfActions; i++ ) {
        final Action action = actions.get(i);
        allActions.add(action);
      }
    }
        
    if(secondaryActions != null) {
      //convert secondary actions to non-principal actions and add in actions list
      final int numberOfSecondaryActions = secondaryActions.size();
      for (int i = 0; i < numberOfSecondaryActions; i++) {
        final SecondaryAction currentSecondaryAction = secondaryActions.get(i);
        final Action action = new Action();
        action.setPageId(currentSecondaryAction.getPageId());
        action.setMessage(currentSecondaryAction.getMessage());
        action.setLinkParameters(currentSecondaryAction.getLinkParameters());
        action.setOpenModalInd(currentSecondaryAction.getOpenModalInd());
        action.setMultipleOccurringAction(currentSecondaryAction
            .getMultipleOccurringAction());
        action.setPrincipalActionInd(false);
        allActions.add(action);
      }
    }
    return allActions;
  }

  /**
   * Get list of secondary actions
   *
   * @return - List of secondary actions.
   */
  @XmlElementWrapper(name = "secondary-actions")
  @XmlElement(name = "secondary-action")
  public List<SecondaryAction> getSecondaryActions() {
    // Returns the stored list itself, which is null until a list is set.
    return secondaryActions;
  }
  
  /** 
   * Get only the activity's own actions, excluding any secondary actions.
   */
  public List<Action> getActionsWithoutSecondaryActions() {
    // Returns the internal list itself, not a copy, so changes to it change the activity.
    return this.actions;
  }

  @XmlTransient
  public boolean getIsParallelActivity() {
    return this.isParallelActivity;
  }

  @XmlTransient
  public String getParallelActivityListWDOName() {
    return this.parallelActivityListWDOName;
  }

  public void setAllocationStrategyData(AllocationStrategy allocationData) {
    this.allocationStrategyData = allocationData;
  }

  public void setMessage(Message activityMessage) {
    this.message = activityMessage;
  }

  public void setSecondaryActions(List<SecondaryAction> secondaryActions) {
    this.secondaryActions = secondaryActions;
  }

  @XmlElementWrapper(name = "reminders")
  @XmlElement(name = "reminder")
  public List<Reminder> getReminders() {
    // Reminders are not a field of this class; they live in eventWaitData.
    return this.eventWaitData.getReminders();
  }

  @XmlElement
  public Deadline getDeadline() {
    return this.eventWaitData.getEventWaitDeadlineData();
  }

  public void setDeadline(Deadline deadline) {
    this.eventWaitData.setEventWaitDeadlineData(deadline);
  }

  public void setReminders(List<Reminder> reminders) {
    this.eventWaitData.setReminders(reminders);
  }

  @XmlElement(name = "decision-action")
  public DecisionAction getDecisionAction() {
    // Builds a new wrapper that carries only the first action's message. Changing the wrapper has
    // no effect unless it is passed to setDecisionAction.
    final DecisionAction decisionAction = new DecisionAction();

    decisionAction.setMessage(this.actions.get(0).getMessage());
    return decisionAction;
  }

  public void setDecisionAction(DecisionAction decisionAction) {
    // Own actions head the list returned by getActions without being copied. Element 0 is
    // therefore the stored principal action, and the message lands on it.
    final Action action = getActions().get(0);
    action.setMessage(decisionAction.getMessage());
  }

  @XmlElement
  public Question getQuestion() {
    return this.question;
  }

  public void setQuestion(Question question) {
    this.question = question;

    // The decision type link parameter is the second one of the primary action.
    Action action = actions.get(0);
    // Index 1 is the decisionType parameter added second in setupActions. Its shared attribute
    // object is renamed in place, choosing between two codes by whether the question has a
    // free-text answer.
    LinkParameter parameter = action.getLinkParameters().get(1);

    if (question.getFreeTextAnswer() != null) {
      parameter.getWDOAttribute().setName("DT1");
    } else {
      parameter.getWDOAttribute().setName("DT2");
    }

  }

  public void setIsParallelActivity(boolean isParallelActivity) {
    this.isParallelActivity = isParallelActivity;
  }

  public void setParallelActivityListWDOName(String parallelActivityListWDOName) {
    this.parallelActivityListWDOName = parallelActivityListWDOName;
  }


  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
    long processInstanceID, long activityInstanceID, long iterationID)
    throws AppException {

    // A TreeSet keeps the result sorted, and entries that compare equal collapse into one.
    // Attributes come from each own action's message parameters, then from each configured part of
    // the activity.
    SortedSet<QualifiedWDOAttributeName> resultWDOAttributeSet = new TreeSet<QualifiedWDOAttributeName>();
    int j;
    Action action;
    Message msg;

    if (actions != null) {
      for (int i = 0; i < actions.size(); i++) {
        action = actions.get(i);
        msg = action.getMessage();
        if (msg != null) {
          List<QualifiedWDOAttributeName> params = msg.getParameters();
          if (params != null) {
            for (j = 0; j < params.size(); j++) {
              QualifiedWDOAttributeName param = params.get(j);
              resultWDOAttributeSet.add(param);
            }
          }
        }
      }
    }

    if(allocationStrategyData != null){
      getAllocationStrategyWDOAttributesForAudit(resultWDOAttributeSet, allocationStrategyData);
    }

    if (eventWaitData != null) {
      getEventWaitDataWDOAttributesForAudit(resultWDOAttributeSet, eventWaitData);
    }

    if(message != null && message.getParameters() != null){
      setMessageParametersWDOAttributes(resultWDOAttributeSet, message.getParameters());
    }

    if(question != null){
      getQuestionWDOAttributesForAudit(resultWDOAttributeSet, question);
    }

    // The deadline is read from eventWaitData, so it is found here even though it has no field of
    // its own.
    if(getDeadline() != null){
      getDeadlineWDOAttributesForAudit(resultWDOAttributeSet, getDeadline());
    }

    // The event wait built in the constructor refers to Context_Task.taskID. This removes that
    // attribute from the result even if any step above added it, matching a new instance by the
    // set's ordering.
    QualifiedWDOAttributeName taskWDOAttribute  = new QualifiedWDOAttributeName();
    taskWDOAttribute.setName("taskID");
    taskWDOAttribute.setWDOName("Context_Task");
    resultWDOAttributeSet.remove(taskWDOAttribute);

    return resultWDOAttributeSet;
  }

  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
    long processInstanceID, long activityInstanceID, long iterationID)
    throws AppException {

    // With no question configured, nothing is reported as written after execution.
    SortedSet<QualifiedWDOAttributeName> resultWDOAttributeSet = new TreeSet<QualifiedWDOAttributeName>();
    
    if(getQuestion() == null){
      return resultWDOAttributeSet;
    }
    
    if ( getQuestion().getFreeTextAnswer() != null && getQuestion().getFreeTextAnswer().getWDOAttribute() != null){
      resultWDOAttributeSet.add(getQuestion().getFreeTextAnswer().getWDOAttribute());
    }

    
    MultipleChoiceAnswer multipleChoiceAnswer = question.getMultipleChoiceAnswer();
    
    if(multipleChoiceAnswer == null){
      return resultWDOAttributeSet;
    }
    
    // When a multiple-choice answer is present, its answer list is read without a null check.
    List<Answer> answers = multipleChoiceAnswer.getAnswers();
    
    final int numberOfAnswers = answers.size();
    // Each answer with an output mapping adds its attribute. For example, three answers where two
    // map to the same attribute and one has no mapping yield a single entry.
    for (int i = 0; i < numberOfAnswers; i++) {
      Answer currentAnswer = answers.get(i);
      ChoiceOutputMapping choiceOutputMapping = currentAnswer.getChoiceOutputMapping();
            
      if(choiceOutputMapping != null){
        QualifiedWDOAttributeName wdo = choiceOutputMapping.getWDOAttribute();
        if(wdo != null){
          resultWDOAttributeSet.add(wdo);  
        }
      }
    }    
    return resultWDOAttributeSet;
  }

  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException {

    // no context data to be captured before running activity
    return null;
  }

  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
    long activityInstanceID, long iterationID) throws AppException,
    InformationalException {

    // The attribute list comes from the decision WDO definition built for this activity. The
    // values come from the data loaded for this process and activity instance.
    WDODefinition wdoDefinition = DecisionWDOBuilder.getDecisionWDO(this);

    ProcessInstanceDataLoader processInstanceDataLoader = new ProcessInstanceDataLoader();

    WorkflowDataObjectInstance workflowDataObjectInstance = processInstanceDataLoader
        .loadDecisionWDOInstanceData(processInstanceID, activityInstanceID, this
            .getProcess().getIdentifier(),this.getProcess().getVersion(), this.getIdentifier());

    WDOSnapshot wdoDecisionSnapshot = new WDOSnapshot();

    wdoDecisionSnapshot.setName("Context_Decision");

    List<WDOAttributeDefinition> wdoAttributes = wdoDefinition.getAttributes();

    int wdoAttributesListSize = wdoAttributes.size();

    // Adds one attribute snapshot per attribute in the definition, in definition order. Each pairs
    // the attribute's name with the value loaded under that name.
    for (int i = 0; i < wdoAttributesListSize; i++) {
      WDOAttributeDefinition wdoAttributeDefinition = wdoAttributes.get(i);

      Object attributeValue = workflowDataObjectInstance
          .getAttributeValue(wdoAttributeDefinition.getName());

      WDOAttributeSnapshot attributeSnapshot = new WDOAttributeSnapshot();

      attributeSnapshot.setName(wdoAttributeDefinition.getName());
      attributeSnapshot.setValue(attributeValue);
      wdoDecisionSnapshot.getWDOSnapshotAttributes().add(attributeSnapshot);
    }
    return wdoDecisionSnapshot;
  }

  @SuppressWarnings("deprecation")
  private TaskDtls setupTask(long activityInstanceID, long iterationID,
    long processInstanceID) throws AppException, InformationalException {

    ActivityInstance activityInstanceObj = ActivityInstanceFactory
        .newInstance();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    Task taskObj = TaskFactory.newInstance();
    TaskDtls taskDtls = new TaskDtls();
    TaskKey taskKey = new TaskKey();
    // A fresh task ID is drawn and linked to the activity instance before the task row exists.
    long taskID = UniqueID.nextUniqueID("TASK");

    activityInstanceKey.activityInstanceID = activityInstanceID;
    taskKey.taskID = taskID;

    activityInstanceObj.setTaskID(activityInstanceKey, taskKey);

    taskDtls.taskID = taskID;

    TaskWDOSnapshotBuilder taskWDOSnapshotBuilder = new TaskWDOSnapshotBuilder(
        this);
    // The snapshot of the task's data is taken when the task is created, not when it is worked on.
    taskDtls.wdoSnapshot = taskWDOSnapshotBuilder.createWDOSnapshot(
        processInstanceID, activityInstanceID, iterationID, this);
    taskDtls.creationTime = DateTime.getCurrentDateTime();

    // New tasks always start with these fixed status and priority codes and zero time worked.
    taskDtls.status = "WS1";
    taskDtls.priority = "TP2";
    taskDtls.totalTimeWorked = 0;

    // Copy the category directly from the decision activity to the task.
    taskDtls.category = getCategory();

    // The row is inserted before deadlines are keyed to its ID and before the CREATED event is
    // raised for it. The creation time set above is also passed to deadline setup.
    taskObj.insert(taskDtls);

    // Create Deadline keys.
    super.setUpDeadlineDetails(processInstanceID, activityInstanceID,
      this.getEventWaitData(), taskDtls.taskID, iterationID,
      taskDtls.creationTime, "WDT3");

    // Raise the CREATED event
    ActivityUtil.raiseEvent(TASKLIFECYCLE.CREATED.eventClass,
        TASKLIFECYCLE.CREATED.eventType, taskID, 0L);

    return taskDtls;
  }

  private void setupActions() {
    // The order of the link parameters matters: index 0 carries the task ID, and index 1 carries
    // the decision type that setQuestion later renames.
    this.actions = new ArrayList<Action>();
    final Action action = new Action();
    action.setPageId("Workflow_decisionRedirect");
    action.setPrincipalActionInd(true);
    action.setOpenModalInd(true);
    List<LinkParameter> linkParameters = new ArrayList<LinkParameter>();
    LinkParameter taskID = new LinkParameter();
    taskID.setName("taskID");
    QualifiedWDOAttributeName attributeName = new QualifiedWDOAttributeName();
    attributeName.setWDOName("Context_Task");
    attributeName.setName("taskID");
    taskID.setWDOAttribute(attributeName);
    linkParameters.add(taskID);

    LinkParameter decisionType = new LinkParameter();
    decisionType.setName("decisionType");
    attributeName = new QualifiedWDOAttributeName();
    attributeName.setWDOName("Context_DecisionType");
    attributeName.setName("DT2");
    decisionType.setWDOAttribute(attributeName);
    linkParameters.add(decisionType);

    action.setLinkParameters(linkParameters);
    actions.add(action);
  }

  private void setupEventWaitData() {
    // Only the awaited event is set here; the deadline and reminders stay unset until their
    // setters are called.
    eventWaitData = new EventWaitData();
    final List<Event> eventList = new ArrayList<Event>();

    final Event event = new Event();
    event.setEventClass("DECISION");
    event.setEventType("MADE");
    QualifiedWDOAttributeName attributeName = new QualifiedWDOAttributeName();
    attributeName.setWDOName("Context_Task");
    attributeName.setName("taskID");
    event.setEventData(attributeName);
    eventList.add(event);

    eventWaitData.setEvents(eventList);
  }

}
