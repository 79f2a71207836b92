/*
 * Reads and edits the parallel-activity part of a stored process definition. Each public method
 * loads the definition through the WorkflowModelLoader singleton, using the process ID and version
 * number from the key, and then looks up the activity by its ID. The read methods fill a result
 * struct and record problems, such as a missing list WDO name or rule set, as informational
 * messages inside that struct rather than throwing. List WDO names gain a list prefix on the way
 * out, and modifyParallelActivityListWDO strips it again before storing, so the definition keeps
 * the bare name.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.FromTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ParallelActivityListWDOForModifyDetails;
import norvora.util.workflow.struct.ParallelActivityListWDOModifyDetails;
import norvora.util.workflow.struct.ParallelActivityTypeDetails;
import norvora.util.workflow.struct.ParallelDecisionActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.ParallelManualActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.ToTransitionList;

/** Administration facilities for parallel activity.
 */
public final class ParallelActivityAdmin {

  /** Prevent external instantiation. */
  private ParallelActivityAdmin() {
  }

  /**
   * Read operation for parallel manual activity.
   *
   * @param activityKey
   *          Identifies the manual activity to read.
   * @return A struct containing the details of the manual activity.
   */
  public static ParallelManualActivityFullDetailsWithTransitions readParallelManualActivity(
    ActivityKey activityKey) throws AppException, InformationalException {

    // Fields not set below keep the struct's default values, for example activitySubject when the
    // task has no message.
    ParallelManualActivityFullDetailsWithTransitions result =
      new ParallelManualActivityFullDetailsWithTransitions();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Copied from the loaded definition; modifyParallelActivityListWDO later sets a
    // caller-supplied versionNo on the definition before updating it.
    result.versionNo = processDefinition.getVersionNo();

    // The cast assumes the key names a ParallelActivity; any other activity type raises
    // ClassCastException here, whereas readParallelActivityTypeDetails tests with instanceof
    // first.
    ParallelActivity parallelActivity =
      (ParallelActivity) processDefinition.getActivity(activityKey.activityID);

    result.name = parallelActivity.getNameForUserLocale();
    result.type = "AT12";
    // "PAT1" is the same code that readParallelActivityTypeDetails reports when the wrapped
    // activity is a ManualActivity.
    result.parallelActivityType = "PAT1";

    // A null or empty list WDO name skips validation and leaves parallelActivityListWDOName unset,
    // adding an informational message instead.
    if (!StringUtil.isNullOrEmpty(parallelActivity.getListWDOName())) {

      String listWDOName = parallelActivity.getListWDOName();
      // Computed once and used twice: for the validity string and to decide whether to add the
      // list prefix.
      boolean isListWDO =
        WDOUtil.isListWDO(processDefinition, listWDOName);

      // Holds the string "true" or "false", not a boolean; see validateParallelActivityListWDO.
      result.parallelActivityListWDOIsValid =
        validateParallelActivityListWDO(activityKey.processID,
          activityKey.processVersionNo, listWDOName, isListWDO);

      // Only list WDOs get the prefix, so a name that is not a list WDO is shown unchanged next to
      // a "false" validity.
      if (isListWDO) {
        listWDOName =
          WDOUtil.addListWDOPrefixToWDOName(listWDOName);
      }

      result.parallelActivityListWDOName = listWDOName;

    } else {

      InformationalMessage infoMessg =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_LIST_WDO_MUST_BE_SPECIFIED,
            "");

      // The message goes into the struct's own message list, so the caller still receives all the
      // other details.
      result.dtls.dtls.add(infoMessg);
    }

    result.splitType = parallelActivity.getSplitTypeCode();

    result.joinType = parallelActivity.getJoinTypeCode();

    result.category = parallelActivity.getCategory();

    result.description = parallelActivity.getDescriptionForUserLocale();

    ManualActivity parallelManualActivity =
      parallelActivity.getManualActivity();

    // Only the task and its message are null-checked; a missing task or message just leaves
    // activitySubject unset.
    ActivityTask taskDetails = parallelManualActivity.getActivityTask();

    if (taskDetails != null) {

      Message message = taskDetails.getMessage();

      if (message != null) {
        result.activitySubject = message.getTextForUserLocale();
      }
    }

    AllocationStrategy allocationStrategyData =
      parallelManualActivity.getAllocationStrategyData();

