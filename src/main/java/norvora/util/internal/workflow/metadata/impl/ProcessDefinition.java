package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.JoinInstanceFactory;
import norvora.util.internal.workflow.fact.TransitionInstanceFactory;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.RuleSetKey;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowRulesExternalAccess;
import norvora.util.internal.workflow.intf.JoinInstance;
import norvora.util.internal.workflow.intf.TransitionInstance;
import norvora.util.internal.workflow.struct.JoinInstanceDtls;
import norvora.util.internal.workflow.struct.JoinInstanceKey;
import norvora.util.internal.workflow.struct.JoinMetaIDKey;
import norvora.util.internal.workflow.struct.TransitionInstanceDtls;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.resources.WebServicesConverter;
import norvora.util.rules.Interrule;
import norvora.util.rules.RulesEngine;
import norvora.util.rules.RulesObjectiveResult;
import norvora.util.rules.RulesResult;
import norvora.util.type.DateTime;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.validation.impl.Validatable;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a process definition within the workflow metadata model.
 * It is bound to XML through the JAXB annotations below.
 */
@XmlRootElement(
  name="workflow-process")
@XmlType(
  propOrder = {"identifier","version","languageVersion","released",
      "category","createdBy","creationDateTimeAsString","name","displayName",
      "description","documentation","webService","failureAllocationStrategyForBinding",
      "enactmentMappings","WDOs","activities","transitions"})
public class ProcessDefinition implements Validatable {

  private static final String kRulesCacheNameSpace = "WF";
  
  private long processID;

  private boolean released;

  private int processVersion;

  private String languageVersion;

  private String name;

  private LocalizedText displayName;

  private LocalizedText description;

  private String documentation;

  private WebService webService;

  private String createdBy;

  private DateTime creationDate;

  private String category;

  private int versionNo;

  private List<Mapping> enactmentMappings;

  private AllocationStrategy failureAllocationStrategy;

  private List<WDODefinition> wdos;

  private List<Transition> transitions;

  private List<Activity> activities;

  private StartProcessActivity startActivity;

  /** Boolean indicating if activities have been loaded.
   */
  private boolean activitiesLoaded;

  /**
   * Default constructor.
   */
  public ProcessDefinition() {
    // Both lists start empty so that add, remove and lookup work before any binding. The wdos and
    // enactmentMappings fields stay null until they are set.
    transitions = new ArrayList<Transition>();
    activities = new ArrayList<Activity>();
  }

  /**
   * Continue the process by evaluating the outgoing {@link Transition}s of the
   * source activity and, if necessary, the joining constraints imposed by
   * their target activities.
   *
   * @param lastActivity
   *        The source activity from which to now proceed.
   *
   * @param processInstanceID
   *        The unique identifier of the process instance.
   *
   * @param activityInstanceID
   *        The activity instance id of the source activity.
   *
   * @param lastActivityIterationID
   *        The activity-iteration identifier of the source activity.
   *
   * @param v3CompatibilityMode If true we are running in V3 compatibility mode, false otherwise.
   */
  public void continueProcess(final Activity lastActivity,
      final long processInstanceID, final long activityInstanceID,
      final long lastActivityIterationID, final boolean v3CompatibilityMode)
      throws AppException, InformationalException {

    final List<Transition> transitionsToFollow =
        getTransitionsToFollow(activityInstanceID, processInstanceID,
          lastActivityIterationID, lastActivity);

    // A finished activity with no followable transition is treated as an error, not as the end of
    // the process. This also ensures that setupJoinInstance always receives at least one
    // transition.
    if (transitionsToFollow.isEmpty()) {
      final AppException e =
          new AppException(WORKFLOW.ID_NO_TRANSITIONS_CAN_BE_FOLLOWED);
      e.arg(lastActivity.getNameForUserLocale());
      e.arg(processInstanceID);
      e.arg(this.getDisplayNameForCurrentUserLocale());
      throw e;
    }

    // Only an "ST1" split creates a join instance. This must run before any next activity starts,
    // so that the first branch to arrive finds its wait count already stored.
    if ("ST1".equals(lastActivity
        .getSplitTypeCode())) {
      setupJoinInstance(processInstanceID, transitionsToFollow);
    }

    // For each transition, make a WF_TRANSITION_INST record before calling
    // any of the next activities, so join constraints are checked after
    // all the transition instance records exist.
    for (Iterator<Transition> j = transitionsToFollow.iterator(); j.hasNext();) {
      final Transition transition = j.next();
      addTransitionInstanceRecord(processInstanceID, lastActivityIterationID,
        transition, true);
    }

    for (Iterator<Transition> i = transitionsToFollow.iterator(); i.hasNext();) {
      final long nextActivityID = i.next().getToActivityId();
      final Activity nextActivity = getActivity(nextActivityID);

      // Are there any joining constraints? If so, are they satisfied?
      if (isJoinSatisfied(lastActivity, nextActivity, processInstanceID,
        lastActivityIterationID)) {
        // Ok, call the next activity.
        nextActivity.callStart(processInstanceID, lastActivityIterationID, v3CompatibilityMode);
      }
    }
  }

  /**
   * Executes the given Transition Condition expressions as a rule set.
   *
   * @param activityInstanceID
   *        Unique id to identify the activity instance.
   *
   * @param processInstanceID
   *        Identifies the process instance.
   *
   * @param iterationID
   *        ID to identify the activity iteration
   *
   * @param activity
   *        The activity from which to execute transition conditions.
   *
   * @param conditionExpressions
   *        The Transition Condition expressions to execute.
   *
   * @param condtionType
   *        standard or error transition condition
   *
   * @return A RulesResult object.
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   *
   * @throws InformationalException
   *         Generic exception thrown by the workflow framework.
   */
  public RulesResult executeCondition(final long activityInstanceID,
      final long processInstanceID, final long iterationID,
      final Activity activity, final List<RuleExpression> conditionExpressions,
      final String condtionType) throws AppException, InformationalException {

    final Set<String> wdoNames =
        getWDONamesForConditionExpressions(conditionExpressions);
    final List<Object> wdos =
        loadWDODataForCondition(wdoNames, processInstanceID, iterationID,
          activityInstanceID, activity.getIdentifier());
    // The key uses the owning process's ID and version, taken from the activity, not from this
    // object's fields.
    final RuleSetKey ruleSetKey =
        new RuleSetKey(activity.getProcess().getIdentifier(), activity
          .getProcess().getVersion(), activity.getIdentifier(), condtionType);
    return executeRuleSet(ruleSetKey, wdos);
  }

