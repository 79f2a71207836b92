/*
 * Reads, modifies and deletes loop begin and loop end activities inside a workflow process
 * definition obtained from the WorkflowModelLoader singleton. Each operation loads the definition
 * by process ID and version number, looks the activity up by ID and casts it to the loop begin or
 * loop end type, so callers must pass the ID of an activity of that kind. The read methods copy
 * display fields, resolve the partner activity named by the block endpoint reference, and attach
 * an informational message when that partner is missing or of the wrong kind. The modify and
 * delete methods first refuse released definitions, then change the in-memory model, set the
 * caller's version number and write the definition back through updateProcessDefinition. Deleting
 * either end of a loop also removes its partner and the transitions of both activities when the
 * reference gives a nonzero ID.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BlockEndpointRef;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.LoopType;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityDeleteKey;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.FromTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.LoopBeginActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.LoopEndActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.LoopTypeModifyDetails;
import norvora.util.workflow.struct.LoopTypeReadForModifyDetails;
import norvora.util.workflow.struct.ToTransitionList;

/**
 * Implementation for all workflow loop activity administration
 * operations.
 *
 */
public final class LoopActivityAdmin {

  /**
   * Private so no instances are created outside this class; every operation is a static method.
   */
  private LoopActivityAdmin() {
    // Utility class.
  }