    // Without allocation strategy data, the type, the name and the rule-set message are all
    // skipped.
    if (allocationStrategyData != null) {

      result.allocationStrategyType =
        CodeTableConverter.getAllocationStrategyCode(allocationStrategyData
          .getType());

      result.allocationName =
        AdminUtil.getAllocationStrategyDisplayName(allocationStrategyData);

      // An empty display name for the strategy is reported as a rule set not found, with an empty
      // argument rather than the activity name.
      if (StringUtil.isNullOrEmpty(result.allocationName)) {

        InformationalMessage infoMessg =
          AdminUtil
            .assembleInformational(
              PROCESSDEFINITIONTOOL.INFO_ID_RULE_SET_NOT_FOUND,
              "");

        result.dtls.dtls.add(infoMessg);
      }
    }

    // Transitions are worked out from the whole definition and copied into fresh list structs
    // through assign.
    ActivityTransitionOnlyDetails transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
        parallelActivity);

    result.toTransition = new ToTransitionList();
    result.toTransition.assign(transitionOnlyDetails.to);

    result.fromTransition = new FromTransitionList();
    result.fromTransition.assign(transitionOnlyDetails.from);

    return result;
  }

  /**
   * Read operation for parallel decision activity.
   *
   * @param activityKey
   *          Identifies the decision activity to read.
   * @return A struct containing the details of the decision activity.
   */
  public static ParallelDecisionActivityFullDetailsWithTransitions readParallelDecisionActivity(
    ActivityKey activityKey) throws AppException, InformationalException {

    ParallelDecisionActivityFullDetailsWithTransitions result =
      new ParallelDecisionActivityFullDetailsWithTransitions();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    result.versionNo = processDefinition.getVersionNo();

    ParallelActivity parallelActivity =
      (ParallelActivity) processDefinition.getActivity(activityKey.activityID);

    result.name = parallelActivity.getNameForUserLocale();
    result.type = "AT12";
    // "PAT2" is the same code that readParallelActivityTypeDetails reports when the wrapped
    // activity is a DecisionActivity.
    result.parallelActivityType = "PAT2";

    if (!StringUtil.isNullOrEmpty(parallelActivity.getListWDOName())) {

      String listWDOName = parallelActivity.getListWDOName();
      boolean isListWDO =
        WDOUtil.isListWDO(processDefinition, listWDOName);

      result.parallelActivityListWDOIsValid =
        validateParallelActivityListWDO(activityKey.processID,
          activityKey.processVersionNo, listWDOName, isListWDO);

      if (isListWDO) {
        listWDOName =
          WDOUtil.addListWDOPrefixToWDOName(listWDOName);
      }

      result.parallelActivityListWDOName = listWDOName;

    } else {

      InformationalMessage infoMessg =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_LIST_WDO_MUST_BE_SPECIFIED,
            "");

      result.dtls.dtls.add(infoMessg);
    }

    result.splitType = parallelActivity.getSplitTypeCode();

    result.joinType = parallelActivity.getJoinTypeCode();

    result.category = parallelActivity.getCategory();

    result.description = parallelActivity.getDescriptionForUserLocale();

    DecisionActivity parallelDecisionActivity =
      parallelActivity.getDecisionActivity();

    // The decision activity supplies both the subject message and the question; each is optional
    // and fills its field only when present.
    Message message = parallelDecisionActivity.getMessage();

    if (message != null) {
      result.activitySubject = message.getTextForUserLocale();
    }

    Question question = parallelDecisionActivity.getQuestion();

    if (question != null) {

      Message questionMessage = question.getMessage();

      if (questionMessage != null) {
        result.questionText = questionMessage.getTextForUserLocale();
      }
    }

    ActivityTransitionOnlyDetails transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
        parallelActivity);

    result.toTransition = new ToTransitionList();
    result.toTransition.assign(transitionOnlyDetails.to);

    result.fromTransition = new FromTransitionList();
    result.fromTransition.assign(transitionOnlyDetails.from);

    // Checked after every field is filled, so the details are returned in full, with an extra
    // informational message when the question data is short.
    if (!AdminUtil.hasMinimumQuestionData(parallelDecisionActivity)) {
      InformationalMessage informationalMessage =
        AdminUtil
          .assembleInformational(PROCESSDEFINITIONTOOL.INFO_ID_MINIMUM_QUESTION_DATA_NOT_SUPPLIED,
            "");

      result.dtls.dtls.add(informationalMessage);
    }

    return result;
  }

  /**
   * Loads the list WDO name for editing; unlike the read methods, it does no validity check and
   * adds no informational message, and an empty name leaves the field unset.
   */
  public static ParallelActivityListWDOForModifyDetails readParallelActivityListWDOForModify(
    ActivityKey activityKey) throws AppException {

    ParallelActivityListWDOForModifyDetails result =
      new ParallelActivityListWDOForModifyDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Released definitions are refused before any field is read; the exception carries the display
    // name in the current user's locale and the version as its two arguments.
    if (processDefinition.getReleased()) {

      AppException appEx =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;

    }

    result.versionNo = processDefinition.getVersionNo();

    ParallelActivity parallelActivity =
      (ParallelActivity) processDefinition.getActivity(activityKey.activityID);

    result.activityName = parallelActivity.getNameForUserLocale();

    if (!StringUtil.isNullOrEmpty(parallelActivity.getListWDOName())) {

      String listWDOName = parallelActivity.getListWDOName();
      // Uses the same prefixing rule as the read methods, so the value can be passed back to
      // modifyParallelActivityListWDO, which strips it.
      if (WDOUtil.isListWDO(processDefinition, listWDOName)) {
        listWDOName =
          WDOUtil.addListWDOPrefixToWDOName(listWDOName);
      }

      result.parallelActivityListWDOName = listWDOName;
    }

    return result;
  }

  public static void modifyParallelActivityListWDO(
    ParallelActivityListWDOModifyDetails modifyDetails)
    throws AppException, InformationalException {

    // Checked before anything is loaded, so an empty name never reaches the definition; here the
    // message ID is thrown, whereas the read methods only report it as informational.
    if (StringUtil.isNullOrEmpty(modifyDetails.parallelActivityListWDOName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_LIST_WDO_MUST_BE_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(modifyDetails.processID,
        modifyDetails.processVersionNo, false);

    ParallelActivity parallelActivity =
      (ParallelActivity) processDefinition
        .getActivity(modifyDetails.activityID);

    // Removes the list prefix that the read methods add, so the stored name is the bare WDO name.
    String listWDOToUse =
      WDOUtil.removeListWDOPrefixFromWDOName(modifyDetails.parallelActivityListWDOName);

    parallelActivity.setListWDOName(listWDOToUse);

    // The caller's versionNo, as returned by an earlier read, is set on the definition before the
    // update is written.
    processDefinition.setVersionNo(modifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  public static ParallelActivityTypeDetails readParallelActivityTypeDetails(
    ActivityKey activityKey) throws AppException, InformationalException {

    ParallelActivityTypeDetails result =
      new ParallelActivityTypeDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Looked up without a cast, so a non-parallel activity is handled here rather than failing.
    Activity activity = processDefinition.getActivity(activityKey.activityID);

    // A null activity also fails instanceof and returns the same default struct.
    if (!(activity instanceof ParallelActivity)) {
      // Not a parallel activity, so just return an empty struct
      return result;
    }

    ParallelActivity parallelActivity =
      (ParallelActivity) activity;

    result.isParallelActivity = true;

    Activity wrappedActivity =
      parallelActivity.getWrappedActivity();

    // A wrapped activity of any other type, or none, leaves parallelActivityType unset while
    // isParallelActivity is still true.
    if (wrappedActivity instanceof ManualActivity) {
      result.parallelActivityType = "PAT1";
    } else if (wrappedActivity instanceof DecisionActivity) {
      result.parallelActivityType = "PAT2";
    }

    return result;
  }

  /**
   * Returns "true" only if the named WDO is valid for the process version and
   * is a list WDO, otherwise "false".
   */
  private static String validateParallelActivityListWDO(long processID,
    int processVersionNo, String parallelActivityListWDOName,
    boolean isListWDO) {

    // The WDO must exist for this process ID and version before its list status is looked at;
    // isListWDO comes from the caller rather than being worked out again.
    if (!WDOUtil.isValidWDO(parallelActivityListWDOName, processID,
      processVersionNo)) {

      return "false";
    }

    if (!isListWDO) {

      return "false";
    }

    return "true";
  }
}