  /**
   * Add the activity to this process. Note that this method will set the
   * process object for the activity.
   *
   * @param activity
   *        The activity to add to this process.
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   */
  public void addActivity(final Activity activity) throws AppException {

    // verify that an acitivity with the same name is NOT found
    final int numberOfActivities = activities.size();
    boolean activityNameFound = false;

    // Duplicates are detected by the name in the current user's locale only, so names that are the
    // same in other locales are not compared.
    for (int i = 0; i < numberOfActivities && !activityNameFound; i++) {
      final Activity currentActivity = activities.get(i);

      if (currentActivity.getNameForUserLocale().equals(
        activity.getNameForUserLocale())) {
        activityNameFound = true;
      }
    }

    // If the activity name is found raise an AppException
    if (activityNameFound) {
      final AppException ae =
          new AppException(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS);
      ae.arg(activity.getNameForUserLocale());
      ae.arg(LocalizedTextUtil.getUserLocaleAsString());
      throw ae;
    }

    // Add the activity to the process
    activity.setProcess(this);
    activities.add(activity);
  }

  /**
   * Removes an activity from this process.
   *
   * @param activity
   *        The activity to remove.
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   */
  public void removeActivity(final Activity activity) throws AppException {

    // verify that the activity exists in the process
    if (!activities.contains(activity)) {
      final AppException ae =
          new AppException(WORKFLOW.ID_ACTIVITY_DOES_NOT_EXIST);
      ae.arg(activity.getNameForUserLocale());
      throw ae;
    }

    // Remove the activity from the process
    activities.remove(activity);
  }

  /**
   * Add the transition to this process. Note that this method will set the
   * process object for the transition.
   * 
   * @param transition
   *        The transition to add to this process.
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   *
   */
  public void addTransition(final Transition transition) throws AppException {

    // verify that the transition does not already exist in the process
    if (transitions.contains(transition)) {
      final AppException ae =
          new AppException(WORKFLOW.ID_TRANSITION_ALREADY_EXISTS);
      final String fromActivityName = getActivity(
        transition.getFromActivityId()).getNameForUserLocale();
      ae.arg(fromActivityName);
      final String toActivityName = getActivity(transition.getToActivityId())
          .getNameForUserLocale();
      ae.arg(toActivityName);
      throw ae;
    }

    // Add the transition to the process
    transition.setProcess(this);
    transitions.add(transition);
  }

  /**
   * Removes a transition from this process.
   *
   * @param transition
   *        The transition to remove
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   *
   */
  public void removeTransition(final Transition transition)
      throws AppException {

    // verify that the transition exists in the process
    if (!transitions.contains(transition)) {
      final AppException ae =
          new AppException(WORKFLOW.ID_TRANSITION_DOES_NOT_EXIST);
      ae.arg(transition.getFromActivityId());
      ae.arg(transition.getToActivityId());
      throw ae;
    }

    // Remove the transition from the process
    transitions.remove(transition);
  }

  /**
   * Return a particular <code> Activity </code> . Activities are matched by
   * their identifier only.
   *
   * @param id
   *        The ACTIVITY_META_ID in the DB for the activity
   *
   * @return The <code> Activity </code> sought if it is present or null
   *         otherwise.
   */
  public Activity getActivity(final long id) {

    // look through activities linearly searching for the requested activity
    Activity activity = null;
    final int numberOfActivities = activities.size();
    boolean found = false;

    for (int i = 0; i < numberOfActivities && !found; i++) {
      if (activities.get(i).getIdentifier() == id) {
        activity = activities.get(i);
        found = true;
      }
    }

    return activity;
  }

  /**
   * Returns a list of transitions from the specified activity. For split type
   * "ST2" they are ordered as listed in the split of the activity; otherwise
   * they are in model order. No split is read for activity ID 0.
   *
   * @param fromActivityID
   *        ID of the activity from which we want the transition list.
   *
   * @return <code>List</code> containing the requested transition list.
   */
  public List<Transition> getOrderedFromTransitions(final long fromActivityID) {

    final List<Transition> orderedTransitions = new ArrayList<Transition>();
    Transition transition;

    // there are no transitions, return the empty list
    if ((transitions == null) || (transitions.size() == 0)) {
      return orderedTransitions;
    }

    // Transitions from the activity, keyed on their transition identifiers,
    // in the order in which they appear in the model.
    final LinkedHashMap<TransitionIdentifier, Transition> unorderedTransitions =
        new LinkedHashMap<TransitionIdentifier, Transition>();

    // Read the transition IDs from the SplitType of the activity
    final Activity fromActivity = getActivity(fromActivityID);
    List<TransitionIdentifier> orderedTransitionIDs =
        new ArrayList<TransitionIdentifier>();

    // Skip the split lookup for activity ID 0.
    if (fromActivityID != 0L) {
      final SplitType splitType = fromActivity.getSplitType();
      if (splitType != null) {
        orderedTransitionIDs = splitType.getTransitionIds();
      }
    }

    // Iterate through the transition metadata, writing each transition onto
    // 'unorderedTransitions' with the key being the TransitionIdentifier used
    // in the split to identify the transition.
    for (Iterator<Transition> i = transitions.iterator(); i.hasNext();) {
      transition = i.next();
      if (transition.getFromActivityId() == fromActivityID) {
        final TransitionIdentifier transitionIdentifier =
            new TransitionIdentifier();
        transitionIdentifier.setIdentifierRef(transition.getIdentifier());
        // LinkedHashMap keeps model order for the non-"ST2" branch. Lookups by the split's IDs
        // rely on TransitionIdentifier equality by identifier reference.
        unorderedTransitions.put(transitionIdentifier, transition);
      }
    }

    // Only split type "ST2" is ordered by the split's transition IDs.
    if (fromActivity == null || !"ST2".equals(fromActivity
        .getSplitTypeCode())) {
      return new ArrayList<Transition>(unorderedTransitions.values());
    } else {
      // Run through the ordered transitionIDs (from the split) finding the
      // associated transition in the map (using the transitionID as the key)
      // then writing the found transition to orderedTransitionList.
      for (Iterator<TransitionIdentifier> i = orderedTransitionIDs.iterator(); i
          .hasNext();) {
        transition = unorderedTransitions.get(i.next());

        if (transition != null) {
          orderedTransitions.add(transition);
        }
      }

      return orderedTransitions;
    }
  }

  /**
   * Returns the list of {@link Transition}s to the specified activity. Activities
   * are matched by their identifiers only.
   *
   * @param toActivityID
   *        ID of the activity to whom we want a list of transitions.
   *
   * @return <code>ArrayList</code> containing the requested transition list.
   */
  public List<Transition> getToTransitions(final long toActivityID) {

    final List<Transition> transitionsList = new ArrayList<Transition>();
    if (transitions == null) {
      return transitionsList;
    }

    final int numberOfTransitions = transitions.size();
    Transition currentTransition;

    // run through all the transitions in this process checking for those that
    // have the required destination activity
    for (int i = 0; i < numberOfTransitions; i++) {
      currentTransition = transitions.get(i);
      if (currentTransition.getToActivityId() == toActivityID) {
        transitionsList.add(currentTransition);
      }
    }

    return transitionsList;
  }

