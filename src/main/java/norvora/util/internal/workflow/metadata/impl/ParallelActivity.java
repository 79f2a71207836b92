package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityOccurrenceFactory;
import norvora.util.internal.workflow.fact.JoinInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.fact.TransitionInstanceFactory;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.internal.workflow.intf.ActivityOccurrence;
import norvora.util.internal.workflow.intf.JoinInstance;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.intf.TransitionInstance;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ActivityOccurrenceDtls;
import norvora.util.internal.workflow.struct.JoinInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.TransitionIDKey;
import norvora.util.internal.workflow.struct.TransitionInstanceDtls;

import java.util.Iterator;
import java.util.SortedSet;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * The following element represents a JAXB mapping class for the {@code
 * <parallel-activity>} element.
 * </p>
 * <p>
 * In order to perform parallel activities, this element wraps existing workflow
 * metadata marked up activities allowing the workflow modeler to assign a
 * category of type cluster. This results in the activity becoming a cluster
 * member. This implementation performs common parallel activity initialisation
 * tasks and then delegates to the wrapped activity instance to perform the
 * remainder of the activity-specific logic.
 * </p>
 * <p>
 * To hook into the wrapped activity, this class overrides the properties in
 * Activity with safe defaults and retrieves the configuration properties from
 * the wrapped activity so that the workflow engine can use this parallel
 * activity class as a normal activity.
 * </p>
 */
@XmlRootElement(name = "parallel-activity" )
@XmlType(propOrder={"listWDOName","manualActivity","decisionActivity"})
public class ParallelActivity extends BaseActivityLogic {

  /**
   * The activity ID for this parallel activity that might have multiple
   * occurrences.
   */
  private long identifier;

  /**
   * The auxiliary ID may be user defined as it can be useful for infrastructural engine APIs.
   */
  private long auxiliaryID;

  /**
   * The optional grouping category for this type of activity. Can be activity, control, event, or cluster.
   */
  private String category;

  /**
   * The activity that this parallel activity will start.
   */
  private Activity wrappedActivity;

  /**
   * The name of the list WDO that is used to create multiple instances of the
   * activity.
   */
  private String listWDOName;

  // ___________________________________________________________________________
  /**
   * The overridden Activity.start method starts multiple occurrences of the
   * inner activity. This implementation makes the assumption that a join
   * activity in the context of parallel activities is the same as a
   * synchronisation activity.
   *
   * @param processInstanceID the process instance being run
   * @param iterationID the current iteration
   * @return always 0
   * @throws AppException
   * @throws InformationalException
   */
  @Override
  public long start(final long processInstanceID, final long iterationID)
    throws AppException, InformationalException {

    // call overloaded implementation of start passing in false value
    // as the V3 compatible mode flag
    return start(processInstanceID, iterationID, false);
  }

