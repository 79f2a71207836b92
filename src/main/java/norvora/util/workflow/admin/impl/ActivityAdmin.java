package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.LocalisableString;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BlockEndpointRef;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.LoopType;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RouteActivity;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityCreateResultDetails;
import norvora.util.workflow.struct.ActivityDetails;
import norvora.util.workflow.struct.ActivityForModifyDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityModifyDetails;
import norvora.util.workflow.struct.ActivitySummaryDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessActivitySummaryDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Contains methods that support creating, updating and deleting activities.
 */
public final class ActivityAdmin {

  private ActivityAdmin() {
    // Utility class.
  }
  /**
   * List all the activities in a version of a process definition.
   *
   * @param processVersionDetails
   * The process for which activities are required.
   *
   * @return All the activities in the process definition.
   *
   * @throws AppException
   * If the process definition version doesn't exist.
   */
  public static ProcessActivitySummaryDetails listActivities(
    ProcessVersionDetails processVersionDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processVersionDetails.processID,
        processVersionDetails.processVersionNo, false);

    ProcessActivitySummaryDetails activitySummaryDetails =
      new ProcessActivitySummaryDetails();

    Iterator<Activity> iterator =
      processDefinition.getActivities().iterator();

    while (iterator.hasNext()) {
      Activity activity = iterator.next();

      // Informational struct shouldn't include Start and End process activities
      if (!(activity instanceof EndProcessActivity)
          && !(activity instanceof StartProcessActivity)) {

        ActivitySummaryDetails activityDetails = new ActivitySummaryDetails();
        activityDetails.activityID = activity.getIdentifier();
        activityDetails.name = activity.getNameForUserLocale();
        activityDetails.type = AdminUtil.getActivityTypeCode(activity);
        activityDetails.category = activity.getCategory();
        activityDetails.parallelActivityType = AdminUtil
            .getParallelActivityTypeCode(activity);
        activitySummaryDetails.dtls.dtls.add(activityDetails);
      }
    }
    activitySummaryDetails.processName = processDefinition.getName();
    activitySummaryDetails.versionNo = processDefinition.getVersionNo();
    return activitySummaryDetails;
  }

  /**
   * Create a new activity on a process definition.
   *
   * @param activityDetails
   * The activity to be created.
   *
   * @return The details of the newly created activity.
   *
   * @throws AppException
   * If the process version is released, the activity name isn't supplied,
   * the activity type isn't supplied or the activity type isn't known.
   *
   */
  public static ActivityCreateResultDetails createActivity(
    ActivityDetails activityDetails)
    throws AppException {

    // The name is trimmed before validation, so a name of only spaces becomes empty and is
    // rejected as not supplied rather than stored as blank.
    if (activityDetails.name != null) {
      activityDetails.name = activityDetails.name.trim();
    }

    // Validation runs before the process definition is read, so a missing name or type fails
    // without touching the model. It also guarantees type is non-null for the equals chain below.
    validateCreateActivityDetails(activityDetails);

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        activityDetails.processID,
        activityDetails.processVersionNo,
        false);

    // Cannot update released versions.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Create a new activity.
    Activity activity = null;
    // Only these eight type codes can be created here. Start and end process activities and loop
    // end activities are not in the list, so callers cannot create them directly; a loop end is
    // only ever added alongside its loop begin.
    if (activityDetails.type.equals("AT2")) {
      activity = new AutomaticActivity();
    } else if (activityDetails.type.equals("AT6")) {
      activity = new EventWaitActivity();
    } else if (activityDetails.type.equals("AT8")) {
      activity = new LoopBeginActivity();
    } else if (activityDetails.type.equals("AT1")) {
      activity = new ManualActivity();
    } else if (activityDetails.type.equals("AT5")) {
      activity = new RouteActivity();
    } else if (activityDetails.type.equals("AT4")) {
      activity = new SubflowActivity();
    } else if (activityDetails.type.equals("AT10")) {
      activity = new DecisionActivity();
    } else if (activityDetails.type.equals("AT12")) {
      activity = new ParallelActivity();
    } else {
      AppException appEx =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_ACTIVITY_TYPE_SPECIFIED_NOT_KNOWN);

      appEx.arg(activityDetails.type);
      throw appEx;
    }

    // The identifier is taken from the current activity list before the new activity is added.
    // addLoopEndActivity relies on this order: it asks again after the begin activity is added, so
    // the two identifiers differ.
    long activityID =
      AdminUtil.getNewUniqueIdentifier(processDefinition.getActivities());
    ActivityCreateResultDetails activityResultDetails =
      new ActivityCreateResultDetails();
    activityResultDetails.activityID = activityID;
    activityResultDetails.activityType = activityDetails.type;
    activity.setIdentifier(activityID);
    activity.setCategory(activityDetails.category);

    // Validation has already required a parallel activity type for AT12, so the else branch is
    // reached for any non-empty value other than PAT1, and that value is reported back as PAT2.
    if (activity instanceof ParallelActivity) {
      Activity parallelActivity = null;
      if (activityDetails.parallelActivityType.equals("PAT1")) {
        parallelActivity = new ManualActivity();
        ((ParallelActivity) activity)
          .setManualActivity((ManualActivity) parallelActivity);
        activityResultDetails.parallelActivityType = "PAT1";
      } else {
        parallelActivity = new DecisionActivity();
        ((ParallelActivity) activity)
          .setDecisionActivity((DecisionActivity) parallelActivity);
        activityResultDetails.parallelActivityType = "PAT2";
      }
    }
    if (!StringUtil.isNullOrEmpty(activityDetails.description)) {
      activity.setDescriptionForUserLocale(activityDetails.description);
    }
    activity.setJoinTypeCode(activityDetails.joinType);
    activity.setSplitTypeCode(activityDetails.splitType);
    // The name is set after the optional description and before the activity is added, so the loop
    // suffix below can read it back and append to it.
    activity.setNameForUserLocale(activityDetails.name);

    // Add the new activity to the process definition.
    processDefinition.addActivity(activity);

    // If the activity is the beginning of a loop, we automatically create the
    // end of loop activity too.
    if (activity instanceof LoopBeginActivity) {
      // The suffix is appended only after addActivity, so any name check inside addActivity sees
      // the plain name. The stored begin name then becomes the name, a space and the localised
      // suffix.
      LocalisableString localisableString =
        new LocalisableString(
          PROCESSDEFINITIONTOOL.INFO_ID_LOOP_BEGIN_ACTIVITY_NAME_SUFFIX);

      activity.setNameForUserLocale(
        activity.getNameForUserLocale() + " "
          + localisableString.getMessage(LocalizedTextUtil.getUserLocale()));

      // The end activity is added to the same in-memory definition before the begin activity
      // points at it. Both are saved together by the single update below, so neither is persisted
      // without the other.
      long endLoopActivityIdentifier =
        addLoopEndActivity(processDefinition, activityDetails, activityID);

      BlockEndpointRef blockEndPointRef = new BlockEndpointRef();
      blockEndPointRef.setActivityID(endLoopActivityIdentifier);
      ((LoopBeginActivity) activity).setBlockEndpointRef(blockEndPointRef);

      LoopType loopType = new LoopType();
      // Every new loop begin gets loop type code LT1; no other loop type can be chosen at creation
      // time.
      loopType.setCode("LT1");
      ((LoopBeginActivity) activity).setLoopType(loopType);
    }

    // Set new version number for the process definition.
    processDefinition.setVersionNo(activityDetails.versionNo);

    // Save the process definition.
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // The definition is read again after the save rather than reusing the in-memory value, so the
    // caller gets whatever version number the stored copy now holds.
    activityResultDetails.versionNo =
      workflowModelLoader
        .readProcessDefinition(
          activityDetails.processID, activityDetails.processVersionNo, false)
        .getVersionNo();

    return activityResultDetails;
  }

  /**
   * Delete an activity in a process definition.
   *
   * @param activityKey
   * The identifier of the activity to be deleted.
   *
   * @throws AppException
   * If the process definition version is released.
   */
  public static void deleteActivity(ActivityKey activityKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    // Cannot update released versions.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Read the activity.
    Activity activity = processDefinition.getActivity(activityKey.activityID);

    // Remove it from the process definition.
    processDefinition.removeActivity(activity);

    // remove all outgoing and incoming transitions associated with this
    // activity
    AdminUtil.removeAllTransitionsForActivity(
      processDefinition, activityKey.activityID);

    // Save process definition.
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Modify an activity in a process definition.
   *
   * @param activityModifyDetails
   * The details of the activity modified.
   *
   * @throws AppException
   * If the supplied activity name is not valid, the join or split type is not
   * valid or the activity description cannot be deleted.
   */
  public static void modifyActivity(
    ActivityModifyDetails activityModifyDetails)
    throws AppException {

    // This check runs before any model read. Unlike createActivity, the name is not trimmed here,
    // so a name of only spaces passes this check.
    if (StringUtil.isNullOrEmpty(activityModifyDetails.name)) {
      // Throw exception as the activity name was not supplied.
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_NAME_SUPPLIED);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    // Read the process from the models database.
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        activityModifyDetails.processID,
        activityModifyDetails.processVersionNo,
        false);

    // Cannot update released versions.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Read the activity.
    Activity activity =
      processDefinition.getActivity(activityModifyDetails.activityID);

    // A parallel activity must keep split type ST3 and join type JT3, the same rule enforced at
    // creation. splitType and joinType must be non-null here or equals throws.
    if (activity instanceof ParallelActivity) {
      if (!activityModifyDetails.splitType.equals("ST3")) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_SPLIT_TYPE_MUST_BE_TYPE_NONE);
      }

      if (!activityModifyDetails.joinType.equals("JT3")) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_JOIN_TYPE_MUST_BE_TYPE_NONE);
      }
    }

    // Validate if an activity already exists with the same name.
    Locale userLocale = LocalizedTextUtil.getUserLocale();

    // The activity's own identifier is passed so that keeping its existing name does not count as
    // a duplicate. The locale is added to the message because names are checked per user locale.
    if (AdminUtil.doesActivityNameAlreadyExist(
      activityModifyDetails.name,
      activityModifyDetails.activityID,
      processDefinition,
      userLocale)) {

      AppException ae =
        new AppException(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS);
      ae.arg(activityModifyDetails.name);
      ae.arg(userLocale.toString());
      throw ae;
    }

    // Validate there is not multiple outgoing transitions if changing split
    // type to be none
    if (activityModifyDetails.splitType.equals("ST3") && processDefinition
      .getFromTransitions(activityModifyDetails.activityID).size() > 1) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ACTIVITY_HAS_MULTIPLE_OUTGOING_TRANSITIONS);
    }

    // validate there is not multiple incoming transitions if changing join type
    // to be none
    if (activityModifyDetails.joinType.equals("JT3") && processDefinition
      .getToTransitions(activityModifyDetails.activityID).size() > 1) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ACTIVITY_HAS_MULTIPLE_INCOMING_TRANSITIONS);
    }

    // Update activity
    // Set activity name
    activity.setNameForUserLocale(activityModifyDetails.name);

    // Update activity description (we cannot delete the default description if
    // other languages exist)
    if (StringUtil.isNullOrEmpty(activityModifyDetails.description)) {
      // the description has been removed - work out if we can remove the value
      // for the current user's locale
      int numberOfLocales =
        LocalizedTextUtil.getNumberOfLocalizedTextStringsInList(activity
          .getDescription());

      // throw an error if more than one locale exists (note the previous value
      // for the current user's locale will exist)
      if (numberOfLocales > 1) {
        // there are multiple locales - don't allow the deletion of the
        // description for the current user's locale
        throw new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_ACTIVITY_DESCRIPTION_OTHER_LOCALES_EXIST);
      }
      // we can remove the current user's locale's value
      activity.setDescriptionForUserLocale(null);
    } else {
      // the description is not empty - we just set the value
      activity.setDescriptionForUserLocale(activityModifyDetails.description);
    }

    activity.setJoinTypeCode(activityModifyDetails.joinType);
    activity.setSplitTypeCode(activityModifyDetails.splitType);
    activity.setCategory(activityModifyDetails.category);
    // The caller's version number is written back before saving, as in createActivity.
    processDefinition.setVersionNo(activityModifyDetails.versionNo);
    // Save process definition.
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Read the details of an activity for modification.
   *
   * @param activityKey
   * The activity to be read.
   *
   * @return The details of the activity.
   *
   * @throws AppException
   * If the process definition version is released.
   */
  public static ActivityForModifyDetails readActivityForModify(
    ActivityKey activityKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ActivityForModifyDetails activityDetails = new ActivityForModifyDetails();

    // Read the process from the models database.
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    // Cannot update released versions.
    if (processDefinition.getReleased()) {
      // Reading for modify is refused on released versions, so the edit form is never opened for a
      // definition that cannot be saved.
      AppException appEx =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Read the activity.
    Activity activity = processDefinition.getActivity(activityKey.activityID);

    activityDetails.type = AdminUtil.getActivityTypeCode(activity);
    activityDetails.parallelActivityType =
      AdminUtil.getParallelActivityTypeCode(activity);

    activityDetails.name = activity.getNameForUserLocale();
    activityDetails.description = activity.getDescriptionForUserLocale();
    activityDetails.joinType = activity.getJoinTypeCode();
    activityDetails.splitType = activity.getSplitTypeCode();
    activityDetails.category = activity.getCategory();
    activityDetails.versionNo = processDefinition.getVersionNo();
    return activityDetails;
  }

  /**
   * Validates an activity to determine if it is valid or no for the runtime
   * environment.
   *
   * @param activityKey
   * The AcitivyKey.
   *
   * @return ProcessValidationDetailsList
   *
   * @throws InformationalException
   * If an informational exception occurs.
   */
  public static ProcessValidationDetailsList validate(ActivityKey activityKey)
    throws InformationalException {

    ProcessValidationDetailsList processValidationDetailsList = new ProcessValidationDetailsList();
    ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);
    Activity activity = processDefinition.getActivity(activityKey.activityID);
    ValidatorFactory validatorFactory = new DefaultValidatorFactory();
    // Activity checks come first, then its transitions; all findings collect in one list.
    processValidationDetailsList.dtls.addAll(activity
      .getValidationDetails(validatorFactory));

    // check incoming transitions for activity
    List<Transition> transitionList =
      processDefinition.getToTransitions(activityKey.activityID);

    // check both incoming and outgoing transitions
    transitionList.addAll(processDefinition.getFromTransitions(activityKey
      .activityID));

    int transitionsSize = transitionList.size();
    for (int i = 0; i < transitionsSize; i++) {

      Transition transition = transitionList.get(i);
      processValidationDetailsList.dtls.addAll(transition
        .getValidationDetails(validatorFactory));
    }
    // If no detail then check passed
    if (processValidationDetailsList.dtls.size() == 0) {
      InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_ACTIVITY_IS_VALID, "");

      processValidationDetailsList.message.dtls.add(message);
    }

    return processValidationDetailsList;
  }

  /**
   * Validate activity details before creating a new activity.
   *
   * @param activityDetails
   * The activity details to create.
   *
   * @throws AppException
   * If the name is not supplied or the type is not supplied.
   */
  private static void validateCreateActivityDetails(
    ActivityDetails activityDetails)
    throws AppException {

    if (StringUtil.isNullOrEmpty(activityDetails.name)) {
      // Throw exception as the activity name was not supplied.
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_NAME_SUPPLIED);

    }
    if (StringUtil.isNullOrEmpty(activityDetails.type)) {
      // Throw exception as activityType was not supplied.
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_TYPE_SUPPLIED);
    }

    // parallel activity type should be blank if activity type is not parallel.
    if (!activityDetails.type.equals("AT12")
      && !StringUtil.isNullOrEmpty(activityDetails.parallelActivityType)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_NOT_CREATING_PARALLEL_ACTIVITY_PARALLEL_ACTIVITY_TYPE_SPECIFIED);

    }
    if (activityDetails.type.equals("AT12")) {
      if (StringUtil.isNullOrEmpty(activityDetails.parallelActivityType)) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CREATING_PARALLEL_ACTIVITY_PARALLEL_ACTIVITY_TYPE_NOT_SPECIFIED);
      }
      // Parallel activities must be created with split type ST3 and join type JT3; modifyActivity
      // enforces the same rule later.
      if (!activityDetails.splitType.equals("ST3")) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_SPLIT_TYPE_MUST_BE_TYPE_NONE);
      }
      if (!activityDetails.joinType.equals("JT3")) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_JOIN_TYPE_MUST_BE_TYPE_NONE);
      }
    }
  }

  /**
   * This method is invoked if the activity added is a loop "begin" activity
   * to automatically add the loop end activity to end the
   * loop.
   *
   * @param processDefinition
   * The ProcessDefinition object.
   *
   * @param activityDetails
   * The ActivityDetails object.
   *
   * @param loopBeginActivityID
   * The unique identifier of 'Loop Begin Activity'.
   *
   * @throws AppException
   * If an application exception occurs.
   *
   * @return Long
   * The endLoopActivityIdentifier.
   */
  private static long addLoopEndActivity(ProcessDefinition processDefinition,
    ActivityDetails activityDetails, long loopBeginActivityID)
    throws AppException {

    LoopEndActivity loopEndActivity = new LoopEndActivity();

    // The end name is built from the original requested name, not the begin activity's suffixed
    // name. For example, "Review" gives the begin "Review" plus its suffix and the end "Review"
    // plus the end suffix.
    String activityName = activityDetails.name;
    LocalisableString localisableString =
      new LocalisableString(
        PROCESSDEFINITIONTOOL.INFO_ID_LOOP_END_ACTIVITY_NAME_SUFFIX);

    activityName =
      activityName + " "
        + localisableString.getMessage(LocalizedTextUtil.getUserLocale());

    // This runs after the begin activity is in the list, so the identifier cannot clash with the
    // begin activity's identifier.
    long loopEndActivityID = AdminUtil.getNewUniqueIdentifier(processDefinition
      .getActivities());
    loopEndActivity.setIdentifier(loopEndActivityID);
    loopEndActivity.setNameForUserLocale(activityName);
    loopEndActivity.setJoinTypeCode(activityDetails.joinType);
    loopEndActivity.setSplitTypeCode(activityDetails.splitType);
    loopEndActivity.setCategory(activityDetails.category);
    // Unlike createActivity, the description is set even when empty or null.
    loopEndActivity.setDescriptionForUserLocale(activityDetails.description);

    BlockEndpointRef blockEndPointRef = new BlockEndpointRef();
    // The end refers back to the begin, and the caller points the begin at this end, so the loop
    // holds references in both directions.
    blockEndPointRef.setActivityID(loopBeginActivityID);
    loopEndActivity.setBlockEndpointRef(blockEndPointRef);

    processDefinition.addActivity(loopEndActivity);

    return loopEndActivityID;
  }
}