  /**
   * Returns the list of {@link Transition}s from the specified activity.
   * Activities are matched by their identifiers only.
   *
   * @param fromActivityID
   *        ID of the activity from which we want a list of transitions.
   *
   * @return <code>ArrayList</code> containing the requested transition list.
   */
  public List<Transition> getFromTransitions(final long fromActivityID) {

    final List<Transition> transitionsList = new ArrayList<Transition>();
    if (transitions == null) {
      return transitionsList;
    }

    final int numberOfTransitions = transitions.size();
    Transition currentTransition;

    // run through all the transitions in this process checking for those that
    // have the required origin activity
    for (int i = 0; i < numberOfTransitions; i++) {
      currentTransition = transitions.get(i);
      if (currentTransition.getFromActivityId() == fromActivityID) {
        transitionsList.add(currentTransition);
      }
    }

    return transitionsList;
  }

  /**
   * Return a particular <code> Transition </code> . Transitions are matched by
   * their identifier only.
   *
   * @param id
   *        The TRANSITION_META_ID in the DB for the transition
   *
   * @return The <code> Transition </code> sought if it is present or null
   *         otherwise.
   */
  public Transition getTransition(final long id) {

    final int numberOfTransitions = transitions.size();
    Transition transition = null;

    for (int i = 0; i < numberOfTransitions; i++) {
      if (transitions.get(i).getIdentifier() == id) {
        transition = transitions.get(i);
        break;
      }
    }

    return transition;
  }

  /**
   * Get a {@link Transition} given from-activity ID and to-activity ID.
   *
   * @param fromActivityID
   *        ID of the from-activity.
   *
   * @param toActivityID
   *        ID of the to-activity.
   *
   * @return the Transition with matching from-activity and to-activity.
   */
  public Transition getTransition(final long fromActivityID,
      final long toActivityID) {

    // look through transitions linearly searching for the requested transition
    Transition transition = null;
    Transition currentTransition;
    final int numberOfTransitions = transitions.size();
    boolean transitionFound = false;

    for (int i = 0; i < numberOfTransitions && !transitionFound; i++) {
      currentTransition = transitions.get(i);
      if ((currentTransition.getFromActivityId() == fromActivityID)
          && (currentTransition.getToActivityId() == toActivityID)) {
        transition = currentTransition;
        transitionFound = true;
      }
    }
    return transition;
  }

  /**
   * Returns a list of the WDOAttributes that should be set at enactment.
   *
   * @return A <code>List</code> containing the requested
   *         <code>QualifiedWDOAttributeName</code>s.
   */
  public List<QualifiedWDOAttributeName> getWDOAttributesRequiredAtEnactment() {

    final List<QualifiedWDOAttributeName> requiredAttributes =
        new ArrayList<QualifiedWDOAttributeName>();
    // This assumes the WDO list has been set. It throws if wdos is still null.
    Iterator<WDODefinition> wdoIterator = wdos.iterator();
    WDODefinition currentWDO;
    Iterator<WDOAttributeDefinition> attributeIterator;

    // for each WDO element
    while (wdoIterator.hasNext()) {

      currentWDO = wdoIterator.next();
      List<WDOAttributeDefinition> currentWDOAttributeList = null;

      currentWDOAttributeList = currentWDO.getAttributes();

      if (currentWDOAttributeList != null) {
        attributeIterator = currentWDO.getAttributes().iterator();

        WDOAttributeDefinition currentAttribute;
        // for each WDO attribute
        while (attributeIterator.hasNext()) {

          // check if the reqiredAtEnactment attribute is set
          currentAttribute = attributeIterator.next();
          if (currentAttribute.getRequiredAtEnactment()) {
            // add to the list
            final QualifiedWDOAttributeName attribute =
                new QualifiedWDOAttributeName();
            attribute.setWDOName(currentWDO.getName());
            attribute.setName(currentAttribute.getName());
            requiredAttributes.add(attribute);
          } // end required at enactment
        } // end WDO attribute
      }
    } // end WDO loop
    return requiredAttributes;
  }

  /**
   * Return a list containing {@link ProcessValidationDetails}s for this
   * {@link ProcessDefinition}, its {@link WDODefinition}s, its activities and
   * its transitions.
   *
   * @return The list containing the {@link ProcessValidationDetails}s.
   *
   * @see norvora.util.workflow.validation.impl.Validatable#getValidationDetails(norvora.util.workflow.validation.impl.ValidatorFactory)
   */
   @Override
   public List<ProcessValidationDetails> getValidationDetails(
      final ValidatorFactory validatorFactory) {

    final List<ProcessValidationDetails> validationDetailsList = new ArrayList<ProcessValidationDetails>();

    // Add top-level ProcessDefinition details
    validationDetailsList.addAll(validatorFactory.getValidator(this)
      .getValidationDetails(this));

    // Each WDO
    for (final WDODefinition wdo : wdos) {
      validationDetailsList.addAll(wdo.getValidationDetails(validatorFactory));
    }

    // Each Activity
    final int activitiesSize = activities.size();
    for (int i = 0; i < activitiesSize; i++) {
      final Activity activity = activities.get(i);
      validationDetailsList.addAll(activity.getValidationDetails(validatorFactory));
    }

    // Each Transition
    final int transitionsSize = transitions.size();
    for (int i = 0; i < transitionsSize; i++) {
      final Transition transition = transitions.get(i);
      validationDetailsList.addAll(transition.getValidationDetails(validatorFactory));
    }

    return validationDetailsList;
  }

  /**
   * This method returns the Process Level description for the fall back
   * locale. If there is no description then we return an empty string.
   * 
   *
   * @return The description as a String for this process.
   * @throws AppException
   *         Generic exception thrown by the workflow framework
   */
  public String getDescriptionForFallbackLocale() throws AppException {
    if (getDescription() == null) {
      return "";
    } else {
      return getDescription().getTextForFallbackLocale();
    }
  }

  /**
   * Returns the Process Description for the current user locale. If there is
   * no description then an empty string is returned.
   *
   * @return Process Description for the current user locale
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework
   */
  @XmlTransient
  public String getDescriptionForUserLocale() throws AppException {

    if (getDescription() == null) {
      return "";
    }

    return getDescription().getTextForCurrentUserLocale();
  }

