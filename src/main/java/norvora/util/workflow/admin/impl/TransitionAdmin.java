package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalElement;
import norvora.util.exception.InformationalException;
import norvora.util.exception.InformationalManager;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.JoinType;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.SplitType;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivitiesByProcessDetails;
import norvora.util.workflow.struct.ActivityIDAndNameDetails;
import norvora.util.workflow.struct.ActivityIDAndNameDetailsFromList;
import norvora.util.workflow.struct.ActivityIDAndNameDetailsToList;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.CreateTransitionDetails;
import norvora.util.workflow.struct.FullTransition;
import norvora.util.workflow.struct.FullTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OutgoingTransitionDetails;
import norvora.util.workflow.struct.OutgoingTransitionDetailsList;
import norvora.util.workflow.struct.ProcessNameWithTransitions;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.TransitionDetails;
import norvora.util.workflow.struct.TransitionForModifyDetails;
import norvora.util.workflow.struct.TransitionForReorderDetails;
import norvora.util.workflow.struct.TransitionIdentifier;
import norvora.util.workflow.struct.TransitionModifyDetails;
import norvora.util.workflow.struct.TransitionReorderDetails;
import norvora.util.workflow.struct.TransitionVersionKey;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.Validator;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Provides an API interface for the administation of process definition
 * transitions.
 */
public final class TransitionAdmin {

  /**
   * Private Constructor
   */
  private TransitionAdmin() {      
  }
  
  //Transition informational phrase identifier for error messages
  
  private static final String kToActivity = "To Activity";
  private static final String kFromActivity = "From Activity";
  
  /**
   * <p>
   * Retrieves the details of a list of Process Transitions in the database.
   * </p>
   * 
   * @param processVersionDetails
   *          Process version for which to retrieve transitions.
   * @return Transition details for process
   * @throws AppException
   *           Generic Exception Signature.
   */
  public static ProcessNameWithTransitions listTransitions(
    ProcessVersionDetails processVersionDetails) throws AppException {
    ProcessNameWithTransitions processTransitions = new ProcessNameWithTransitions();
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(processVersionDetails.processID,
        processVersionDetails.processVersionNo, false);      
    
    processTransitions.processName = processDefinition.getName();
    
    FullTransitionList transitionList = new FullTransitionList();  
    Iterator<Transition> iterator = processDefinition.getTransitions().iterator();
    
    Transition transition = null;
    
    while(iterator.hasNext()) {
          
      transition = iterator.next();
      FullTransition fullTransitionDefinition = new FullTransition();
      fullTransitionDefinition.transitionID = transition.getIdentifier();
      
      //Associate the details of the from activity to the current transitions 
      //from activity variables.
      
      fullTransitionDefinition.fromActivityID = transition.getFromActivityId();
      Activity fromActivity = processDefinition.getActivity(
        fullTransitionDefinition.fromActivityID);
    
      if(fromActivity != null){
        fullTransitionDefinition.fromActivityName = fromActivity.getNameForUserLocale();
        fullTransitionDefinition.fromActivityType = AdminUtil.getActivityTypeCode(
           fromActivity);
      }
      
      //Same can be done for the to activity, which may also be null.
      
      fullTransitionDefinition.toActivityID = transition.getToActivityId();
      Activity toActivity = processDefinition.getActivity(
        fullTransitionDefinition.toActivityID);
      
      if(toActivity != null){
        fullTransitionDefinition.toActivityType = AdminUtil.getActivityTypeCode(
           toActivity);
        fullTransitionDefinition.toActivityName = toActivity.getNameForUserLocale();
      }
     
      // The filter type comes from the from activity, which may be null when the transition refers
      // to a removed activity.
      fullTransitionDefinition.wdoFilterType = AdminUtil.getFilterType(
          fromActivity, true, true, true, false);
      fullTransitionDefinition.versionNo = processDefinition.getVersionNo();
      
      transitionList.dtls.addRef(fullTransitionDefinition);
    }     
    processTransitions.dtls.assign(transitionList);
    
    return processTransitions;
  }
  