  // start method implementation including V3 compatibility flag
  public long start(final long processInstanceID, final long iterationID,
      final boolean v3CompatibilityMode) throws AppException,
    InformationalException {

    // get the process instance
    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    // The process instance row is read before anything is written, so a missing instance fails
    // before the join instance is inserted.
    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();
    processInstanceKey.processInstanceID = processInstanceID;

    final ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(processInstanceKey);

    final ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
    // Each entry of this list WDO yields one occurrence of the wrapped activity, so its size sets
    // how many occurrences start.
    final WorkflowDataObjectInstanceList listWDO = (WorkflowDataObjectInstanceList)loader.loadWDOInstanceData(
      listWDOName, processInstanceID, 0, iterationID, getProcess().getIdentifier(),
      getProcess().getVersion(), this.getIdentifier());

    // create the join instance
    final JoinInstance joinInstanceObj = JoinInstanceFactory.newInstance();
    final JoinInstanceDtls joinInstanceDtls = new JoinInstanceDtls();
    joinInstanceDtls.joinInstanceID = joinInstanceObj.getNewPrimaryKey();
    joinInstanceDtls.processInstanceID = processInstanceID;

    // obtain the transition metadata from the split type.
    final SplitType splitType = this.getSplitType();
    // Only the first transition of the split is used, and its target activity becomes the join
    // that waits for every occurrence.
    final TransitionIdentifier transitionIdentifier = splitType.getTransitionIds()
      .get(0);
    final Transition transition = this.getProcess().getTransition(
      transitionIdentifier.getIdentifierRef());

    // assign metadata IDs needed for run-time processing.
    joinInstanceDtls.joinMetaID = transition.getToActivityId();

    // The join waits for one occurrence per list entry.
    joinInstanceDtls.waitCount = listWDO.size();

    // The join row is inserted before any occurrence starts, so it exists when occurrences reach
    // it.
    joinInstanceObj.insert(joinInstanceDtls);

    // delete the transition instance that brought the process to, and started
    // this activity.
    final TransitionInstance transitionInstanceObj = TransitionInstanceFactory.newInstance();
    // Only the first incoming transition is used; it is removed once here and then reinserted once
    // per occurrence.
    final Transition inComingTransition = getProcess().getToTransitions(
      this.getIdentifier()).get(0);

    final TransitionIDKey transitionIDKey = new TransitionIDKey();
    transitionIDKey.processInstanceID = processInstanceID;
    transitionIDKey.transitionID = inComingTransition.getIdentifier();

    // A missing transition instance is not an error, because there is nothing to remove.
    try {
      transitionInstanceObj.removeByTransitionID(transitionIDKey);
    } catch (final RecordNotFoundException e) {
      // if it is not there, no need to remove it
    }

    // create multiple instances of the wrapped activity and store the activity
    // occurrences.
    final ActivityOccurrence activityOccurrenceObj = ActivityOccurrenceFactory.newInstance();

    // This is a zero-based index: three list entries give occurrences 0, 1 and 2.
    int occurrenceCount = 0;

    final Iterator<WorkflowDataObjectInstance> iterator = listWDO.getIterator();

    while (iterator.hasNext()) {

      // The element itself is not read; each item only counts toward one more occurrence.
      iterator.next();

      // insert a transition instance for each activity being started.
      final TransitionInstanceDtls transitionInstanceDtls = new TransitionInstanceDtls();
      transitionInstanceDtls.transitionInstID = transitionInstanceObj.getNewPrimaryKey();
      transitionInstanceDtls.transitionID = inComingTransition.getIdentifier();
      transitionInstanceDtls.processInstanceID = processInstanceID;
      transitionInstanceDtls.iterationID = iterationID;
      transitionInstanceDtls.fromActivityID = inComingTransition.getFromActivityId();
      transitionInstanceDtls.toActivityID = inComingTransition.getToActivityId();
      transitionInstanceDtls.vote = true; // just a default
      transitionInstanceObj.insert(transitionInstanceDtls);

      // start an occurrence of the inner activity
      final long activityInstanceID = wrappedActivity.start(processInstanceID,
        iterationID);

      // insert a row in the activity occurrence table
      final ActivityOccurrenceDtls activityOccurrenceDtls = new ActivityOccurrenceDtls();
      activityOccurrenceDtls.activityInstanceID = activityInstanceID;
      activityOccurrenceDtls.occurrenceCount = occurrenceCount;
      activityOccurrenceObj.insert(activityOccurrenceDtls);

      // pass flag to executeActivity as required
      executeActivity(activityInstanceID, iterationID, v3CompatibilityMode,
          processInstanceDtls);

      occurrenceCount++;
    }
    // The occurrences are started above, so no activity instance of this container is returned;
    // the result is always 0.
    return 0;
  }

  @Override
  public void execute(final long activityInstanceID,
      final long processInstanceID, final long iterationID,
      final boolean v3CompatibilityMode)
          throws AppException, InformationalException {

    // delegate execute method to wrapped activity
    this.wrappedActivity.execute(activityInstanceID, processInstanceID,
        iterationID, v3CompatibilityMode);
  }

  // Processing continues for this single occurrence, and after that its instance data for the list
  // WDO entry is removed.
  @Override
  public void complete(final long activityInstanceID,
      final long processInstanceID, final long iterationID,
      final boolean v3CompatibilityMode) throws AppException,
          InformationalException {

    // call process continue for just this activity
    getProcess().continueProcess(this, processInstanceID, activityInstanceID,
        iterationID, v3CompatibilityMode);

    // remove all instance data not needed for further processing
    removeAllDataForOneWDO(processInstanceID, activityInstanceID);
  }


  @Override
  public boolean executeDirectly() {
    // this is just a container activity - so direct execution of it makes no
    // sense
    return false;
  }

  // This is always true, so the engine waits on the occurrences instead of moving on past the
  // container.
  @Override
  public boolean waitForEvent(final long processInstanceID,
      final long activityInstanceID, final long iterationID) {
    return true;
  }

  @Override
  public void removeReminders(final long activityInstanceID)
      throws AppException, InformationalException {

    // delegate remove reminders method to wrapped activity
    this.wrappedActivity.removeReminders(activityInstanceID);
  }