  /**
   * Returns the process name if no display name is found for the locale.
   * @return String The Localised Text for this process.
   */
  @XmlTransient
  public String getDisplayNameForCurrentUserLocale() {
    // The name is the fallback if there is no display name, if the text is empty, or if the
    // localized lookup throws.
    String answer = getName();
    if (displayName != null) {
      try {
        final String defaultLocaleText =
            displayName.getTextForCurrentUserLocale();
        if (!StringUtil.isNullOrEmpty(defaultLocaleText)) {
          answer = defaultLocaleText;
        }
      } catch (final AppException e) {
        // do nothing
      }
    }
    return answer;

  }

  /**
   * Returns null if there is no display name or an exception is thrown.
   *
   * @return String The Localized Text for this process
   */
  public String getDisplayNameForFallbackLocale() {
    String answer = null;

    if (displayName != null) {
      try {
        answer = displayName.getTextForFallbackLocale();
      } catch (final AppException e) {
        // do nothing
      }
    }
    return answer;
  }

  /**
   * Read the creationDate as string in readable form.
   *
   * @return The readable string of creationDate.
   */
  @XmlAttribute(
    name ="creationDate")
  public String getCreationDateTimeAsString() {
    // A missing date is written as no attribute rather than as an empty string.
    if (creationDate == null) {
      return null;
    }
    return WebServicesConverter.convertFromSvrDateTime(creationDate);
  }

  /**
   * Method to get a list of manual activities held in a process.
   *
   * @return <code>List</code> of <code>ManualActivity</code> objects. Returns
   *         <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getManualActivities() {
    // Return manual activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> manualActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof ManualActivity) {
          manualActivities.add(activities.get(i));
        }
      }
      return manualActivities;
    }

    return null;
  }

  /**
   * Method to get a list of decision activities held in a process.
   *
   * @return <code>List</code> of <code>DecisionActivity</code> objects. Returns
   *         <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getDecisionActivities() {
    // Return decision activities only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> decisionActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof DecisionActivity) {
          decisionActivities.add(activities.get(i));
        }
      }
      return decisionActivities;
    }

    return null;
  }

  /**
   * Method to get a list of automatic activities held in a process.
   *
   * @return <code>List</code> of <code>AutomaticActivity</code> objects.
   *         Returns <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getAutomaticActivities() {
    // Return automatic activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> automaticActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof AutomaticActivity) {
          automaticActivities.add(activities.get(i));
        }
      }
      return automaticActivities;
    }

    return null;
  }

  /**
   * Method to get a list of subflow activities held in a process.
   *
   * @return <code>List</code> of <code>SubflowActivity</code> objects. Returns
   *         <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getSubflowActivities() {
    // Return subflow activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> subflowActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof SubflowActivity) {
          subflowActivities.add(activities.get(i));
        }
      }
      return subflowActivities;
    }

    return null;
  }

  /**
   * Method to get a list of route activities held in a process.
   *
   * @return <code>List</code> of <code>RouteActivity</code> objects. Returns
   *         <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getRouteActivities() {
    // Return route activities only if the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> routeActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof RouteActivity) {
          routeActivities.add(activities.get(i));
        }
      }

      return routeActivities;
    }

    return null;
  }

  /**
   * Method to get a list of loop begin activities held in a process.
   *
   * @return <code>List</code> of <code>LoopBeginActivity</code> objects.
   *         Returns <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<LoopBeginActivity> getLoopBeginActivities() {
    // Return loop begin activities only if the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<LoopBeginActivity> loopBeginActivities = new ArrayList<LoopBeginActivity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof LoopBeginActivity) {
          loopBeginActivities.add((LoopBeginActivity) activities.get(i));
        }
      }

      return loopBeginActivities;
    }

    return null;
  }

  /**
   * Method to get a list of loop end activities held in a process.
   *
   * @return <code>List</code> of <code>LoopEndActivity</code> objects. Returns
   *         <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<LoopEndActivity> getLoopEndActivities() {
    // Return loop end activities only if the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<LoopEndActivity> loopEndActivities = new ArrayList<LoopEndActivity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof LoopEndActivity) {
          loopEndActivities.add((LoopEndActivity) activities.get(i));
        }
      }

      return loopEndActivities;
    }

    return null;
  }

  /**
   * Method to get a list of Event Wait activities held in a process.
   *
   * @return <code>List</code> of <code>EventWaitActivity</code> objects.
   *         Returns <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getEventWaitActivities() {
    // Return event wait activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> eventWaitActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof EventWaitActivity) {
          eventWaitActivities.add(activities.get(i));
        }
      }
      return eventWaitActivities;
    }

    return null;
  }

  /**
   * Method to get a list of Parallel activities held in a process.
   *
   * @return <code>List</code> of <code>ParallelActivity</code> objects.
   *         Returns <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getParallelActivities() {
    // Return parallel activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> parallelActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof ParallelActivity) {
          parallelActivities.add(activities.get(i));
        }
      }
      return parallelActivities;
    }

    return null;
  }

  /**
   * Method to get a list of StartProcess activities held in a process.
   *
   * @return <code>List</code> of <code>StartProcessActivity</code> objects.
   *         Returns <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<Activity> getStartProcessActivities() {
    // Return start process activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<Activity> startProcessActivities = new ArrayList<Activity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof StartProcessActivity) {
          startProcessActivities.add(activities.get(i));
        }
      }
      return startProcessActivities;
    }

    return null;
  }

  /**
   * Method to get a list of EndProcess activities held in a process.
   *
   * @return <code>List</code> of <code>EndProcessActivity</code> objects.
   *         Returns <code>null</code>, if the activities have not been loaded.
   */
  @XmlTransient
  public List<EndProcessActivity> getEndProcessActivities() {
    // Return end process activties only when the activities are loaded;
    // otherwise return null.
    if (activitiesLoaded) {
      final List<EndProcessActivity> endProcessActivities = new ArrayList<EndProcessActivity>();

      for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
        if (activities.get(i) instanceof EndProcessActivity) {
          endProcessActivities.add((EndProcessActivity) activities.get(i));
        }
      }
      return endProcessActivities;
    }

