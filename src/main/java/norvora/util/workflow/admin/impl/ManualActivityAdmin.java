/*
 * Reads and edits the task settings of a manual activity inside a workflow process definition,
 * through static methods only. Each method gets the process definition from the
 * WorkflowModelLoader singleton by process ID and version number and finds the activity by its ID.
 * Read methods copy the activity's values into a result struct, such as its name, split and join
 * codes, allocation strategy, task subject, priority, flags, administration SID and initial
 * comment mapping. The modify method writes the caller's values back onto the in-memory definition
 * and saves it. Attribute mappings travel as text of the form "wdoName.attributeName" in both
 * directions. Some read-side problems are reported as informational messages in the result, not as
 * exceptions.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.PlaceHolder;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.TaskPriority;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTaskDetails;
import norvora.util.workflow.struct.ActivityTaskModifyDetails;
import norvora.util.workflow.struct.ActivityTaskReadForModifyDetails;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.FromTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ManualActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.ToTransitionList;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.util.HashMap;
import java.util.List;

/**
 * Has only static methods, and the private constructor stops anyone creating an instance.
 */
public final class ManualActivityAdmin {
  private ManualActivityAdmin() {
    // do nothing
  }

  /**
   * Builds the full view of a manual activity together with its transitions. The activity found by
   * ID is cast straight to ManualActivity, so the key must name a manual activity.
   */
  public static ManualActivityFullDetailsWithTransitions readManualActivity(
    ActivityKey activityKey) throws AppException, InformationalException {

    ManualActivityFullDetailsWithTransitions manualActivityFullDetailsWithTransitions = new ManualActivityFullDetailsWithTransitions();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
        .readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);
    // The definition's versionNo goes back to the caller, who returns it in the modify struct, and
    // modifyActivityTaskDetails stamps it onto the definition before saving.
    manualActivityFullDetailsWithTransitions.versionNo = processDefinition
        .getVersionNo();
    ManualActivity manualActivity = (ManualActivity) processDefinition
        .getActivity(activityKey.activityID);
    manualActivityFullDetailsWithTransitions.name = manualActivity
        .getNameForUserLocale();
    // The type is always the fixed code AT1, whatever the activity holds.
    manualActivityFullDetailsWithTransitions.type = "AT1";
    manualActivityFullDetailsWithTransitions.splitType = manualActivity
        .getSplitTypeCode();
    manualActivityFullDetailsWithTransitions.joinType = manualActivity
        .getJoinTypeCode();
    manualActivityFullDetailsWithTransitions.category = manualActivity
        .getCategory();
    manualActivityFullDetailsWithTransitions.description = manualActivity
        .getDescriptionForUserLocale();
    ActivityTask taskDetails = manualActivity.getActivityTask();

    // The subject stays unset when the activity has no task or the task has no message.
    if (taskDetails != null) {
      Message message = taskDetails.getMessage();

      if (message != null) {
        manualActivityFullDetailsWithTransitions.activitySubject = message
            .getTextForUserLocale();
      }
    }

    AllocationStrategy allocationStrategyData = manualActivity
        .getAllocationStrategyData();