  /**
   * Reads the details of a begin loop activity.
   *
   * @param activityKey the reference to the activity.
   * @return Builds LoopBeginActivityFullDetailsWithTransitions structure.
   * @throws AppException general exception
   * @throws InformationalException an information message
   */
  public static LoopBeginActivityFullDetailsWithTransitions
    readBeginLoopActivity(ActivityKey activityKey)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    // Loads the definition for the exact process ID and version in the key; the activity lookup
    // and the partner lookup below both run against this one object.
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);
    LoopBeginActivityFullDetailsWithTransitions
    loopBeginActivityFullDetails =
      new LoopBeginActivityFullDetailsWithTransitions();
    // The cast requires activityKey.activityID to name a loop begin activity; any other kind of
    // activity fails with a ClassCastException before any field is filled.
    LoopBeginActivity loopBeginActivity = (LoopBeginActivity)
    processDefinition.getActivity(activityKey.activityID);
    loopBeginActivityFullDetails.name =
      loopBeginActivity.getNameForUserLocale();
    // Fixed type code for a loop begin activity, distinct from the one readEndLoopActivity sets
    // for the end side.
    loopBeginActivityFullDetails.type =
      "AT8";
    loopBeginActivityFullDetails.splitType =
      loopBeginActivity.getSplitTypeCode();
    loopBeginActivityFullDetails.joinType =
      loopBeginActivity.getJoinTypeCode();
    loopBeginActivityFullDetails.category =
      loopBeginActivity.getCategory();
    loopBeginActivityFullDetails.description =
      loopBeginActivity.getDescriptionForUserLocale();
    // Returned alongside the details; the modify and delete methods below write a caller-supplied
    // versionNo onto the definition before saving it.
    loopBeginActivityFullDetails.versionNo =
      processDefinition.getVersionNo();

    // get the loop type, if set
    LoopType loopBeginActivityLoopType =
      loopBeginActivity.getLoopType();

    // With no loop type set, the loopType field keeps whatever value the structure's constructor
    // gave it.
    if (loopBeginActivityLoopType != null) {
      loopBeginActivityFullDetails.loopType =
        loopBeginActivityLoopType.getCode();
    }
    BlockEndpointRef blockEndPointRef =
      loopBeginActivity.getBlockEndpointRef();

    // Set when the partner reference is unusable: no reference at all, or an ID that resolves to
    // nothing or to an activity that is not a loop end.
    boolean invalidReference = false;
    // Zero stands for no partner ID: a reference whose ID is zero skips the lookup below and,
    // unlike a missing reference, adds no message.
    long loopEndActivityID = 0;
    if (blockEndPointRef != null) {
      loopEndActivityID = blockEndPointRef.getActivityID();
    } else {
      invalidReference = true;
    }

    if (loopEndActivityID != 0) {
      Activity activity =
        processDefinition.getActivity(loopEndActivityID);

      // An ID that names no activity or a non-loop-end activity leaves loopEndActivityReference
      // and loopEndActivityName unset and sets the flag; only a real loop end fills both fields.
      if (activity != null &&
        activity instanceof LoopEndActivity) {
        loopBeginActivityFullDetails.loopEndActivityReference =
          loopEndActivityID;
        loopBeginActivityFullDetails.loopEndActivityName =
          activity.getNameForUserLocale();
      } else {
        invalidReference = true;
      }
    }

    // A broken reference does not fail the read; the details are still returned, carrying one
    // informational message with an empty argument in dtls.dtls.
    if (invalidReference) {

      InformationalMessage infoMessg =
          AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.
              INFO_ID_ACTIVITY_SPECIFIED_BY_END_LOOP_REFERENCE_INVALID,
                "");

      loopBeginActivityFullDetails.dtls.dtls.add(infoMessg);
    }

    ActivityTransitionOnlyDetails transitionOnlyDetails;
    // Collects the activity's incoming and outgoing transitions in one call; the two halves are
    // then handed to new ToTransitionList and FromTransitionList objects through assign.
    transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
          loopBeginActivity);
    loopBeginActivityFullDetails.toTransition = new ToTransitionList();
    loopBeginActivityFullDetails.toTransition.assign(transitionOnlyDetails.to);
    loopBeginActivityFullDetails.fromTransition =
      new FromTransitionList();
    loopBeginActivityFullDetails.fromTransition.assign(
        transitionOnlyDetails.from);
    return loopBeginActivityFullDetails;
  }

  /**
   * Reads the details of an end loop activity.
   *
   * @param activityKey the reference to the activity.
   * @return Builds LoopEndActivityFullDetailsWithTransitions structure.
   * @throws AppException general exception
   * @throws InformationalException an information message
   */
  public static LoopEndActivityFullDetailsWithTransitions
  readEndLoopActivity(ActivityKey activityKey)
  throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);
    LoopEndActivityFullDetailsWithTransitions
    loopEndActivityFullDetails =
      new LoopEndActivityFullDetailsWithTransitions();
    // Mirrors readBeginLoopActivity with the roles swapped: the key must name a loop end activity,
    // or the cast fails, and its block endpoint reference is expected to resolve to a loop begin
    // activity.
    LoopEndActivity loopEndActivity = (LoopEndActivity)
    processDefinition.getActivity(activityKey.activityID);
    loopEndActivityFullDetails.name =
      loopEndActivity.getNameForUserLocale();
    // Fixed type code for a loop end activity, distinct from the one readBeginLoopActivity sets.
    loopEndActivityFullDetails.type =
      "AT9";
    loopEndActivityFullDetails.splitType =
      loopEndActivity.getSplitTypeCode();
    loopEndActivityFullDetails.joinType =
      loopEndActivity.getJoinTypeCode();
    loopEndActivityFullDetails.category =
      loopEndActivity.getCategory();
    loopEndActivityFullDetails.description =
      loopEndActivity.getDescriptionForUserLocale();
    loopEndActivityFullDetails.versionNo =
      processDefinition.getVersionNo();

    BlockEndpointRef blockEndPointRef =
      loopEndActivity.getBlockEndpointRef();
    boolean invalidReference = false;
    long loopBeginActivityID = 0;

    if (blockEndPointRef != null) {
      loopBeginActivityID = blockEndPointRef.getActivityID();
    } else {
      invalidReference = true;
    }

    // As on the begin side, a reference with ID zero skips validation without a message, while a
    // missing reference or one resolving to anything but a loop begin activity raises the message
    // below.
    if (loopBeginActivityID != 0) {
      Activity activity =
        processDefinition.getActivity(loopBeginActivityID);

      if (activity != null &&
        activity instanceof LoopBeginActivity) {
        loopEndActivityFullDetails.loopBeginActivityReference =
          loopBeginActivityID;
        loopEndActivityFullDetails.loopBeginActivityName =
          activity.getNameForUserLocale();
      } else {
        invalidReference = true;
      }
    }

    // Uses the begin-reference message, whereas the begin-side read reports the end-reference
    // message.
    if (invalidReference) {

      InformationalMessage infoMessg =
          AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.
              INFO_ID_ACTIVITY_SPECIFIED_BY_BEGIN_LOOP_REFERENCE_INVALID,
                "");

      loopEndActivityFullDetails.dtls.dtls.add(infoMessg);
    }

    ActivityTransitionOnlyDetails transitionOnlyDetails;
    transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
          loopEndActivity);
    loopEndActivityFullDetails.toTransition = new ToTransitionList();
    loopEndActivityFullDetails.toTransition.assign(
      transitionOnlyDetails.to);
    loopEndActivityFullDetails.fromTransition =
      new FromTransitionList();
    loopEndActivityFullDetails.fromTransition.assign(
        transitionOnlyDetails.from);
    return loopEndActivityFullDetails;
  }

  /**
   * Reads the details that are required to modify the type of loop that is
   * associated with a loop activity.
   *
   * @param activityKey identify the activity.
   * @throws AppException general exception
   * @return LoopTypeReadForModifyDetails important loop details.
   */
  public static LoopTypeReadForModifyDetails
  readLoopTypeDetailsForModify (ActivityKey activityKey)
  throws AppException {

    LoopTypeReadForModifyDetails loopTypeReadForModifyDetails
                                 = new LoopTypeReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader =
        WorkflowModelLoader.getInstance();
    // Unlike the other methods here, this loads the definition with getProcessDefinition rather
    // than readProcessDefinition, given the same key fields and flag.
    ProcessDefinition processDefinition =
        workflowModelLoader.getProcessDefinition(
            activityKey.processID,
            activityKey.processVersionNo, false);

    // raise an exception if the modification is not allowed.
    if (processDefinition.getReleased()) {
      // Reading for modify is refused on a released definition just as the modify itself is, with
      // the same message taking the definition's display name and version as its two arguments.
      AppException appEx =
          new AppException(
              WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());

      throw appEx;
    }

    // The cast requires the key to name a loop begin activity; in this class the loop type is only
    // read from and written to the begin side.
    LoopBeginActivity loopBeginActivity =
        (LoopBeginActivity) processDefinition.getActivity(
            activityKey.activityID);

    loopTypeReadForModifyDetails.versionNo =
        processDefinition.getVersionNo();
    // get the loop type, if set
    LoopType loopBeginActivityLoopType = loopBeginActivity.getLoopType();

    // Only versionNo and, when a loop type exists, its code are returned; no names or transitions
    // are read here.
    if (loopBeginActivityLoopType != null) {
      loopTypeReadForModifyDetails.loopType =
          loopBeginActivityLoopType.getCode();
    }

    return loopTypeReadForModifyDetails;
  }

  /**
   * Modifies the type of the Loop that may be executed by this activity during
   * workflow execution.
   *
   * @param loopTypeModifyDetails information required to modify the loop type.
   * @throws AppException general exception
   */
  static public void modifyLoopTypeDetails(
      LoopTypeModifyDetails loopTypeModifyDetails)
      throws AppException {

    // validate
    if (StringUtil.isNullOrEmpty(loopTypeModifyDetails.loopType)) {
      // A null or empty loop type is rejected before the definition is loaded, so nothing is read
      // or saved for such a request.
      throw new AppException(PROCESSDEFINITIONTOOL.ID_LOOP_TYPE_MUST_BE_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // read the process definition
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
            loopTypeModifyDetails.processID,
            loopTypeModifyDetails.processVersionNo, false);

    // The check runs before any change to the model, so when it fails nothing has been altered and
    // updateProcessDefinition is not reached.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());

      throw appEx;
    }

    // The activity ID must name a loop begin activity; other kinds fail the cast before the loop
    // type is touched.
    LoopBeginActivity loopBeginActivity =
      (LoopBeginActivity) processDefinition.getActivity(
          loopTypeModifyDetails.activityID);

    LoopType loopBeginActivityLoopType =
      loopBeginActivity.getLoopType();

    // An existing LoopType object is updated in place; otherwise a new one is created, given the
    // code and attached, so after this step the begin activity holds a loop type with the
    // requested code.
    if (loopBeginActivityLoopType != null) {
      loopBeginActivityLoopType.setCode(loopTypeModifyDetails.loopType);
    } else {
      LoopType newBeginActivityLoopType = new LoopType();
      newBeginActivityLoopType.setCode(loopTypeModifyDetails.loopType);
      loopBeginActivity.setLoopType(newBeginActivityLoopType);
    }
    // set new version number
    processDefinition.setVersionNo(loopTypeModifyDetails.versionNo);
    // update the process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Deletes a loop begin activity and associated end loop activity, if set,
   * from
   * a workflow definition.
   * @param activityDeleteKey information required to delete the activity
   * @throws AppException
   *           general application exception
   */
  static public void deleteLoopBeginActivity(ActivityDeleteKey activityDeleteKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // read the process definition
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
            activityDeleteKey.processID,
            activityDeleteKey.processVersionNo, false);

    // The released check precedes any lookup or removal, so a refused delete leaves the loaded
    // definition untouched.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());

      throw appEx;
    }

    // The key must name a loop begin activity; another kind fails the cast before anything is
    // removed.
    LoopBeginActivity loopBeginActivity =
      (LoopBeginActivity) processDefinition.getActivity(
          activityDeleteKey.activityID);

    BlockEndpointRef blockEndPointRef =
      loopBeginActivity.getBlockEndpointRef();

    // The partner ID is read before the begin activity is removed; zero, from a missing reference
    // or a zero ID, means only the begin activity and its transitions are deleted.
    long endLoopActivityID = 0;

    if (blockEndPointRef != null) {
      endLoopActivityID = blockEndPointRef.getActivityID();
    }

    // Removing the activity and removing the transitions that touch it are separate steps, and
    // both run so that neither the activity nor its links remain in the saved definition.
    processDefinition.removeActivity(loopBeginActivity);

    // remove all transitions from and to this activity
    AdminUtil.removeAllTransitionsForActivity(
        processDefinition, activityDeleteKey.activityID);

    if (endLoopActivityID != 0) {
      // The partner is looked up by ID in the same definition and its kind is not checked, so
      // whatever activity the reference names is removed along with its transitions.
      Activity endLoopActivity = processDefinition.getActivity(endLoopActivityID);

      processDefinition.removeActivity(endLoopActivity);

      AdminUtil.removeAllTransitionsForActivity(
          processDefinition, endLoopActivityID);
    }

    // set new version number
    processDefinition.setVersionNo(activityDeleteKey.versionNo);

    // update the process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Deletes a workflow end loop activity and the begin loop activity that
   * is associated with it from a workflow definition
   *
   * @param activityDeleteKey information required to delete the activities
   * @throws AppException
   *           general application exception
   */
  static public void deleteLoopEndActivity(ActivityDeleteKey activityDeleteKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // read the process definition
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
            activityDeleteKey.processID,
            activityDeleteKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());

      throw appEx;
    }

    // Same steps as deleteLoopBeginActivity with the roles swapped: the key must name a loop end
    // activity, and a nonzero begin reference causes that begin activity and its transitions to be
    // removed too.
    LoopEndActivity loopEndActivity =
      (LoopEndActivity) processDefinition.getActivity(
          activityDeleteKey.activityID);

    BlockEndpointRef blockEndPointRef =
      loopEndActivity.getBlockEndpointRef();

    long loopBeginActivityID = 0;

    if (blockEndPointRef != null) {
      loopBeginActivityID = blockEndPointRef.getActivityID();
    }

    processDefinition.removeActivity(loopEndActivity);

    // remove all transitions from and to this activity
    AdminUtil.removeAllTransitionsForActivity(
        processDefinition, activityDeleteKey.activityID);

    // Both activities are removed before the single updateProcessDefinition call, so the save is
    // made only after both halves of the loop are gone.
    if (loopBeginActivityID != 0) {
      Activity loopBeginActivity =
        processDefinition.getActivity(loopBeginActivityID);

      processDefinition.removeActivity(loopBeginActivity);

      AdminUtil.removeAllTransitionsForActivity(
          processDefinition, loopBeginActivityID);
    }

    // set new version number
    processDefinition.setVersionNo(activityDeleteKey.versionNo);

    // update the process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

}