    return null;
  }

  /**
   * Sets the description for the current user locale.
   */
  public void setDescriptionForUserLocale(final String userLocaleDescription) {
    if (getDescription() == null) {
      // container
      final LocalizedText localizedText = new LocalizedText();
      // The container is attached before the text is set, so the emptiness check below sees the
      // same object.
      setDescription(localizedText);
      // not null entry
      localizedText.setTextForCurrentUserLocale(userLocaleDescription);
    } else {
      // not null entry
      getDescription().setTextForCurrentUserLocale(userLocaleDescription);
    }
    // if there are no localized texts associated with the description then we
    // don't want to have the LocalizedText container
    if (getDescription() != null) {
      final List<LocaleText> listOfLocalizedTexts = description
        .getLocalizedText();
      if (listOfLocalizedTexts == null || listOfLocalizedTexts.size() == 0) {
        setDescription(null);
      }
    }
  }

  /**
   * Sets the display name for the current user locale.
   */
  public void setDisplayNameForUserLocale(final String processDisplayName) {
    if (displayName == null) {
      // container and not null entry
      final LocalizedText localizedText = new LocalizedText();
      localizedText.setTextForCurrentUserLocale(processDisplayName);
      setDisplayName(localizedText);
    } else {
      // not null entry
      displayName.setTextForCurrentUserLocale(processDisplayName);
    }
    // if there are no localized texts associated with the display name then we
    // don't want to have the LocalizedText container
    if (displayName != null) {
      final List<LocaleText> listOfLocalizedTexts = displayName
        .getLocalizedText();
      if (listOfLocalizedTexts == null || listOfLocalizedTexts.size() == 0) {
        setDisplayName(null);
      }
    }

  }

  /**
   * Sets the creation date from the readable string.
   *
   * @param dateTimeString
   *        The creationDate in readable format.
   */
  public void setCreationDateTimeAsString(final String dateTimeString) {
    // A null or empty string leaves any existing creation date unchanged rather than clearing it.
    if (!StringUtil.isNullOrEmpty(dateTimeString)) {
      this.creationDate = WebServicesConverter
        .convertToSvrDateTime(dateTimeString);
    }
  }

  /**
   * Adds the list of manual activities to this process.
   *
   * @param activities
   *        The list of manual activities in the process
   */
  public void setManualActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    // These setters append rather than replace. Calling one twice adds the same activities twice,
    // with no duplicate-name check.
    this.activities.addAll(activities);
  }

  /**
   * Adds the list of decision activities to this process.
   *
   * @param activities
   *        The list of decision activities in the process
   */
  public void setDecisionActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of automatic activities to this process.
   *
   * @param activities
   *        The list of automatic activities in the process
   */
  public void setAutomaticActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of subflow activities to this process.
   *
   * @param activities
   *        The list of subflow activities in the process
   */
  public void setSubflowActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of route activities to this process.
   *
   * @param activities
   *        The list of route activities in the process
   */
  public void setRouteActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of loop begin activities to this process.
   *
   * @param activities
   *        The list of loop begin activities in the process
   */
  public void setLoopBeginActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of loop end activities to this process.
   *
   * @param activities
   *        The list of loop end activities in the process
   */
  public void setLoopEndActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of eventwait activities to this process.
   *
   * @param activities
   *        The list of eventwait activities in the process
   */
  public void setEventWaitActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of parallel activities to this process.
   *
   * @param activities
   *        The list of parallel activites in the process
   */
  public void setParallelActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of StartProcess activities to this process.
   *
   * @param activities
   *        The list of StartProcess activites in the process
   */
  public void setStartProcessActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  /**
   * Adds the list of EndProcess activities to this process.
   *
   * @param activities
   *        The list of EndProcess activites in the process
   */
  public void setEndProcessActivities(final List<Activity> activities) {

    // set the owner process for the incoming activities
    for (int i = 0, activitiesSize = activities.size(); i < activitiesSize; i++) {
      activities.get(i).setProcess(this);
    }

    this.activities.addAll(activities);
  }

  // -----------------------------------------------------------------------------
  // get methods
  // The getters are necessary for JAXB binding to work.
  // -----------------------------------------------------------------------------

  @XmlAttribute(
    name= "id")
  public long getIdentifier() {
    return processID;
  }

  @XmlAttribute
  public boolean getReleased() {
    return released;
  }

  @XmlAttribute(
    name = "process-version")
  public int getVersion() {
    return processVersion;
  }

  @XmlAttribute(
    name = "language-version")
  public String getLanguageVersion() {
    return languageVersion;
  }

  /**
   * Returns the name as a string.
   * 
   * @return The name of the process as a string.
   */
  @XmlElement
  public String getName() {
    return name;
  }

  @XmlElement(
    name = "process-display-name")
  public LocalizedText getDisplayName() {
    return displayName;
  }

  @XmlElement(
    name = "description")
  public LocalizedText getDescription() {
    return description;
  }

  /**
   * Returns the documentation as a string.
   * 
   * @return The documentation for the process as a string.
   */
  @XmlElement
  public String getDocumentation() {
    return documentation;
  }

  @XmlElement(
    name = "web-service")
  public WebService getWebService() {
    return webService;
  }

  @XmlAttribute
  public String getCreatedBy() {
    return createdBy;
  }

  @XmlTransient
  public DateTime getCreationDate() {
    return creationDate;
  }

  /**
   * Returns the category as a string.
   * 
   * @return The category of the process as a string.
   */
  @XmlAttribute
  public String getCategory() {
    return category;
  }

  @XmlTransient
  public int getVersionNo() {
    return versionNo;
  }

  @XmlElementWrapper(
    name = "enactment-mappings")
  @XmlElement(
    name = "mapping")
  public List<Mapping> getEnactmentMappings() {
    return enactmentMappings;
  }

  @XmlTransient
  public AllocationStrategy getFailureAllocationStrategy() {
    return failureAllocationStrategy;
  }

  @XmlElement(
    name = "failure-allocation-strategy")
  public ElementWrapper<AllocationStrategy> getFailureAllocationStrategyForBinding() {
    if (failureAllocationStrategy == null) {
      return null;
    }
    final ElementWrapper<AllocationStrategy> wrapper = 
        new ElementWrapper<AllocationStrategy>();
    wrapper.setWrapped(failureAllocationStrategy);
    return wrapper;
  }

  @XmlElementWrapper(
    name = "wdos")
  @XmlElement(
    name = "wdo")
  public List<WDODefinition> getWDOs() {
    return wdos;
  }

  /**
   * Gets the list of transitions.
   *
   * @return All transitions of this process
   */
  @XmlElementWrapper(
    name = "transitions")
  @XmlElement(
    name = "transition")
  public List<Transition> getTransitions() {
    return transitions;
  }

  /**
   * Binds the different activity types found under the <activities> tag.
   *  
   * @return list of activities.
   */
  @XmlElementWrapper(
    name = "activities")
  @XmlAnyElement(lax = true)
  @XmlElementRefs({
        @XmlElementRef(
          name = "start-process-activity",
          type = StartProcessActivity.class),
        @XmlElementRef(
          name = "end-process-activity",
          type = EndProcessActivity.class),
        @XmlElementRef(
          name = "automatic-activity",
          type = AutomaticActivity.class),
        @XmlElementRef(
          name = "manual-activity",
          type = ManualActivity.class),
        @XmlElementRef(
          name = "decision-activity", 
          type = DecisionActivity.class), 
        @XmlElementRef(
          name = "subflow-activity", 
          type = SubflowActivity.class), 
        @XmlElementRef(
          name = "route-activity",
          type = RouteActivity.class), 
        @XmlElementRef(
          name = "loop-begin-activity",
          type = LoopBeginActivity.class),
        @XmlElementRef(
          name = "loop-end-activity",
          type = LoopEndActivity.class), 
        @XmlElementRef(
          name = "event-wait-activity",
          type = EventWaitActivity.class), 
        @XmlElementRef(
          name = "parallel-activity",
          type = ParallelActivity.class)
  })
  public List<Activity> getActivities() {
    return activities;
  }

  /**
   * Called after the process has been unmarshalled. Sets this process on
   * each activity.
   * 
   * @param u The unmarshaller used to unmarshal the object, not null.
   * @param parent The parent object within which this object is bound.
   */
  void afterUnmarshal(final Unmarshaller u, final Object parent) {
    // JAXB fills the list through the getter without calling setActivities, so the back-reference
    // must be restored here.
    for (final Activity activity : activities) {
      activity.setProcess(this);
    }
  }

  @XmlTransient
  public StartProcessActivity getStartActivity() {
    return startActivity;
  }

  /**
   * Sets the identifier.
   * 
   * @param id
   *        The identifier for the process.
   */
  public void setIdentifier(final long id) {
    this.processID = id;
  }

  /**
   * @param processReleased
   *          True if the process has been released
   */
  public void setReleased(final boolean processReleased) {
    this.released = processReleased;
  }

  /**
   * @param processVersion
   *          The version number of the process
   */
  public void setVersion(final int processVersion) {
    this.processVersion = processVersion;
  }

  /**
   * @param version
   *          The language version of the process
   */
  public void setLanguageVersion(final String version) {
    this.languageVersion = version;
  }

  /**
   * Sets the name as a string.
   * 
   * @param processName
   *        The name of the process as a string.
   */
  public void setName(final String processName) {
    this.name = processName;
  }

  public void setDisplayName(final LocalizedText processDisplayName) {
    this.displayName = processDisplayName;
  }

  public void setDescription(final LocalizedText description) {
    this.description = description;
  }

  /**
   * Sets the documentation as a string.
   * 
   * @param processDocumentation
   *        The process documentation as a string.
   */
  public void setDocumentation(final String processDocumentation) {
    this.documentation = processDocumentation;
  }

  public void setWebService(final WebService webService) {
    this.webService = webService;
  }

  /**
   * @param processCreatedBy
   *          The user name of the creator of the process
   */
  public void setCreatedBy(final String processCreatedBy) {
    this.createdBy = processCreatedBy;
  }

  public void setCreationDate(final DateTime date) {
    this.creationDate = date;
  }

  /**
   * @param theCategory
   *          The process category
   */
  public void setCategory(final String theCategory) {
    this.category = theCategory;
  }

  /**
   * @param optimisticLockingVersionNo
   *          The optimistic locking version number of the process
   */
  public void setVersionNo(final int optimisticLockingVersionNo) {
    this.versionNo = optimisticLockingVersionNo;
  }

  public void setEnactmentMappings(final List<Mapping> enactmentMappings) {
    this.enactmentMappings = enactmentMappings;
  }

  public void setFailureAllocationStrategy(
      final AllocationStrategy failureAllocationStrategy) {
    this.failureAllocationStrategy = failureAllocationStrategy;
  }

  public void setFailureAllocationStrategyForBinding(
      final ElementWrapper<AllocationStrategy> wrapper) {
    // A null wrapper throws here. The getter returns null when there is no strategy.
    this.failureAllocationStrategy = wrapper.getWrapped();
  }

  /**
   * Sets the list of WDOs.
   * 
   * @param wdoList
   *        The list of WDOs.
   */
  public void setWDOs(final List<WDODefinition> wdoList) {
    this.wdos = wdoList;
  }

  public void setTransitions(final List<Transition> transitions) {
    this.transitions = transitions;
  }

  public void setActivities(final List<Activity> activities) {

    this.activities = activities;

    // set the owner process for the incoming activities
    for (final Activity activity : this.activities) {
      activity.setProcess(this);
    }
  }

  public void setStartActivity(final StartProcessActivity activity) {
    startActivity = activity;
  }

  public void setActivitiesLoaded() {
    this.activitiesLoaded = true;
  }

  // -----------------------------------------------------------------------------
  // helper methods

  /**
   * Sets up a {@link JoinInstanceDtls} record for the join that matches the
   * split of type "ST1" being followed. The join instance is required later to
   * correctly synchronise the process at that join.
   *
   * @param processInstanceID
   *        Unique id that identifies the process instance whose transitions are
   *        being evaluated.
   *
   * @param transitionsToFollow
   *        The list of transitions to follow.
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   *
   * @throws InformationalException
   *         Generic exception thrown by the workflow framework.
   */
  private void setupJoinInstance(final long processInstanceID,
      final List<Transition> transitionsToFollow) throws AppException,
      InformationalException {

    boolean found = false;
    long correspondingANDJoinActivityID = 0;
    final Stack<Activity> stack = new Stack<Activity>();
    final JoinInstance joinInstanceObj = JoinInstanceFactory.newInstance();
    final JoinInstanceDtls joinInstanceDtls = new JoinInstanceDtls();
    // Only the first transition's target is used to find the matching join; this assumes every
    // branch of an "ST1" split converges on the same join. An empty transitionsToFollow list would
    // throw here, but the caller rejects that case before calling.
    long nextActivityID = transitionsToFollow.get(0).getToActivityId();

    // Walk the process model from the target of the first transition,
    // matching nested splits and joins on a stack.
    while (!found) {
      final Activity nextActivity = getActivity(nextActivityID);

      // Stop looking if the next found activity is a 'matched' join
      if ("JT1".equals(nextActivity
          .getJoinTypeCode())) {
        if (stack.isEmpty()) {
          found = true;
          correspondingANDJoinActivityID = nextActivity.getIdentifier();
          break;
        }
        stack.pop();
      }

      // If the next found activity is a 'new' split, push to the stack
      if ("ST1".equals(nextActivity
          .getSplitTypeCode())) {
        stack.push(nextActivity);
      }

      // Always follow the first transition.
      final Transition nextTransition = getOrderedFromTransitions(
        nextActivityID).get(0);

      nextActivityID = nextTransition.getToActivityId();
    }

    // This record must exist before any branch reaches the join, because isJoinSatisfied reads it
    // by join meta ID and process instance.
    joinInstanceDtls.joinInstanceID = joinInstanceObj.getNewPrimaryKey();
    joinInstanceDtls.processInstanceID = processInstanceID;
    joinInstanceDtls.joinMetaID = correspondingANDJoinActivityID;
    // The wait count is the number of branches actually taken. isJoinSatisfied decrements it once
    // per arriving branch.
    joinInstanceDtls.waitCount = transitionsToFollow.size();
    joinInstanceObj.insert(joinInstanceDtls);
  }

  /**
   * Find the list of {@link Transition}s from a 'From' {@link Activity} that should be followed.
   * A transition should be followed if it has no condition or its conditions are met.
   * In addition, if the fromActivity has an XOR logical operator, we only take the first
   * one found.
   *
   * @param activityInstanceID
   *        ID to identify the activity instance.
   *
   * @param processInstanceID
   *        Identifies the process instance.
   *
   * @param iterationID
   *        ID to identify the activity iteration
   *
   * @param fromActivity
   *        The <code>Activity</code> whose transitions are under evaluation.
   *
   * @return the list of transitions to follow from the specified fromActivity.
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   *
   * @throws InformationalException
   *         Generic exception thrown by the workflow framework.
   */
  private List<Transition> getTransitionsToFollow(
      final long activityInstanceID, final long processInstanceID,
      final long iterationID, final Activity fromActivity)
      throws AppException, InformationalException {

    final Map<String, Transition> transitionsThatHaveConditions = new HashMap<String, Transition>();
    final List<RuleExpression> conditionExpressions = new ArrayList<RuleExpression>();
    boolean useModelledErrorPath = false;

    // The check matches an AutomaticActivity or any subclass of it.
    if (fromActivity instanceof AutomaticActivity
        && ((AutomaticActivity) fromActivity).hasModeledErrorPath()) {
      // Determine what path we should follow - modeled error or normal.
      final ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
      final WorkflowDataObjectInstance wdoObj = loader
        .loadErrorWDOInstanceData(processInstanceID, activityInstanceID,
          processID, processVersion, fromActivity.getIdentifier());

      // The error-path choice rests only on the "exceptionOccurred" attribute parsed as a boolean.
      // A null or any text other than "true" selects the normal path.
      useModelledErrorPath = Boolean.parseBoolean(wdoObj.getAttributeData("exceptionOccurred"));
    }

    final List<Transition> orderedTransitions = getOrderedFromTransitions(fromActivity
      .getIdentifier());

    if (orderedTransitions.size() == 0) {
      // There are no outgoing transitions, so just return the empty list.
      return orderedTransitions;
    }

    // Create a List of transitions that need to be removed from
    // orderedTransitionList (which will be everything initially)
    List<Transition> ineligibleTransitions = new ArrayList<Transition>(orderedTransitions);

    for (final Transition transition : orderedTransitions) {
      final RuleCondition condition = transition.getTransitionCondition();

      if (condition == null) {
        // A transition without a condition is always eligible, so take it out
        // of the list of ineligible transitions.
        ineligibleTransitions.remove(transition);
        continue;
      }

      // The key is the transition identifier as a string, because rule objective IDs are matched
      // against it below.
      transitionsThatHaveConditions.put(String.valueOf(transition
        .getIdentifier()), transition);
      final List<RuleExpression> expressions = condition.getExpressions();

      // If we are not looking at the error path, use all expressions.
      if (!useModelledErrorPath) {
        conditionExpressions.addAll(expressions);
        continue;
      }

      // Only use conditions with an expression that references exceptionOccurred.
      for (final RuleExpression e : expressions) {
        if (e.uses("Context_Error.exceptionOccurred")) {
          conditionExpressions.addAll(expressions);
          break;
        }
      }
    }

    // This is reached only when every transition is unconditioned. In that case
    // ineligibleTransitions is already empty.
    if (transitionsThatHaveConditions.size() == 0) {
      // If no transitions have a condition, you can automatically follow them
      // all, subject to the split type restriction.
      return filterTransitionsBySplitType(orderedTransitions, fromActivity
        .getSplitType() == null ? null : fromActivity.getSplitType().getLogicalOperator());
    }

    // Something has a condition, so the conditions need to be executed.
    final String ruleSetType = useModelledErrorPath ? "ErrorPathTransitionCondition" : "TransitionCondition";
    final RulesResult rulesResult = executeCondition(activityInstanceID,
      processInstanceID, iterationID, fromActivity, conditionExpressions,
      ruleSetType);

    // Each objective ID in the result is the id of a transition whose
    // condition was met; remove those from the ineligibleTransitions list.
    for (final Iterator<RulesObjectiveResult> j = rulesResult
      .getRulesObjectiveResultList().iterator(); j.hasNext();) {

      final RulesObjectiveResult rulesObjectiveResult = j.next();
      final Transition transition = transitionsThatHaveConditions
        .get(rulesObjectiveResult.getObjectiveID());
      ineligibleTransitions.remove(transition);
    }

    // Finally get rid of all of those transitions that should not be followed.
    orderedTransitions.removeAll(ineligibleTransitions);

    return filterTransitionsBySplitType(orderedTransitions, fromActivity
      .getSplitType() == null ? null : fromActivity.getSplitType().getLogicalOperator());
  }

  /**
   * Filter the list of given <code>Transition</code>s depending on the split
   * type of the <code>Activity</code> in question. For 'xor' split type, return
   * the first transition only in the list.
   *
   * @param followableTransitions
   *        The list of <code>Transition</code>s to filter.
   *
   * @param splitType
   *        Either 'and', 'or' or 'xor'.
   *
   * @return The filtered <code>Transition</code> list.
   */
  private List<Transition> filterTransitionsBySplitType(
      final List<Transition> followableTransitions, final String splitType) {

    // The split type is compared case-sensitively. Any value other than "xor", including null,
    // keeps every followable transition.
    if (!"xor".equals(splitType)) {
      return followableTransitions;
    }

    // For an 'xor' split, take only the first transition in the list.
    if ((followableTransitions == null) || (followableTransitions.isEmpty())) {
      return followableTransitions;
    }

    // Under "xor" the winner depends on order. For an "ST2" split it is the first in the split's
    // listed order, and otherwise it is the first in model order.
    ArrayList<Transition> list = new ArrayList<Transition>();
    list.add(followableTransitions.get(0));
    return list;

  }

  /**
   * Determines if we should go ahead and call the activity following a join,
   * using information that may be stored in a JoinInstance (depending on the
   * type of join). Check for both the activity property, and the activity
   * class, as a safety measure.
   *
   * @param fromActivity
   *        The activity that just finished.
   *
   * @param toActivity
   *        The to-activity that we determine is 'joinable'.
   *
   * @param processInstanceID
   *        Unique id that identifies the process instance whose transitions are
   *        being evaluated.
   *
   * @param iterationID
   *        ID to identify the activity iteration
   *
   * @return <code>true</code> if the activity should be called, <code>false</code>
   *         otherwise.
   *
   * @throws AppException  Generic exception thrown by the workflow framework.
   *
   * @throws InformationalException  Generic exception thrown by the workflow framework.
   */
  private boolean isJoinSatisfied(final Activity fromActivity,
      final Activity toActivity, final long processInstanceID,
      final long iterationID) throws AppException, InformationalException {

    final JoinType joinType = toActivity.getJoinType();

    // If it's not an 'and' join, and the activity that just finished is not a
    // parallel activity, then we can call our 'joined' activity.
    if ("and".equals(joinType.getLogicalOperator())
        || (fromActivity instanceof ParallelActivity)) {

      final JoinMetaIDKey joinMetaIDKey = new JoinMetaIDKey();
      final JoinInstanceKey joinInstanceKey = new JoinInstanceKey();
      JoinInstanceDtls joinInstanceDtls = null;

      final JoinInstance joinInstanceObj = JoinInstanceFactory.newInstance();

      // Need to read the wait count from WF_JOIN_INST
      joinMetaIDKey.joinMetaID = toActivity.getIdentifier();
      joinMetaIDKey.processInstanceID = processInstanceID;
      // The second argument is passed as true. The same row is then modified or removed, and
      // concurrent branches arriving at the join depend on this read-modify-write being
      // consistent.
      joinInstanceDtls = joinInstanceObj.readByJoinMetaID(joinMetaIDKey, true);
      joinInstanceKey.joinInstanceID = joinInstanceDtls.joinInstanceID;

      // Each arriving branch uses up one wait. For example, a count of 3 is modified to 2 and then
      // to 1, and on the third arrival it reaches 0, the row is removed, and only that last branch
      // starts the joined activity.
      joinInstanceDtls.waitCount--;
      if (0 != joinInstanceDtls.waitCount) {
        joinInstanceObj.modify(joinInstanceKey, joinInstanceDtls);
      } else {
        joinInstanceObj.remove(joinInstanceKey);
        return true;
      }
    } else {
      return true;
    }

    // Arrivals that leave the wait count above zero do not start the joined activity.
    return false;
  }

  /**
   * Collects the names of the WDOs referenced by the given condition
   * expressions.
   *
   * @param conditionExpressions
   *        The condition expressions to parse.
   * @return The set of WDO names used by the expressions.
   */
  public Set<String> getWDONamesForConditionExpressions(
      final List<RuleExpression> conditionExpressions) {
    // A set is used so that a WDO referenced by several expressions or on both sides is loaded
    // only once.
    final HashSet<String> wdoNames = new HashSet<String>();

    final Iterator<RuleExpression> expressionIterator = conditionExpressions
      .iterator();

    while (expressionIterator.hasNext()) {
      String wdoNameLhs = "";
      String wdoNameRhs = "";

      final RuleExpression expression = expressionIterator.next();

      // parse the condition expression adding the WDO names to a set
      if (expression.getDataItemLhs() != null) {
        // The WDO name is everything before the last dot. For example, "Order.Line.qty" gives
        // "Order.Line", and "Order" with no dot is used as is. Only names that WDOUtil recognises
        // as WDOs of this process are kept.
        if (expression.getDataItemLhs().lastIndexOf(".") != -1) {
          wdoNameLhs = expression.getDataItemLhs().substring(0,
            expression.getDataItemLhs().lastIndexOf("."));
        } else {
          wdoNameLhs = expression.getDataItemLhs();
        }

        if (WDOUtil.isWDOName(wdoNameLhs, wdos)) {
          wdoNames.add(wdoNameLhs);
        }
      }

      if (expression.getDataItemRhs() != null) {
        if (expression.getDataItemRhs().lastIndexOf(".") != -1) {
          wdoNameRhs = expression.getDataItemRhs().substring(0,
            expression.getDataItemRhs().lastIndexOf("."));
        } else {
          wdoNameRhs = expression.getDataItemRhs();
        }

        if (WDOUtil.isWDOName(wdoNameRhs, wdos)) {
          wdoNames.add(wdoNameRhs);
        }
      }
    }
    return wdoNames;
  }

  private List<Object> loadWDODataForCondition(final Set<String> wdoNames,
      final long processInstanceID, final long iterationID,
      final long activityInstanceID, final long activityID)
      throws AppException, InformationalException {
    WorkflowDataObjectInstance wdo;
    final ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
    final List<Object> wdos = new ArrayList<Object>();
    final Iterator<String> it = wdoNames.iterator();

    // for each WDO required, load from DB
    while (it.hasNext()) {
      final String wdoName = it.next();
      wdo = (WorkflowDataObjectInstance) loader.loadWDOInstanceDataForConditions(wdoName, processInstanceID,
        activityInstanceID, iterationID, processID, processVersion, activityID);
      wdos.add(wdo);
    }
    return wdos;
  }

  private RulesResult executeRuleSet(final RuleSetKey ruleSetKey,
      final List<Object> wdoList) throws AppException, InformationalException {

    // Rule sets are cached under the "WF" namespace. The key combines process ID, version,
    // activity ID and condition type, so the normal and error-path conditions of the same activity
    // are kept apart.
    return Interrule.executeDynamicRules(ruleSetKey.toString(), null,
      RulesEngine.kNormal, wdoList, kRulesCacheNameSpace, new WorkflowRulesExternalAccess());
  }

  /**
   * Adds a record to WF_TRANSITION_INST
   *
   * @param processInstanceID
   *        Unique id that identifies the process instance whose transitions are
   *        being evaluated.
   *
   * @param iterationID
   *        ID to identify the activity iteration
   *
   * @param transition
   *        The transition for which the record is added.
   *
   * @param willBeFollowed
   *        Boolean representing the transition vote:<br>
   *        <code>true</code> if the transition will be followed;<br>
   *        <code>false</code> otherwise.
   *
   * @throws AppException
   *         Generic exception thrown by the workflow framework.
   *
   * @throws InformationalException
   *         Generic exception thrown by the workflow framework.
   */
  private void addTransitionInstanceRecord(final long processInstanceID,
      final long iterationID, final Transition transition,
      final boolean willBeFollowed) throws AppException,
      InformationalException {
    final TransitionInstance transitionInstanceObj = TransitionInstanceFactory
      .newInstance();
    final TransitionInstanceDtls transitionInstanceDtls = new TransitionInstanceDtls();
    transitionInstanceDtls.transitionInstID = transitionInstanceObj
      .getNewPrimaryKey();
    transitionInstanceDtls.transitionID = transition.getIdentifier();
    transitionInstanceDtls.processInstanceID = processInstanceID;
    transitionInstanceDtls.iterationID = iterationID;
    transitionInstanceDtls.fromActivityID = transition.getFromActivityId();
    transitionInstanceDtls.toActivityID = transition.getToActivityId();

    // Records written from continueProcess are always voted as followed.
    transitionInstanceDtls.vote = willBeFollowed;
    transitionInstanceObj.insert(transitionInstanceDtls);
  }

}