    if (allocationStrategyData != null) {
      manualActivityFullDetailsWithTransitions.allocationStrategyType = CodeTableConverter
          .getAllocationStrategyCode(allocationStrategyData.getType());
      manualActivityFullDetailsWithTransitions.allocationName = AdminUtil
          .getAllocationStrategyDisplayName(allocationStrategyData);

      // A null display name becomes "" so the struct never carries null. The empty name then adds
      // an informational message instead of failing the read.
      if (StringUtil.isNullOrEmpty(manualActivityFullDetailsWithTransitions.allocationName)) {
        if (manualActivityFullDetailsWithTransitions.allocationName == null) {
          manualActivityFullDetailsWithTransitions.allocationName = "";
        }

        InformationalMessage infoMessg = AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_RULE_SET_NOT_FOUND, "");
        manualActivityFullDetailsWithTransitions.dtls.dtls.add(infoMessg);
      }
    }

    // ActivityAdminCommon collects the transitions, and they are copied into new list wrappers
    // with assign.
    ActivityTransitionOnlyDetails transitionOnlyDetails = ActivityAdminCommon
        .getActivityTransitions(processDefinition, manualActivity);

    manualActivityFullDetailsWithTransitions.toTransition = new ToTransitionList();
    manualActivityFullDetailsWithTransitions.toTransition
        .assign(transitionOnlyDetails.to);
    manualActivityFullDetailsWithTransitions.fromTransition = new FromTransitionList();
    manualActivityFullDetailsWithTransitions.fromTransition
        .assign(transitionOnlyDetails.from);

    return manualActivityFullDetailsWithTransitions;
  }

  /**
   * Reads the task settings and also checks the mappings they refer to. Validity results are
   * returned as the strings "true" or "false", and a count mismatch becomes an informational
   * message.
   */
  public static ActivityTaskDetails readActivityTaskDetails(
    ActivityKey activityKey) throws AppException, InformationalException {

    ActivityTaskDetails activityTaskDetails = new ActivityTaskDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
        .readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);
    Activity activity = processDefinition
        .getActivity(activityKey.activityID);
    // ActivityUtil.getManualActivity resolves the activity here, unlike the direct cast in
    // readManualActivity.
    ManualActivity manualActivity = ActivityUtil.getManualActivity(activity);

    activityTaskDetails.versionNo = processDefinition.getVersionNo();
    activityTaskDetails.activityName = manualActivity.getNameForUserLocale();
    // The last getFilterType flag is false here but true in readActivityTaskDetailsForModify, so
    // the two reads can produce different filter types.
    activityTaskDetails.filterType = AdminUtil.getFilterType(manualActivity,
      false, true, true, false);

    ActivityTask taskDetails = manualActivity.getActivityTask();

    // Without a task, only versionNo, the activity name and the filter type are filled in.
    if (taskDetails == null) {
      return activityTaskDetails;
    }

    TaskPriority taskPriority = taskDetails.getTaskPriority();

    if (taskPriority != null) {

      // A literal priority takes precedence, and the mapped priority is used only when the literal
      // one is null or empty. If both are stored, only the literal priority is reported.
      if (!StringUtil.isNullOrEmpty(taskPriority.getPriority())) {
        activityTaskDetails.priority = taskPriority.getPriority();

      } else if (taskPriority.getMappedPriority() != null) {
        QualifiedWDOAttributeName wdoPriority = taskPriority
            .getMappedPriority();

        if (wdoPriority != null) {
          // The mapping is shown as the WDO name and attribute name joined by a dot. For example,
          // WDO "Case" and attribute "priority" give "Case.priority".
          activityTaskDetails.mappedPriority = wdoPriority.getWDOName() + "."
            + wdoPriority.getName();

          if (AdminUtil.isMappedPriorityWDOAttributeValid(manualActivity,
            wdoPriority.getWDOName(), wdoPriority.getName())) {
            activityTaskDetails.mappedPriorityWDOAttributeValid = "true";
          } else {
            activityTaskDetails.mappedPriorityWDOAttributeValid = "false";
          }
        }
      }
    }

    activityTaskDetails.deadlineOverrideAllowed = taskDetails
        .getDeadlineOverrideIndicator();
    activityTaskDetails.manualForwardAllowed = taskDetails
        .getAllowForwardIndicator();

    // The SID is copied only when present, so otherwise the struct keeps its default value.
    if (taskDetails.getAdministrationSID() != null) {
      activityTaskDetails.administrationSID = taskDetails
          .getAdministrationSID();
    }

    QualifiedWDOAttributeName initialCommentMapping = taskDetails
        .getInitialComment();

    // The initial comment mapping gets the same dotted form and validity check as the mapped
    // priority.
    if (initialCommentMapping != null) {
      activityTaskDetails.initialComment = initialCommentMapping.getWDOName()
        + "." + initialCommentMapping.getName();

      if (AdminUtil.isInitialCommentWDOAttributeValid(manualActivity,
        initialCommentMapping.getWDOName(), initialCommentMapping.getName())) {
        activityTaskDetails.initialCommentWDOAttributeValid = "true";
      } else {
        activityTaskDetails.initialCommentWDOAttributeValid = "false";
      }
    }

    Message message = taskDetails.getMessage();

    // Returning here skips the placeholder parsing, so a task with no message never gets the count
    // check below.
    if (message == null) {
      return activityTaskDetails;
    }

    activityTaskDetails.activitySubject = message.getTextForUserLocale();

    // The placeholders are parsed from the subject text for the user's locale and keyed by
    // Integer. Each parameter is checked against this map using its list index.
    HashMap<Integer, PlaceHolder> placeholders = AdminUtil
        .getMessagePlaceholders(activityTaskDetails.activitySubject);
    int numberOfTextParameters = 0;
    List<QualifiedWDOAttributeName> textParameters = message.getParameters();

    if (textParameters != null) {
      numberOfTextParameters = textParameters.size();

      // Parameters are handled in list order, and index i pairs each one with the matching
      // placeholder.
      for (int i = 0; i < numberOfTextParameters; i++) {
        WorkflowDataObjectAttributeIDDetails WorkflowDataObjectAttributeIDDetails = new WorkflowDataObjectAttributeIDDetails();
        QualifiedWDOAttributeName wdoAttribute = textParameters.get(i);

        WorkflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID = wdoAttribute
            .getWDOName() + "." + wdoAttribute.getName();

        WorkflowDataObjectAttributeIDDetails.valid = AdminUtil
            .isTextParameterValid(manualActivity, wdoAttribute, placeholders,
              i);

        activityTaskDetails.dtls.add(WorkflowDataObjectAttributeIDDetails);
      }
    }

    // Only the counts are compared here. For example, a subject with two placeholders and three
    // parameters adds the message, but the method still returns normally.
    if (numberOfTextParameters != placeholders.size()) {
      // The number of text parameters does not match the subject's placeholders
      InformationalMessage informationalMessage = AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
            "");
      // This message goes into activityTaskDetails.message.dtls, while readManualActivity uses the
      // dtls.dtls list of its own struct.
      activityTaskDetails.message.dtls.add(informationalMessage);
    }

    return activityTaskDetails;
  }

  /**
   * Reads the editable task values. No validity checks are made, but released definitions are
   * refused.
   */
  public static ActivityTaskReadForModifyDetails readActivityTaskDetailsForModify(
    ActivityKey activityKey) throws AppException {

    ActivityTaskReadForModifyDetails activityTaskReadForModifyDetails = new ActivityTaskReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
        .readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);

    // The released check runs before the activity is looked up, so an edit can never start on a
    // released version.
    if (processDefinition.getReleased()) {

      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      // The exception arguments are the definition's display name for the user's locale followed
      // by its version.
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());

      throw appEx;
    }

    Activity activity = processDefinition
        .getActivity(activityKey.activityID);

    ManualActivity manualActivity = ActivityUtil.getManualActivity(activity);
    activityTaskReadForModifyDetails.versionNo = processDefinition
        .getVersionNo();
    activityTaskReadForModifyDetails.activityName = manualActivity
        .getNameForUserLocale();
    activityTaskReadForModifyDetails.filterType = AdminUtil.getFilterType(
      manualActivity, false, true, true, true);

    ActivityTask taskDetails = manualActivity.getActivityTask();

    // With no task yet, the form starts with manual forwarding set to true and every other field
    // left at its default.
    if (taskDetails == null) {
      activityTaskReadForModifyDetails.manualForwardAllowed = true;
      return activityTaskReadForModifyDetails;
    }

    Message taskSubject = taskDetails.getMessage();

    if (taskSubject != null) {
      activityTaskReadForModifyDetails.activitySubject = taskSubject
          .getTextForUserLocale();
    }

    TaskPriority taskPriority = taskDetails.getTaskPriority();

    // Priority follows the same rule as readActivityTaskDetails: the literal priority wins and the
    // mapping is used only when it is empty.
    if (taskPriority != null) {

      if (!StringUtil.isNullOrEmpty(taskPriority.getPriority())) {
        activityTaskReadForModifyDetails.priority = taskPriority.getPriority();
      } else if (taskPriority.getMappedPriority() != null) {
        QualifiedWDOAttributeName wdoPriority = taskPriority
            .getMappedPriority();

        if (wdoPriority != null) {
          activityTaskReadForModifyDetails.mappedPriority = wdoPriority
              .getWDOName() + "." + wdoPriority.getName();

        }
      }
    }

    activityTaskReadForModifyDetails.manualForwardAllowed = taskDetails
        .getAllowForwardIndicator();

    activityTaskReadForModifyDetails.deadlineOverrideAllowed = taskDetails
        .getDeadlineOverrideIndicator();

    if (taskDetails.getAdministrationSID() != null) {
      activityTaskReadForModifyDetails.administrationSID = taskDetails
          .getAdministrationSID();
    }

    QualifiedWDOAttributeName initialCommentMapping = taskDetails
        .getInitialComment();

    if (initialCommentMapping != null) {
      activityTaskReadForModifyDetails.initialComment = initialCommentMapping
          .getWDOName()
        + "." + initialCommentMapping.getName();
    }

    return activityTaskReadForModifyDetails;
  }

  /**
   * Writes the caller's task settings onto the manual activity and saves the definition. Both
   * input checks run before the definition is loaded.
   */
  public static void modifyActivityTaskDetails(
    ActivityTaskModifyDetails activityTaskModifyDetails) throws AppException {

    if (StringUtil.isNullOrEmpty(activityTaskModifyDetails.activitySubject)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED);
    }

    // A priority may be a literal value or a WDO mapping, not both. Supplying both is rejected.
    if (!StringUtil.isNullOrEmpty(activityTaskModifyDetails.priority)
      && !StringUtil.isNullOrEmpty(activityTaskModifyDetails.mappedPriority)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PRIORITY_SPECIFIED_BY_WDO_OR_CODETABLE_VALUE);

    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
        .readProcessDefinition(activityTaskModifyDetails.processID,
          activityTaskModifyDetails.processVersionNo, false);

    Activity activity = processDefinition
        .getActivity(activityTaskModifyDetails.activityID);

    ManualActivity manualActivity = ActivityUtil.getManualActivity(activity);

    ActivityTask taskDetails = manualActivity.getActivityTask();

    // A missing task is created and attached first, so every later step can assume one exists.
    if (taskDetails == null) {
      taskDetails = new ActivityTask();
      manualActivity.setActivityTask(taskDetails);
    }

    if (!StringUtil.isNullOrEmpty(activityTaskModifyDetails.activitySubject)) {
      Message message = taskDetails.getMessage();

      if (message == null) {
        message = new Message();
        taskDetails.setMessage(message);
      }

      // Parameter order is checked before the text is set. An exception here, like any other
      // before updateProcessDefinition, leaves nothing saved.
      if (!StringUtil.isNullOrEmpty(activityTaskModifyDetails.activitySubject)) {
        boolean isValid = AdminUtil
            .areParametersInOrder(activityTaskModifyDetails.activitySubject);

        if (!isValid) {
          throw new AppException(
            PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
        }
      }

      message.setTextForUserLocale(activityTaskModifyDetails.activitySubject);

      // Placeholder validation runs on the text just stored, still before the save.
      AdminUtil.validateMessagePlaceholders(message.getTextForUserLocale());
    }

    TaskPriority taskPriority = null;
    String priority = activityTaskModifyDetails.priority;
    String mappedPriority = activityTaskModifyDetails.mappedPriority;

    // If both priority inputs are empty, any stored TaskPriority is left unchanged. If either is
    // given, the other is cleared, so only one source remains. For example, a mapped value of
    // "Case.priority" clears the literal priority and is parsed into a QualifiedWDOAttributeName.
    if (!StringUtil.isNullOrEmpty(priority)
      || !StringUtil.isNullOrEmpty(mappedPriority)) {
      taskPriority = taskDetails.getTaskPriority();

      if (taskPriority == null) {
        taskPriority = new TaskPriority();
        taskDetails.setTaskPriority(taskPriority);
      }

      if (!StringUtil.isNullOrEmpty(priority)) {
        taskPriority.setPriority(activityTaskModifyDetails.priority);
      } else {
        taskPriority.setPriority(null);
      }

      if (!StringUtil.isNullOrEmpty(mappedPriority)) {
        QualifiedWDOAttributeName wdoPriority = new QualifiedWDOAttributeName(
          mappedPriority);
        taskPriority.setMappedPriority(wdoPriority);
      } else {
        taskPriority.setMappedPriority(null);
      }
    }

    // Both flags are always overwritten with the caller's values, with no keep-existing case.
    taskDetails.setAllowForwardIndicator(
      activityTaskModifyDetails.manualForwardAllowed);

    taskDetails.setDeadlineOverrideIndicator(
      activityTaskModifyDetails.deadlineOverrideAllowed);

    // An empty or null SID removes the stored administration SID.
    if (!StringUtil
        .isNullOrEmpty(activityTaskModifyDetails.administrationSID)) {
      taskDetails.setAdministrationSID(
        activityTaskModifyDetails.administrationSID);
    } else {
      taskDetails.setAdministrationSID(null);
    }

    String initialCommentWDOMapping = activityTaskModifyDetails.initialComment;
    // An empty mapping removes the initial comment. Otherwise the dotted text is parsed into a
    // QualifiedWDOAttributeName.
    if (StringUtil.isNullOrEmpty(initialCommentWDOMapping)) {
      taskDetails.setInitialComment(null);
    } else {
      QualifiedWDOAttributeName wdoInitialComment = new QualifiedWDOAttributeName(
        initialCommentWDOMapping);
      taskDetails.setInitialComment(wdoInitialComment);
    }

    // The versionNo the caller got from an earlier read is set on the definition just before
    // updateProcessDefinition saves it.
    processDefinition.setVersionNo(activityTaskModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }
}