  // This returns null unless the wrapped activity is a manual activity, so only the matching
  // element is marshalled.
  @XmlElement(name = "manual-activity")
  public ManualActivity getManualActivity(){
    if(wrappedActivity instanceof ManualActivity){
      return (ManualActivity) wrappedActivity;
    }
    return null;
  }

  @XmlElement(name = "decision-activity")
  public DecisionActivity getDecisionActivity(){
    if(wrappedActivity instanceof DecisionActivity){
      return (DecisionActivity) wrappedActivity;
    }
    return null;
  }

  @XmlTransient
  public Activity getWrappedActivity(){
    return wrappedActivity;
  }

  @XmlElement(name = "list-wdo-name")
  public String getListWDOName(){
    return listWDOName;
  }

  @Override
  @XmlAttribute
  public String getCategory(){
    return category;
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getDescription()
   */
  @Override
  @XmlTransient
  public LocalizedText getDescription() {
    return wrappedActivity.getDescription();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getDescriptionForUserLocale()
   */
  @Override
  @XmlTransient
  public String getDescriptionForUserLocale() throws AppException {
    return wrappedActivity.getDescriptionForUserLocale();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getIdentifier()
   */
  @Override
  @XmlAttribute(name="id")
  public long getIdentifier() {
    return identifier;
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getAuxiliaryID()
   */
  @Override
  @XmlTransient
  public long getAuxiliaryID() {
    return auxiliaryID;
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getJoinType()
   */
  @Override
  @XmlTransient
  public JoinType getJoinType() {
    return wrappedActivity.getJoinType();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getJoinTypeCode()
   */
  @Override
  @XmlTransient
  public String getJoinTypeCode() {
    return wrappedActivity.getJoinTypeCode();
  }


  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getName()
   */
  @Override
  @XmlTransient
  public LocalizedText getName() {
    return wrappedActivity.getName();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getNameForFallbackLocale()
   */
  @Override
  public String getNameForFallbackLocale() throws AppException {
    return wrappedActivity.getNameForFallbackLocale();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getNameForUserLocale()
   */
  @Override
  @XmlTransient
  public String getNameForUserLocale() throws AppException {
    // The text is resolved through the wrapped activity's name, because this class holds no name
    // of its own.
    return getName().getTextForCurrentUserLocale();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getNotification()
   */
  @Override
  @XmlTransient
  public Notification getNotification() {
    return wrappedActivity.getNotification();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getProcess()
   */
  @Override
  @XmlTransient
  public ProcessDefinition getProcess() {
    // Most getters and setters delegate to the wrapped activity, so calling them before an
    // activity is wrapped throws NullPointerException.
    return wrappedActivity.getProcess();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getSplitType()
   */
  @Override
  @XmlTransient
  public SplitType getSplitType() {
    return wrappedActivity.getSplitType();
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#getSplitTypeCode()
   */
  @Override
  @XmlTransient
  public String getSplitTypeCode() {
    return wrappedActivity.getSplitTypeCode();
  }

  /**
   * @param wrappedActivity the manual activity to wrap
   */

  public void setManualActivity(final ManualActivity wrappedActivity){
    setWrappedActivity(wrappedActivity);
  }

  /**
   * @param wrappedActivity the decision activity to wrap
   */
  public void setDecisionActivity(final DecisionActivity wrappedActivity){
    setWrappedActivity(wrappedActivity);
  }

  /**
   * @param wrappedActivity the wrappedActivity to set
   */

  public void setWrappedActivity(final Activity wrappedActivity) {
    // The id, category and list WDO name are pushed onto the wrapped activity here, because the
    // setters for them may have run before any activity was wrapped.
    this.wrappedActivity = wrappedActivity;
    // Overriding some properties in the wrapped activity.
    this.wrappedActivity.setIdentifier(this.getIdentifier());
    this.wrappedActivity.setCategory(this.getCategory());

    if (wrappedActivity instanceof ManualActivity){
      ((ManualActivity)wrappedActivity).setParallelActivityListWDOName(getListWDOName());
      ((ManualActivity)wrappedActivity).setIsParallelActivity(true);
    }
    else if (wrappedActivity instanceof DecisionActivity){
      ((DecisionActivity)wrappedActivity).setParallelActivityListWDOName(getListWDOName());
      ((DecisionActivity)wrappedActivity).setIsParallelActivity(true);
    }

  }

  /**
   * @param listWDO the listWDOName to set
   */

  public void setListWDOName(final String listWDO) {
    // A list name set before wrapping is stored here and copied across later by
    // setWrappedActivity.
    this.listWDOName = listWDO;
    // Overriding some properties in the wrapped activity.

    if (wrappedActivity == null){
      return;
    }
    else if (wrappedActivity instanceof ManualActivity){
      ((ManualActivity)wrappedActivity).setParallelActivityListWDOName(listWDO);
    }
    else if (wrappedActivity instanceof DecisionActivity){
      ((DecisionActivity)wrappedActivity).setParallelActivityListWDOName(listWDO);
    }
  }

  /**
   * @param category the category to set
   */
  @Override
  public void setCategory(final String category){
    this.category = category;
    if(wrappedActivity != null){
      wrappedActivity.setCategory(category);
    }
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setDescription(norvora.util.internal.workflow.metadata.impl.LocalizedText)
   */
  @Override
  public void setDescription(final LocalizedText description) {
    wrappedActivity.setDescription(description);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setDescriptionForUserLocale(java.lang.String)
   */
  @Override
  public void setDescriptionForUserLocale(final String userLocaleDescription) {
    wrappedActivity.setDescriptionForUserLocale(userLocaleDescription);
  }

  /**
   * @param activityIdentifier the activityIdentifier to set
   */
  @Override
  public void setIdentifier(final long activityIdentifier) {
    // The id is kept in step with the wrapped activity, so both report the same identifier
    // whichever setter runs first.
    this.identifier = activityIdentifier;
    if (this.wrappedActivity != null) {
      this.wrappedActivity.setIdentifier(activityIdentifier);
    }
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setAuxiliaryID(long)
   */
  @Override
  public void setAuxiliaryID(final long auxiliaryID) {
    this.auxiliaryID = auxiliaryID;
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setJoinType(norvora.util.internal.workflow.metadata.impl.JoinType)
   */
  @Override
  public void setJoinType(final JoinType operator) {
    wrappedActivity.setJoinType(operator);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setJoinTypeCode(java.lang.String)
   */
  @Override
  public void setJoinTypeCode(final String operator) {
    wrappedActivity.setJoinTypeCode(operator);
  }


  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setName(norvora.util.internal.workflow.metadata.impl.LocalizedText)
   */
  @Override
  public void setName(final LocalizedText locName) {
    wrappedActivity.setName(locName);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setNameForUserLocale(java.lang.String)
   */
  @Override
  public void setNameForUserLocale(final String name) {
    wrappedActivity.setNameForUserLocale(name);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setNotification(norvora.util.internal.workflow.metadata.impl.Notification)
   */
  @Override
  public void setNotification(final Notification notification) {
    wrappedActivity.setNotification(notification);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setProcess(norvora.util.internal.workflow.metadata.impl.ProcessDefinition)
   */
  @Override
  public void setProcess(final ProcessDefinition definition) {
    wrappedActivity.setProcess(definition);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setSplitType(norvora.util.internal.workflow.metadata.impl.SplitType)
   */
  @Override
  public void setSplitType(final SplitType operator) {
    wrappedActivity.setSplitType(operator);
  }

  /**
   * @see norvora.util.internal.workflow.metadata.impl.Activity#setSplitTypeCode(java.lang.String)
   */
  @Override
  public void setSplitTypeCode(final String operator) {
    wrappedActivity.setSplitTypeCode(operator);
  }

  // audit / context data methods delegate to the wrapped activity

  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
      final long processInstanceID, final long activityInstanceID,
      final long iterationID) throws AppException {

    // delegate back to wrapped activity
    return wrappedActivity.getPreExecuteAuditData(processInstanceID,
      activityInstanceID, iterationID);
  }

  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      final long processInstanceID, final long activityInstanceID,
      final long iterationID) throws AppException {

    // delegate back to wrapped activity
    return wrappedActivity.getPostExecuteAuditData(processInstanceID,
      activityInstanceID, iterationID);
  }

  @Override
  public WDOSnapshot getBeforeContextWDOData(final long processInstanceID,
      final long activityInstanceID, final long iterationID)
          throws AppException {

    // delegate back to wrapped activity
    return wrappedActivity.getBeforeContextWDOData(processInstanceID,
      activityInstanceID, iterationID);
  }

  @Override
  public WDOSnapshot getAfterContextWDOData(final long processInstanceID,
      final long activityInstanceID, final long iterationID)
          throws AppException, InformationalException {

    // delegate back to wrapped activity
    return wrappedActivity.getAfterContextWDOData(processInstanceID,
      activityInstanceID, iterationID);
  }

}