  /**
   * <p>
   * Retrieves the details of a single Process Transition in the database.
   * </p>
   * 
   * @param transitionKey
   *          Process transition definition key
   * @return Transition details for process
   * 
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           when generic Informational errors occur. 
   */
  public static TransitionDetails readTransition(
    TransitionVersionKey transitionKey) throws AppException,
    InformationalException{
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(transitionKey.processID,
        transitionKey.processVersionNo, false);
    
    TransitionDetails transitionDetails = new TransitionDetails();
    Iterator<Transition> iterator = processDefinition.getTransitions().iterator();
    Transition transition = null;
    
    while(iterator.hasNext()) {
          
      transition = iterator.next();
      // A value of null after the loop means the ID was not found, and an empty TransitionDetails
      // is returned.
      if (transition.getIdentifier() == transitionKey.transitionID) {
        break;
      }
      transition = null;
    }
    
    if (transition != null){
          
      //Associate the details of the from activity to the current transitions 
      //from activity variables.
      
      transitionDetails.fromActivityID = transition.getFromActivityId();
      Activity fromActivity = processDefinition.getActivity(
        transitionDetails.fromActivityID);
      
      if(fromActivity != null) {
        transitionDetails.fromActivityName = fromActivity.getNameForUserLocale();
        transitionDetails.fromActivityType = AdminUtil.getActivityTypeCode(
            fromActivity);
      }
      
      transitionDetails.processName = processDefinition.getName();
      transitionDetails.processDisplayName = processDefinition.getDisplayNameForCurrentUserLocale();
      
      //Same can be done for the to activity, which may also be null.
      
      transitionDetails.toActivityID = transition.getToActivityId();
      Activity toActivity = processDefinition.getActivity(
        transitionDetails.toActivityID);
      
      if(toActivity != null){
        transitionDetails.toActivityName = toActivity.getNameForUserLocale();
        transitionDetails.toActivityType = AdminUtil.getActivityTypeCode(
           toActivity);
      }
      
      transitionDetails.versionNo = processDefinition.getVersionNo();
      
      // The new RuleCondition is replaced at once; a null condition leaves the condition details
      // unset.
      RuleCondition transitionCondition = new RuleCondition();
      transitionCondition = transition.getTransitionCondition();
      
      if (transitionCondition != null) {
        Long longVersion = new java.lang.Long(
            transitionCondition.getIdentifier());
        transitionDetails.dtls.conditionID = longVersion;
        transitionDetails.dtls.dtls.assign(AdminUtil.assembleTransitionConditionExpressions(
          processDefinition, transition));
        transitionDetails.dtls.conditionText = AdminUtil.assembleTransitionConditionText(
          transitionDetails.dtls.dtls);
      }
      
      transitionDetails.wdoFilterType = AdminUtil.getFilterType(
          fromActivity, true, true, true, false);
      
      //Determine if the condition for the transition references both Context
      //WDOs of a mutually exclusive pair (Context_Error and Context_Result, or
      //Context_Deadline and Context_Event). If so a message is presented,
      //allowing a user to examine the condition definition.
      
      Set<String> wdoNames = WDOUtil.getWDONamesForCondition(transitionCondition);
            
      //Contexts are mutually exclusive so present any errors with this additional
      //information.
      
      if (wdoNames.contains("Context_Error") && wdoNames.contains("Context_Result")) {
      
        //Detailed message supplying additional information regarding the defined
        //context WDOs.
      
        List<String> argList = new ArrayList<String>();
        argList.add("Context_Error");
        argList.add("Context_Result");
        
        InformationalMessage informationalMessage =
          AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_CONDITION_CANNOT_REFERENCE_MUTUALLY_EXCLUSIVE_CONTEXT_WDOS, "",
          argList);
        
        transitionDetails.message.dtls.addRef(informationalMessage);
      }
      
      if (wdoNames.contains("Context_Deadline") && wdoNames.contains("Context_Event")) {
      
        //Detailed message supplying additional information regarding the defined
        //context WDOs.
        
        List<String> argList = new ArrayList<String>();
        argList.add("Context_Deadline");
        argList.add("Context_Event");
        
        InformationalMessage informationalMessage =
          AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_CONDITION_CANNOT_REFERENCE_MUTUALLY_EXCLUSIVE_CONTEXT_WDOS, "",
          argList);
        
        transitionDetails.message.dtls.addRef(informationalMessage);
      }
    }
    
    return transitionDetails;
  }

  /**
   * <p>
   * Retrieves the Names and IDs of the activities a specific process comprises.
   * i.e.
   * 
   * - List of process activities that can be set as 'from activities' in a
   * transition. (end activities are excluded)
   * 
   * - List of process activities that can be set as 'to activities' in a
   * transition. (start activities are excluded)
   * </p>
   * 
   * @param processVersionKey
   *          Process Version Key
   * 
   * @return Lists of 'from' and 'to' activities
   * 
   * @throws AppException
   *           Generic Exception Signature.
   */
  public static ActivitiesByProcessDetails listActivityNamesAndIDs(
    ProcessVersionDetails processVersionKey) throws AppException {
    
    ActivitiesByProcessDetails activitiesByProcessDetails = new ActivitiesByProcessDetails();
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(processVersionKey.processID,
        processVersionKey.processVersionNo, false);
    
    //If the user is attempting to modify the released version then generate
    //the appropriate error.
    
    if (processDefinition.getReleased()){
      
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    
    activitiesByProcessDetails.processName = processDefinition.getName();
    activitiesByProcessDetails.versionNo = processDefinition.getVersionNo();
    
    Iterator<Activity> iterator = processDefinition.getActivities().iterator();
    ActivityIDAndNameDetailsFromList fromActivityList = new ActivityIDAndNameDetailsFromList();
    ActivityIDAndNameDetailsToList toActivityList = new ActivityIDAndNameDetailsToList();
    Activity activity = null;
    
    while(iterator.hasNext()){
      activity = iterator.next();
       
      ActivityIDAndNameDetails activityDetails = new ActivityIDAndNameDetails();
      activityDetails.activityID = activity.getIdentifier();
      activityDetails.activityName = activity.getNameForUserLocale();
      
      // End activities can only be targets and start activities only sources; every other activity
      // appears in both lists.
      if (activity instanceof EndProcessActivity){
        toActivityList.dtls.addRef(activityDetails);  
      }else if (activity instanceof StartProcessActivity){
        fromActivityList.dtls.addRef(activityDetails);
      } else {
        toActivityList.dtls.addRef(activityDetails); 
        fromActivityList.dtls.addRef(activityDetails);
      }     
    }
    
    activitiesByProcessDetails.from.assign(fromActivityList);
    activitiesByProcessDetails.to.assign(toActivityList);
    
    return activitiesByProcessDetails;
  }
    

  /**
   * <p>
   * Creates a new transition.
   * </p>
   * 
   * @param transitionDetails
   *          Transition details defined for creation
   * @return Transition identifier
   * 
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           when generic Informational errors occur.
   * 
   */
  public static TransitionIdentifier createTransition(
    CreateTransitionDetails transitionDetails)
    throws AppException, InformationalException{
    
    TransitionIdentifier transitionIdentifier = new TransitionIdentifier();
    
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      transitionDetails.processID, transitionDetails.processVersionNo, false);
    
    //An error is reported if either activity is invalid, a loopback transition
    //is defined or the transition already exists.
    InformationalManager manager = validateTransitionDetails(transitionDetails.fromActivityID,
      transitionDetails.toActivityID, processDefinition, 0);
        
    //Throw the errors.
    InformationalException exception = manager.obtainInformationalAsException();
    // Validation errors stop the creation before any split or join checks, so fromActivity and
    // toActivity are non-null below.
    if (exception.getNumberOfContainedExceptions() > 0) {       
     
      throw exception;
    }

    //Validation of split & join types.
    
    Activity fromActivity = processDefinition.getActivity(
      transitionDetails.fromActivityID);
    Activity toActivity = processDefinition.getActivity(
      transitionDetails.toActivityID);
    
    // A split of "none" permits only one outgoing transition and a join of "none" permits only one
    // incoming transition, so adding a second one is refused.
    SplitType splitType = fromActivity.getSplitType();
    
    if (splitType != null
        && splitType.getLogicalOperator().equals("none")) {
      if (!processDefinition.getFromTransitions(fromActivity.getIdentifier()).isEmpty()) {
        AppException ae = new AppException(
            PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_SPLIT_TYPE_NONE_ALREADY_HAS_OUTGOING_TRANSITION);
        ae.arg(fromActivity.getNameForUserLocale());
        
        throw ae;
      }
    }
    
    JoinType joinType = toActivity.getJoinType();
   
    if (joinType != null
        && joinType.getLogicalOperator().equals("none")) {
      if (!processDefinition.getToTransitions(toActivity.getIdentifier()).isEmpty()) {
        AppException ae = new AppException(
            PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_JOIN_TYPE_NONE_ALREADY_HAS_INCOMING_TRANSITION);
        ae.arg(toActivity.getNameForUserLocale());
        
        throw ae;
      }
    }
    
    //The new transition only needs its from and to activity IDs set.
    
    Transition newTransition = new Transition();      
    newTransition.setFromActivityId(transitionDetails.fromActivityID);
    newTransition.setToActivityId(transitionDetails.toActivityID);
        
    //Generate a unique identifier against the process.
    
    long transitionID = AdminUtil.getNewUniqueIdentifier(processDefinition.getTransitions());            
    newTransition.setIdentifier(transitionID);     
    
    norvora.util.internal.workflow.metadata.impl.TransitionIdentifier transitionIDForActivity =
      new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
    transitionIDForActivity.setIdentifierRef(newTransition.getIdentifier());
    // The new ID is appended to the from activity's split transition IDs, and that list fixes
    // evaluation order. This assumes the from activity has a split type; a null split type here
    // throws a NullPointerException after the checks above.
    fromActivity.getSplitType().getTransitionIds().add(transitionIDForActivity);

    processDefinition.addTransition(newTransition);
    // The caller's version number is set before saving, presumably so the update can detect a
    // stale copy of the definition.
    processDefinition.setVersionNo(transitionDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition ,false);
    
    //If the split type is XOR, generate a warning about transition order
    //before completing the creation of the transition.
    
    if (splitType != null
        && splitType.getLogicalOperator().equals("xor")) {
      AppException ae = new AppException(
          PROCESSDEFINITIONTOOL.INFO_ID_TRANSITION_ORDER_WARNING_WITH_XOR_SPLIT);
      ae.arg(fromActivity.getNameForUserLocale());
      manager.addInformationalMsg(ae, fromActivity.getNameForUserLocale(),
          InformationalElement.InformationalType.kWarning);
      String[] informationalMessageArray = manager.obtainInformationalAsString();

      //Informational object
      InformationalMessage message = new InformationalMessage();
      StringBuffer aggregateInfoMessage = new StringBuffer();
      for (int i = 0; i<informationalMessageArray.length; i++) {
        aggregateInfoMessage.append(informationalMessageArray[i]);
      }
      message.message = aggregateInfoMessage.toString();      
      transitionIdentifier.dtls.dtls.addRef(message);     
    }
    
    transitionIdentifier.transitionID = transitionID;
          
    return transitionIdentifier;
  }  

  /**
   * <p>
   * Returns a list of available 'from activities' that qualify for the creation
   * of the incoming transition modeled within the Transitions model.
   * </p>
   * 
   * <ul>
   * <li>The reference activity itself is excluded</li>
   * 
   * <li>End process activities are excluded</li>
   * </ul>
   * 
   * @param activityKey
   *          Activity reference used This is the Activity for which the
   *          incoming transition is related.
   * 
   * @return Available list of activities that can be set as the 'from
   *         activity' for a transition.
   * 
   * @throws AppException
   *           Generic Exception Signature.
   */
  public static ActivitiesByProcessDetails listActivitiesForCreateIncomingTransition(
    ActivityKey activityKey) throws AppException {
    
    ActivitiesByProcessDetails activitiesByProcessDetails = new ActivitiesByProcessDetails();
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    
    //If the user is attempting to modify the released version then generate
    //the appropriate error.
    
    if (processDefinition.getReleased()){
      
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    
    activitiesByProcessDetails.processName = processDefinition.getName();
    activitiesByProcessDetails.versionNo = processDefinition.getVersionNo();
    
    Iterator<Activity> iterator = processDefinition.getActivities().iterator();
    
    ActivityIDAndNameDetailsFromList activityList = new ActivityIDAndNameDetailsFromList();
    Activity activity = null;
    
    while(iterator.hasNext()){
      activity = iterator.next();
          
      ActivityIDAndNameDetails activityDetails = new ActivityIDAndNameDetails();
      activityDetails.activityID = activity.getIdentifier();
      activityDetails.activityName = activity.getNameForUserLocale();
      // IDs are compared, not names, so the activity itself is left out even when another activity
      // shares its name.
      if (activityDetails.activityID != activityKey.activityID &&
          !(activity instanceof EndProcessActivity)){
        activityList.dtls.addRef(activityDetails);  
      }
    }
    
    activitiesByProcessDetails.from.assign(activityList);
    
    // This assumes the key's activity exists; a missing one causes a NullPointerException here.
    Activity currentActivity = processDefinition.getActivity(
        activityKey.activityID);
    
    activitiesByProcessDetails.currentActivityName = currentActivity.getNameForUserLocale();
    
    return activitiesByProcessDetails;
  }

  /**
   * <p>
   * Returns a list of available 'to activities' that qualify for the creation
   * of the outgoing transition modeled within the Transitions model.
   * </p>
   * 
   * <ul>
   * <li>The reference activity itself is excluded</li>
   * 
   * <li>Start process activities are excluded</li>
   * </ul>
   * 
   * @param activityKey
   *          Activity reference used 
   *          This is the Activity from which the outgoing 
   *          transition is related.
   * 
   * @return Available list of activities that can be set as the 'to activity'
   *         for a transition
   * 
   * @throws AppException
   *           Generic Exception Signature.
   */
  public static ActivitiesByProcessDetails listActivitiesForCreateOutgoingTransition(
    ActivityKey activityKey) throws AppException {
    
    ActivitiesByProcessDetails activitiesByProcessDetails = new ActivitiesByProcessDetails();
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    
    //If the user is attempting to modify the released version then generate
    //the appropriate error.
    
    if (processDefinition.getReleased()){
      
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    
    activitiesByProcessDetails.processName = processDefinition.getName();
    activitiesByProcessDetails.versionNo = processDefinition.getVersionNo();
    
    Iterator<Activity> iterator = processDefinition.getActivities().iterator();
    
    ActivityIDAndNameDetailsToList activityList = new ActivityIDAndNameDetailsToList();
    Activity activity = null;
    
    while(iterator.hasNext()){
      activity = iterator.next();
          
      ActivityIDAndNameDetails activityDetails = new ActivityIDAndNameDetails();
      activityDetails.activityID = activity.getIdentifier();
      activityDetails.activityName = activity.getNameForUserLocale();
      
      if (activityDetails.activityID != activityKey.activityID &&
        !(activity instanceof StartProcessActivity)){
        activityList.dtls.addRef(activityDetails);  
      }
    }
    
    activitiesByProcessDetails.to.assign(activityList);
    
    Activity currentActivity = processDefinition.getActivity(
        activityKey.activityID);
    
    activitiesByProcessDetails.currentActivityName = currentActivity.getNameForUserLocale();
    
    return activitiesByProcessDetails;
  }

  /**
   * <p>
   * Retrieves the details of a Transition modeled within the Transitions model
   * that can be updated.
   * </p>
   * 
   * @param transitionKey
   *          Process transition definition key
   * @return Details of the Transition that can be updated
   * @throws AppException
   *           Generic Exception Signature.
   */
  public static TransitionForModifyDetails readTransitionForModify(
    TransitionVersionKey transitionKey) throws AppException {
    
    TransitionForModifyDetails transitionDetails = new TransitionForModifyDetails();
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(transitionKey.processID,
        transitionKey.processVersionNo, false);
    
    //If the user is attempting to modify the released version then generate
    //the appropriate error.
    
    if (processDefinition.getReleased()){
      
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    
    Iterator<Transition> transitionIterator = processDefinition.getTransitions().iterator();
    
    while (transitionIterator.hasNext()){
      Transition transition = transitionIterator.next();
      if (transition.getIdentifier() == transitionKey.transitionID){
        
        transitionDetails.fromActivityID = transition.getFromActivityId();
        Activity fromActivity = processDefinition.getActivity(
          transitionDetails.fromActivityID);
        if(fromActivity != null) {
          transitionDetails.fromActivityName = fromActivity.getNameForUserLocale();
        }
      
        transitionDetails.toActivityID = transition.getToActivityId();
        Activity toActivity = processDefinition.getActivity(
          transitionDetails.toActivityID);
        if(toActivity != null){
          transitionDetails.toActivityName = toActivity.getNameForUserLocale();
        }
      
        transitionDetails.versionNo = processDefinition.getVersionNo();
        break;
      }
    }
    
    ActivityIDAndNameDetailsToList activityToList = new ActivityIDAndNameDetailsToList();
    ActivityIDAndNameDetailsFromList activityFromList = new ActivityIDAndNameDetailsFromList();
    Iterator<Activity> activityIterator = processDefinition.getActivities().iterator();
    Activity activity = null;
    
    while(activityIterator.hasNext()){
      activity = activityIterator.next();
         
      //Consider any activity apart from end process activities for 'from activity' lists
      //and start process activities for 'to activity' lists.
      ActivityIDAndNameDetails activityDetails = new ActivityIDAndNameDetails();
      activityDetails.activityID = activity.getIdentifier();
      activityDetails.activityName = activity.getNameForUserLocale();
      
      if (activity instanceof EndProcessActivity){
        activityToList.dtls.addRef(activityDetails);  
      }else  if (activity instanceof StartProcessActivity){
        activityFromList.dtls.addRef(activityDetails);  
      }else{
        activityToList.dtls.addRef(activityDetails);
        activityFromList.dtls.addRef(activityDetails); 
      }
    }
    
    transitionDetails.to.assign(activityToList);
    transitionDetails.from.assign(activityFromList);
    
    return transitionDetails;
  }

  /**
   * <p>
   * Modifies the details of a Transition modeled within the Transitions model.
   * </p>
   * 
   * <p>
   * All the same rules use for the insertion of a transition apply to an update
   * including;
   * </p>
   * 
   * <ul>
   * <li>Both activities must exist</li>
   * <li>Loop back transitions</li>
   * <li>Duplicate transitions</li>
   * </ul>
   * 
   * @param transitionDetails
   *          Transition detail for modify
   * @return Transition identifier
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           when generic Informational errors occur. 
   */
  public static TransitionIdentifier modifyTransition(
    TransitionModifyDetails transitionDetails)
    throws AppException, InformationalException{
    
    TransitionIdentifier transitionInformation = new TransitionIdentifier();
    
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      transitionDetails.processID, transitionDetails.processVersionNo, false);
    
    //An error is reported if either activity is invalid, a loopback transition
    //is defined or the transition already exists.
    
    InformationalManager manager = validateTransitionDetails(transitionDetails.fromActivityID,
      transitionDetails.toActivityID, processDefinition, transitionDetails.transitionID);
    
    //Throw the errors.
    InformationalException exception = manager.obtainInformationalAsException();
    if (exception.getNumberOfContainedExceptions() > 0) {       
     
      throw exception;
    }
    
    Iterator<Transition> transitionIterator = processDefinition.getTransitions().iterator();
    
    while(transitionIterator.hasNext()){         
      
      Transition transition = transitionIterator.next();
      if (transition.getIdentifier() == transitionDetails.transitionID){
                       
     //perform validation of the update only if there are any changes
     //to the from or to activities.
        
     if (transition.getFromActivityId() != transitionDetails.fromActivityID){    
        
       //Validation of split & join types.  
       Activity fromActivity = processDefinition.getActivity(
         transitionDetails.fromActivityID);
             
       SplitType splitType = fromActivity.getSplitType();
             
       if (splitType != null
           && splitType.getLogicalOperator().equals("none")) {
         // This counts every outgoing transition of the new from activity, and none of them is the
         // one being moved, because its from ID differs.
         if (!processDefinition.getFromTransitions(fromActivity.getIdentifier()).isEmpty()) {
           AppException ae = new AppException(
               PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_SPLIT_TYPE_NONE_ALREADY_HAS_OUTGOING_TRANSITION);
           ae.arg(fromActivity.getNameForUserLocale());
           
           throw ae;
         }
       }
     }
      
     if (transition.getToActivityId() != transitionDetails.toActivityID){    
        
       //Validation of split & join types.  
       Activity toActivity = processDefinition.getActivity(
         transitionDetails.toActivityID);
          
       JoinType joinType = toActivity.getJoinType();
        
       if (joinType != null
           && joinType.getLogicalOperator().equals("none")) {
         if (!processDefinition.getToTransitions(toActivity.getIdentifier()).isEmpty()) {
           AppException ae = new AppException(
               PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_JOIN_TYPE_NONE_ALREADY_HAS_INCOMING_TRANSITION);
           ae.arg(toActivity.getNameForUserLocale());
           
           throw ae;
         }
       }
     }
        
     // The split transition IDs must follow the move: the ID is removed from the old from activity
     // and appended to the new one, so the reorder lists stay in step with the transitions. The
     // removal relies on TransitionIdentifier equality by reference ID.
     if (transition.getFromActivityId() != transitionDetails.fromActivityID) {    
       norvora.util.internal.workflow.metadata.impl.TransitionIdentifier transIdentifier =
         new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
       transIdentifier.setIdentifierRef(transitionDetails.transitionID);
            
       //Remove the transition ID from the old from activity.
       Activity oldFromActivity = processDefinition.getActivity(
         transition.getFromActivityId());
       
       //The old from activity may no longer exist, hence the null check.
       
       if (oldFromActivity != null){
         oldFromActivity.getSplitType().getTransitionIds().remove(transIdentifier);
       }
           
       //Add the transition ID to the new from activity.
       Activity newFromActivity = processDefinition.getActivity(
         transitionDetails.fromActivityID);
          
       // The contains check stops a duplicate entry if the new from activity already lists this
       // ID.
       if (!newFromActivity.getSplitType().getTransitionIds().contains(transIdentifier)) {
         newFromActivity.getSplitType().getTransitionIds().add(transIdentifier);
       }
       
       //If the split type is XOR, generate a warning about transition order
       //before completing the modification of the transition.
        
       SplitType splitType = newFromActivity.getSplitType();
       
       if (splitType != null
           && splitType.getLogicalOperator().equals("xor")) {
         AppException ae = new AppException(
             PROCESSDEFINITIONTOOL.INFO_ID_TRANSITION_ORDER_WARNING_WITH_XOR_SPLIT);
         ae.arg(newFromActivity.getNameForUserLocale());
         manager.addInformationalMsg(ae, newFromActivity.getNameForUserLocale(),
             InformationalElement.InformationalType.kWarning);
         String[] informationalMessageArray = manager.obtainInformationalAsString();

         //Informational object
         InformationalMessage message = new InformationalMessage();
         
         StringBuffer aggregateInfoMessage = new StringBuffer();
         for (int i = 0; i<informationalMessageArray.length; i++) {
           aggregateInfoMessage.append(informationalMessageArray[i]);
         }
         message.message = aggregateInfoMessage.toString();   
                 
         transitionInformation.dtls.dtls.addRef(message);     
       }
     }
            
     // These IDs are set after the split lists are updated because the old from ID is read above.
     // An unknown transition ID leaves the model unchanged but still saves it.
     transition.setFromActivityId(transitionDetails.fromActivityID);
     transition.setToActivityId(transitionDetails.toActivityID);
          
     break;
    }      
   }  
       
   processDefinition.setVersionNo(transitionDetails.versionNo);
   workflowModelLoader.updateProcessDefinition(processDefinition, false);
        
   return transitionInformation;
  }

  /**
   * <p>
   * Deletes a Transition modeled within the Transitions model.
   * </p>
   * 
   * @param transitionKey
   *          To identifier of the transition for delete
   * @throws AppException
   *           Generic Exception Signature.
   */
  public static void deleteTransition(
    TransitionVersionKey transitionKey)throws AppException{
    
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      transitionKey.processID, transitionKey.processVersionNo, false);
    
    //If the user is attempting to modify the released version then generate
    //the appropriate error.
    
    if (processDefinition.getReleased()){
      
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    
    Iterator<Transition> transitionIterator = processDefinition.getTransitions().iterator();
    
    while(transitionIterator.hasNext()){
      
      Transition transition = transitionIterator.next();
      if (transition.getIdentifier() == transitionKey.transitionID){
                
        long activityID = transition.getFromActivityId();
             
        //Remove the transition ID from the from activity.
        
        Activity fromActivity = processDefinition.getActivity(activityID);
        
        //The from activity may no longer exist, hence the null check.
        
        if (fromActivity != null){
          norvora.util.internal.workflow.metadata.impl.TransitionIdentifier transIdentifier =
            new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
          transIdentifier.setIdentifierRef(transitionKey.transitionID);
        
          // The split list entry is removed before the transition, so a later reorder does not
          // list a dangling ID.
          fromActivity.getSplitType().getTransitionIds().remove(transIdentifier);
        }
        
        // The loop breaks right after the removal, so the iterator is never advanced over the
        // changed collection.
        processDefinition.removeTransition(transition);
        break;        
      }    
    }      
    
    processDefinition.setVersionNo(transitionKey.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }
  
 /**
  * <p>Retrieves the details for an outgoing transition from a split that
  * qualifies for re-ordering. i.e. split type is defined as; XOR. If the 
  * corresponding split type is not XOR then an exception is thrown; if there
  * is nothing to reorder an informational message is returned.</p>
  * 
  * @param transitionKey
  * Key reference to the transition
  * 
  * @return list of transitions to. The transition can be moved to any position
  * in the list.
  * 
  * @throws AppException
  * Generic Exception Signature
  * 
  * @throws InformationalException
  * when generic Informational errors occur. 
  */
  public static TransitionForReorderDetails readTransitionForReorder(
    TransitionVersionKey transitionKey)throws AppException,
    InformationalException{
    
    TransitionForReorderDetails transitionDetails = new TransitionForReorderDetails();
    
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(transitionKey.processID,
        transitionKey.processVersionNo, false);

    //If the user is attempting to modify the released version then generate
    //the appropriate error.

    if (processDefinition.getReleased()){

      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    Iterator<Transition> transitionIterator = processDefinition.getTransitions().iterator();

    while (transitionIterator.hasNext()){

      Transition transition = transitionIterator.next();
      if (transition.getIdentifier() == transitionKey.transitionID){

        //Get the from activity and to activity for the selected
        //transition.
        
        Activity fromActivity = processDefinition.getActivity(
          transition.getFromActivityId());
        
        if (fromActivity != null) {
          transitionDetails.fromActivityName = fromActivity.getNameForUserLocale();
        }
        
        Activity toActivity = processDefinition.getActivity(
            transition.getToActivityId());
          
        if (toActivity != null) {
          transitionDetails.toActivityName = toActivity.getNameForUserLocale();
        }
          
        transitionDetails.versionNo = processDefinition.getVersionNo();
        
        //A split type other than XOR is not eligible for re-ordering.
        if (fromActivity != null){
                    
          SplitType splitType = fromActivity.getSplitType();
          
          // A missing split type passes this check, so only an explicit operator other than "xor"
          // is rejected.
          if (splitType != null
              && !splitType.getLogicalOperator().equals("xor")) {
            AppException ae = new AppException(
                PROCESSDEFINITIONTOOL.ID_TRANSITION_INCORRECT_SPLIT_TYPE_FOR_REORDER);
            ae.arg(fromActivity.getNameForUserLocale());
            ae.arg(processDefinition.getVersion());
            
            throw ae;          
          }
        
          OutgoingTransitionDetailsList outgoingActivitiesAndTransitions = getListOfOutgoingTransitionIdsAndNames(transitionKey, fromActivity);       
          transitionDetails.dtls.assign(outgoingActivitiesAndTransitions); 
          break;
        }
      }
    }
    
    //If there is only one item set an information message and do not allow
    //reordering.
    
    if (transitionDetails.dtls.dtls.isEmpty()) {
      
      InformationalMessage informationalMessage =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_CANNOT_REORDER_ITEM_AS_ONLY_ONE_ITEM_DEFINED,
          "");
        
      transitionDetails.message.dtls.addRef(informationalMessage);
    } 
    
    return transitionDetails;
  }
    
 /**
  * <p>
  * Re-orders a selected transition's transitions identifiers within the
  * from activities respective split type property. The specified 
  * transition can only be moved within the order relative to its siblings. i.e. 
  * the transitions that are linked by having the same from activity
  * </p>
  * 
  * @param transitionDetails
  * Transition reorder details
  * 
  * @throws AppException
  * Generic Exception Signature
  */
  public static void reorderTransition(
    TransitionReorderDetails transitionDetails)
    throws AppException{

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      transitionDetails.processID, transitionDetails.processVersionNo, false);

    // No released-version check is made here, unlike the other update methods.
    Iterator<Transition> transitionIterator = processDefinition.getTransitions().iterator();

    while (transitionIterator.hasNext()) {

      Transition transition = transitionIterator.next();
      if (transition.getIdentifier() == transitionDetails.transitionID) {
                      
        //Get the from activity for the selected transition.
        
        Activity fromActivity = processDefinition.getActivity(
          transition.getFromActivityId());
        
        //The from activity may no longer exist, hence the null check.
        
        if (fromActivity != null){                  
                    
          //Re-build the transition links i.e. Find out the actual 'from activity'
          //that the transition links too and then get a list of the available options.

          TransitionVersionKey key = new TransitionVersionKey();
          key.processID = transitionDetails.processID;
          key.processVersionNo = transitionDetails.processVersionNo;
          key.transitionID = transitionDetails.transitionID;
          
          // The list built here leaves out the transition being moved, so the new order has it
          // where the insert-before ID matches; if no sibling matches, the moved transition is
          // placed last in the split's transition IDs.
          OutgoingTransitionDetailsList outgoingActivitiesAndTransitions = getListOfOutgoingTransitionIdsAndNames(key, fromActivity);
          
          //Build up a new list from the available list of transitions
          //i.e. if the id of the available list equals the requested
          //insert before id then add the selected transition id before it.
          //Everything else is left intact. If the selected transition is found
          //then it is skipped.
          
          List<norvora.util.internal.workflow.metadata.impl.TransitionIdentifier> newTransitionsList = replaceOldTransitionOrderWithNewTransitionOrder(outgoingActivitiesAndTransitions,
                                                                                                          transitionDetails);
            
          //Remove all items from the current list and assign the new list
          fromActivity.getSplitType().setTransitionIds(newTransitionsList);
          
          break;
        }
      }
    }
   
    processDefinition.setVersionNo(transitionDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }


  /**
   * <p>
   * Perform validation checks on the process definition transitions.
   * </p>
   * 
   * @param processVersionDetails
   *          Process definition for validation
   *          
   * @return ProcessValidationDetails
   * 
   * @throws InformationalException
   *           when generic Informational errors occur.
   */
  public static ProcessValidationDetailsList validate(
    ProcessVersionDetails processVersionDetails) throws InformationalException 
     {

    ProcessValidationDetailsList processValidationDetailsList = 
      new ProcessValidationDetailsList(); 
           
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(processVersionDetails.processID,
        processVersionDetails.processVersionNo, false);
        
    Iterator<Transition> iterator = processDefinition.getTransitions().iterator();
  
    Transition transition = null;
 
    boolean transitionsDefined = false;  
      
    // The success message is added only when at least one transition exists and no validator
    // reported anything; an empty process returns an empty list with no message.
    while (iterator.hasNext()) {
  
      transition = iterator.next();
      transitionsDefined = true;
      ValidatorFactory validatorFactory = new DefaultValidatorFactory();
      Validator transitionValidator = validatorFactory.getValidator(transition);
      
      processValidationDetailsList.dtls.addAll(
        transitionValidator.getValidationDetails(transition));
    }
    
    if (transitionsDefined && (processValidationDetailsList.dtls.size()==0)) {
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_TRANSITIONS_ARE_VALID, "");
    
      processValidationDetailsList.message.dtls.addRef(message);  
    }
    
    return processValidationDetailsList;
  }
  
  /**
   * <p>
   * Validates the from and to activities of a transition.
   * </p>
   * 
   * @param fromActivityID
   *          ID of the from activity.
   * @param toActivityID
   *          ID of the to activity.
   * @param processDefinition
   *          Current process definition.
   * @param transitionID
   *          ID of the transition currently being used; only used in a modify
   *          scenario.
   * 
   * @return Any information messages genreated by the validation process
   *         returned in an informational manager.
   * 
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           when generic Informational errors occur. 
   */
  private static InformationalManager validateTransitionDetails(long fromActivityID,
    long toActivityID, ProcessDefinition processDefinition, long transitionID) 
    throws AppException, InformationalException{
    
    // Errors are gathered in the manager rather than thrown so the caller can raise them together.
    // A missing from or to activity returns at once, so the later checks never run against a null
    // activity.
    InformationalManager manager = new InformationalManager();

    Activity fromActivity = processDefinition.getActivity(fromActivityID);
    Activity toActivity = processDefinition.getActivity(toActivityID);  
    
    String fromActivityName = "";
    
    if(fromActivity == null){
      AppException ae = new AppException(PROCESSDEFINITIONTOOL.ID_TRANSITION_INVALID_ACTIVITY_SPECIFIED);      
      ae.arg(fromActivityID);
      manager.addInformationalMsg(ae, kFromActivity, InformationalElement.InformationalType.kError);
      return manager;
    }
    else{
      fromActivityName = fromActivity.getNameForUserLocale();
    }
    
    String toActivityName = "";
    
    if(toActivity == null){
      AppException ae = new AppException(PROCESSDEFINITIONTOOL.ID_TRANSITION_INVALID_ACTIVITY_SPECIFIED);
      ae.arg(toActivityID);
      manager.addInformationalMsg(ae, kToActivity, InformationalElement.InformationalType.kError);
      return manager;
    }
    else{
      toActivityName =  toActivity.getNameForUserLocale();
    }  

    //The activities must differ otherwise generate the keyed message.
    if(toActivityID == fromActivityID) {
      
      AppException ae = new AppException(PROCESSDEFINITIONTOOL.ID_TRANSITION_ACTIVITIES_MUST_DIFFER);
      manager.addInformationalMsg(ae, kFromActivity + " " + kToActivity, InformationalElement.InformationalType.kError);
    }
    
    //Check if the transition already exists in the current definition set.
    Transition transition = processDefinition.getTransition(fromActivityID, toActivityID);
    
    boolean transitionAlreadyExists = false;
    
    if (transition != null){
      if (transition.getIdentifier() != transitionID){
        transitionAlreadyExists = true;
      }
    }
    
    //If transition exists in the current definition set then generate informational message.
    if(transitionAlreadyExists){
      AppException ae = new AppException(PROCESSDEFINITIONTOOL.ID_TRANSITION_ALREADY_EXISTS);
      ae.arg(fromActivity.getNameForUserLocale());
      ae.arg(toActivity.getNameForUserLocale());
      manager.addInformationalMsg(ae, kFromActivity, InformationalElement.InformationalType.kError);
    }
    
    return manager;
  }
  
  /*
   * Builds and returns a formated list of outgoing transition ids and associated 
   * names to populate re-order transition list.
   * 
   * @param transitionKey - the current transition key
   * 
   * @param sourceActivity - the source activity
   * 
   * @return OutgoingTransitionDetailsList - List of outgoing details. Excluding
   * the currently loaded transition.
   */
  private static OutgoingTransitionDetailsList getListOfOutgoingTransitionIdsAndNames(TransitionVersionKey transitionKey, Activity sourceActivity) {

    long targetTransitionId = transitionKey.transitionID;
    Iterator<norvora.util.internal.workflow.metadata.impl.TransitionIdentifier> outgoingTransitionIterator =
      sourceActivity.getSplitType().getTransitionIds().iterator();
    
    OutgoingTransitionDetailsList outgoingTransitionDetailsList =
      new OutgoingTransitionDetailsList();
    
    while (outgoingTransitionIterator.hasNext()) {

      OutgoingTransitionDetails outgoingTransitionDetails =
        new OutgoingTransitionDetails();
      norvora.util.internal.workflow.metadata.impl.TransitionIdentifier transitionIdentifier = outgoingTransitionIterator.
        next();

      long outTransitionId = transitionIdentifier.getIdentifierRef();
      
      //Add all transition details excluding the current one.
      if (outTransitionId != targetTransitionId) {
      
        outgoingTransitionDetails.transitionID = outTransitionId;
        
        //Query the process definition to get the outgoing to transition.                    
        outgoingTransitionDetails.toActivityName = getMatchingOutgoingActivityName(
          outTransitionId, transitionKey);
        
        outgoingTransitionDetailsList.dtls.
          addRef(outgoingTransitionDetails);
      }
    }
    return outgoingTransitionDetailsList;
  }
  
  /*
   * Get the activity associated with the specific outgoing transition id.
   * 
   * @param transitionId - current transition id.
   * 
   * @param transitionKey - current transition key
   * 
   * @return String - the activity name.
   */
  private static String getMatchingOutgoingActivityName(long transitionId, 
    TransitionVersionKey transitionKey) {

    // The process definition is read again for each outgoing transition, so one list of n siblings
    // costs n reads.
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().
      readProcessDefinition(transitionKey.processID,
        transitionKey.processVersionNo, false);
    
    Iterator<Transition> transitionIterator = processDefinition.getTransitions().iterator();
    
    String activityName = "";
    
    while (transitionIterator.hasNext()) {

      Transition transition = transitionIterator.next();
      if (transition.getIdentifier() == transitionId) {
        
        // The to activity may be missing, giving a null reference here; only AppException from the
        // name lookup is turned into an empty name.
        Activity toActivity = processDefinition.getActivity(
          transition.getToActivityId());   
        try {
          activityName = toActivity.getNameForUserLocale();
        } catch (AppException ae) {
          activityName = "";
        }
        break;
      }
    }
    
    return activityName;
  }
 
  /*
   * Replaces the old transition order with the new transition order.
   * 
   * @param oldTransitionOrderList The OutgoingTransitionDetailsList with
   * the old transition order (excluding the selected transition)
   * 
   * @param reorderTransitionDetails The TransitionReorderDetails with the
   * requested transition order details.
   *
   * @return newTransitionOrderList The List<TransitionIdentifier> with
   * the new transition order
   */
  private static List<norvora.util.internal.workflow.metadata.impl.TransitionIdentifier>replaceOldTransitionOrderWithNewTransitionOrder (
    OutgoingTransitionDetailsList oldTransitionOrderList, TransitionReorderDetails reorderTransitionDetails) {
    
    List<norvora.util.internal.workflow.metadata.impl.TransitionIdentifier> newTransitionOrderList = 
      new ArrayList<norvora.util.internal.workflow.metadata.impl.TransitionIdentifier>();
    Iterator<OutgoingTransitionDetails> oldListIterator = oldTransitionOrderList.dtls.iterator();
    
    // The result keeps the old sibling order and places the moved transition directly before the
    // sibling whose ID equals insertBeforeTransitionID. For example, siblings 5, 7, 9 with
    // transition 3 inserted before 7 give 5, 3, 7, 9.
    while (oldListIterator.hasNext()) {
      
      OutgoingTransitionDetails transition = oldListIterator.next();
        
      //Add selected transition before the one with an ID equal to the insertBefore
      if (transition.transitionID == reorderTransitionDetails.insertBeforeTransitionID) {
        
        //Add the selected transition
        norvora.util.internal.workflow.metadata.impl.TransitionIdentifier targetTransitionID =
          new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
        targetTransitionID.setIdentifierRef(reorderTransitionDetails.transitionID);
        newTransitionOrderList.add(targetTransitionID);
        
        //Add the 'insert before' transition
        norvora.util.internal.workflow.metadata.impl.TransitionIdentifier insertBeforeTransitionID =
          new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
        insertBeforeTransitionID.setIdentifierRef(transition.transitionID);
        newTransitionOrderList.add(insertBeforeTransitionID);
        
      } else if (transition.transitionID == reorderTransitionDetails.transitionID) {
        
        //If the transition is the transition being moved then this can be skipped
        //as its been added above.
        continue;
        
      } else {
        
        //Read each transition back in the list into a transition object.
        norvora.util.internal.workflow.metadata.impl.TransitionIdentifier transitionID =
          new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
        transitionID.setIdentifierRef(transition.transitionID);
        newTransitionOrderList.add(transitionID);
      }
    }
    if (newTransitionOrderList.size() == oldTransitionOrderList.dtls.size()) {
      norvora.util.internal.workflow.metadata.impl.TransitionIdentifier lastTransitionID =
        new norvora.util.internal.workflow.metadata.impl.TransitionIdentifier();
      lastTransitionID.setIdentifierRef(reorderTransitionDetails.transitionID);
      newTransitionOrderList.add(lastTransitionID);
    }
    return newTransitionOrderList;
  }
}
