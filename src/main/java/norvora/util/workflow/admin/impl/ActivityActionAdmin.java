package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.LinkParameter;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleOccurringAction;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.PlaceHolder;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActionCreateResult;
import norvora.util.workflow.struct.ActionLinkParameterCreateDetails;
import norvora.util.workflow.struct.ActionLinkParameterDeleteKey;
import norvora.util.workflow.struct.ActionLinkParameterDetails;
import norvora.util.workflow.struct.ActionLinkParameterForModify;
import norvora.util.workflow.struct.ActionLinkParameterKey;
import norvora.util.workflow.struct.ActionLinkParameterModifyDetails;
import norvora.util.workflow.struct.ActivityActionCreateDetails;
import norvora.util.workflow.struct.ActivityActionDeleteKey;
import norvora.util.workflow.struct.ActivityActionForModifyDetails;
import norvora.util.workflow.struct.ActivityActionFullDetails;
import norvora.util.workflow.struct.ActivityActionKey;
import norvora.util.workflow.struct.ActivityActionModifyDetails;
import norvora.util.workflow.struct.ActivityActionSummaryDetails;
import norvora.util.workflow.struct.ActivityActionSummaryDetailsList;
import norvora.util.workflow.struct.ActivityActionsDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.ReminderKey;
import norvora.util.workflow.struct.TextParameterDetails;
import norvora.util.workflow.struct.TextParameterDetailsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class for handling manipulation of Activity Actions .
 */
public final class ActivityActionAdmin {

  /**
   * Prevents instantiation of this utility class.
   */
  private ActivityActionAdmin() {
  }

  /**
   * List details of all the actions associated with a manual activity, a
   * notification activity, or a reminder associated with an event wait.
   * 
   * @param activityKey
   *          - identifies activity whose actions are to be listed
   * @param activityActionType
   *          - type of action (MANUAL_ACTIVITY_ACTION,
   *          NOTIFICATION_ACTION,DECISION_ACTIVITY_SECONDARY_ACTION)
   * @return ActivityActionDetails
   * @throws AppException
   *           on error
   */
  public static ActivityActionsDetails listActivityActions(
    ActivityKey activityKey, String activityActionType) throws AppException {
    ActivityActionsDetails activityActionsDetails = new ActivityActionsDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);
    // Read the activity with the activity id specified in the input parameter
    Activity activity = processDefinition.getActivity(activityKey.activityID);

    activityActionsDetails.activityName = activity
      .getNameForUserLocale();

    activityActionsDetails.activityType = AdminUtil.getActivityTypeCode(activity);

    activityActionsDetails.versionNo = processDefinition.getVersionNo();

    activityActionsDetails.action = new ActivityActionSummaryDetailsList();

    // The reminder ID 0 is passed because only REMINDER_ACTION uses it.
    List<Action> actions = getActionsForActivity(processDefinition,
      activityKey.activityID, activityActionType, 0);

    ActivityActionsDetails returnedActivityActionDetails = populateActivityActionDetailsStruct(actions);

    activityActionsDetails.action.dtls
      .addAll(returnedActivityActionDetails.action.dtls);

    return activityActionsDetails;

  }

  /**
   * List details of all the actions associated with reminders associated with
   * an event wait in an activity.
   * 
   * @param reminderKey
   *          - identifies reminder whose actions are to be listed
   * @param activityActionType
   *          - type of action (REMINDER_ACTION)
   * @return ActivityActionDetails
   * @throws AppException
   *           on error
   */
  public static ActivityActionsDetails listReminderActions(
    ReminderKey reminderKey, String activityActionType) throws AppException {

    ActivityActionsDetails activityActionsDetails = new ActivityActionsDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(reminderKey.processID,
        reminderKey.processVersionNo, false);
    // Read the activity with the activity id specified in the input parameter
    Activity activity = processDefinition.getActivity(reminderKey.activityID);

    activityActionsDetails.activityName = activity
      .getNameForUserLocale();

    activityActionsDetails.activityType = AdminUtil.getActivityTypeCode(activity);

    activityActionsDetails.versionNo = processDefinition.getVersionNo();

    List<Action> actions = getActionsForActivity(processDefinition,
      reminderKey.activityID, activityActionType, reminderKey.reminderID);

    if (actions != null) {

      int actionsSize = actions.size();
      // Each pass replaces the list and refills it from all actions, so the result holds each
      // action once, whatever the count. With no actions the loop does not run and action stays
      // unset.
      for (int i = 0; i < actionsSize; i++) {

        activityActionsDetails.action = new ActivityActionSummaryDetailsList();

        ActivityActionsDetails returnedActivityActionDetails = populateActivityActionDetailsStruct(actions);

        activityActionsDetails.action.dtls
          .addAll(returnedActivityActionDetails.action.dtls);

      }
    }

    return activityActionsDetails;

  }

  /**
   * Read details of a specified action.
   * 
   * @param actionKey
   *          - identifies action for this activity whose details are to be
   *          read.
   * @param activityActionType
   *          - either MANUAL_ACTIVITY_ACTION, NOTIFICATION_ACTION,
   *          REMINDER_ACTION, or DECISION_ACTIVITY_SECONDARY_ACTION.
   * 
   * @return ActivityActionFullDetails - details of the action, its link
   *         parameters and its text parameters.
   * 
   * @throws AppException
   *           on error
   * @throws InformationalException
   *           on informational error
   */
  public static ActivityActionFullDetails readActivityAction(
    ActivityActionKey actionKey, String activityActionType)
    throws AppException, InformationalException {

    ActivityActionFullDetails activityActionFullDetails = new ActivityActionFullDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionKey.processID,
        actionKey.processVersionNo, false);
    // Read the activity with the activity id specified in the input parameter
    Activity activity = processDefinition.getActivity(actionKey.activityID);

    //needed for determining if the current activity is within a loop
    boolean isActivityInALoop = LoopActivityValidation
      .isActivityInLoop(activity);

    // Set up the output body
    activityActionFullDetails.versionNo = processDefinition.getVersionNo();
    activityActionFullDetails.activityName = activity
      .getNameForUserLocale();
    activityActionFullDetails.activityType = AdminUtil.getActivityTypeCode(activity);
    activityActionFullDetails.filterType = AdminUtil.getFilterType(activity, 
        false, false, false, false);

    // Read the actions for the activity with the activity id specified in the
    // input parameter
    List<Action> actions = getActionsForActivity(processDefinition,
      actionKey.activityID, activityActionType, actionKey.reminderID);

    // actionID is an index into the action list. An ID outside the list throws
    // IndexOutOfBoundsException.
    Action action = actions.get(actionKey.actionID);

    // Obtain the page ID and a handle to the message
    activityActionFullDetails.pageID = action.getPageId();

    Message message = action.getMessage();

    if (message != null) {

      activityActionFullDetails.actionText = message
        .getTextForUserLocale();

    }

    activityActionFullDetails.principalActionInd = action
      .getPrincipalActionInd();

    activityActionFullDetails.openModalInd = action.getOpenModalInd();

    // Obtain a handle to the multiple occurring action list wdo name
    String multipleOccuringActionListWDO = null;
    if (action.getMultipleOccurringAction() != null) {
      multipleOccuringActionListWDO = action.getMultipleOccurringAction()
        .getListWDOName();

      if (!StringUtil.isNullOrEmpty(multipleOccuringActionListWDO)) {
        WDODefinition wdo = WDOUtil.getWDO(processDefinition,
          multipleOccuringActionListWDO);
        boolean isListWDO = false;
        if (wdo != null) {
          isListWDO = wdo.getIsListWDO();
        }
        if (isListWDO) {
          // "(List)" marks a list WDO for display. createActivityAction and modifyActivityAction
          // strip this prefix before the lookup.
          activityActionFullDetails.listWDOToUse = "(List)"
            + multipleOccuringActionListWDO;
        } else {
          activityActionFullDetails.listWDOToUse = multipleOccuringActionListWDO;
        }
        // validListWDO is the text "true" only when the named WDO exists and is a list WDO. A name
        // that cannot be found gives "false".
        if (wdo != null && wdo.getIsListWDO()) {
          activityActionFullDetails.validListWDO = "true";
        } else {
          activityActionFullDetails.validListWDO = "false";
        }

      }

    }

    // Read the link parameterList for the action with the action id specified
    // in the
    // input parameter and set details of each link parameter in the output
    // structure
    List<LinkParameter> linkParameterList = action.getLinkParameters();

    if (linkParameterList != null) {

      Iterator<LinkParameter> linkIterator = linkParameterList.iterator();

      while (linkIterator.hasNext()) {
        LinkParameter linkParameter = linkIterator.next();

        ActionLinkParameterDetails actionLinkParameterDetails = new ActionLinkParameterDetails();

        actionLinkParameterDetails.name = linkParameter.getName();

        QualifiedWDOAttributeName linkWDOAttribute = linkParameter
          .getWDOAttribute();
        boolean isListWDOIndex = WDOUtil
          .isListWDOIndex(linkWDOAttribute.toString());
        boolean isParallelActivityListWDOIndex = WDOUtil
          .isParallelActivityListWDOIndex(linkWDOAttribute.toString());
        boolean isListWDO = WDOUtil.isListWDO(activity.getProcess(),
          linkWDOAttribute.getWDOName());

        // A list WDO attribute that is not an index gets the "(List)" prefix so the display
        // matches what the edit pages send back. Index attributes and plain WDO attributes keep
        // the form "WDO.attribute".
        if (isListWDO && !isListWDOIndex && !isParallelActivityListWDOIndex) {
          // This test always holds here, because the outer condition already requires isListWDO.
          if (isListWDO) {
            actionLinkParameterDetails.workflowDataObjectAttributeID = "(List)" + linkWDOAttribute.getWDOName()
              + "." + linkWDOAttribute.getName();
          }
        } 
        else {
          actionLinkParameterDetails.workflowDataObjectAttributeID = linkWDOAttribute
            .getWDOName()
            + "." + linkWDOAttribute.getName();
        }

        // Check if the wdo attribute is valid
        actionLinkParameterDetails.valid = isActionTextOrLinkParameterWDOValid(
            activity, isActivityInALoop, linkWDOAttribute,
            multipleOccuringActionListWDO, isListWDO, isListWDOIndex);

        activityActionFullDetails.linkParameter.dtls
          .add(actionLinkParameterDetails);
      }
    }

    // Initialise the text parameters list
    activityActionFullDetails.textParameter = new TextParameterDetailsList();

    // Obtain the number of placeholders in the message text
    HashMap<Integer, PlaceHolder> placeholders = AdminUtil
      .getMessagePlaceholders(activityActionFullDetails.actionText);

    // Obtain the text parameters for the action and set details in the output
    // structure
    int numberOfTextParameters = 0;
    // This line uses message without a null check, unlike the guard at 229, so an action without a
    // message fails here.
    List<QualifiedWDOAttributeName> textParameterList = message
      .getParameters();

    if (textParameterList != null) {

      numberOfTextParameters = textParameterList.size();
      for (int i = 0; i < numberOfTextParameters; i++) {
        QualifiedWDOAttributeName textWDOAttribute = textParameterList
          .get(i);

        TextParameterDetails textParameterDetails = new TextParameterDetails();

        boolean isListWDOIndex = WDOUtil
          .isListWDOIndex(textWDOAttribute.toString());
        boolean isParallelActivityListWDOIndex = WDOUtil
          .isParallelActivityListWDOIndex(textWDOAttribute.toString());
        boolean isListWDO = WDOUtil.isListWDO(activity.getProcess(),
          textWDOAttribute.getWDOName());

        if (isListWDO && !isListWDOIndex && !isParallelActivityListWDOIndex) {
          // This test always holds here, because the outer condition already requires isListWDO.
          if (isListWDO) {
            textParameterDetails.workflowDataObjectAttributeID = "(List)" + textWDOAttribute.getWDOName()
              + "." + textWDOAttribute.getName();
          }
        } 
        else {
          textParameterDetails.workflowDataObjectAttributeID = textWDOAttribute
            .getWDOName()
            + "." + textWDOAttribute.getName();
        }

        textParameterDetails.workflowDataObjectAttributeIDDisplayName = textParameterDetails.workflowDataObjectAttributeID;

        // Check if the wdo attribute is valid
        if (!isActionTextOrLinkParameterWDOValid(activity, isActivityInALoop,
            textWDOAttribute, multipleOccuringActionListWDO, isListWDO,
            isListWDOIndex)) {
          textParameterDetails.valid = false;
        } else {
          // Check whether the text parameter is compatible with its
          // corresponding placeholder
          textParameterDetails.valid = AdminUtil
            .isWDOAttributeCompatibleToPlaceholder(activity,
              textWDOAttribute, placeholders, i);
        }

        activityActionFullDetails.textParameter.dtls
          .add(textParameterDetails);

      }
    }

    // Check whether the number of text parameters corresponds to the number of
    // placeholders
    if (numberOfTextParameters != placeholders.size()) {

      InformationalMessage informationalMessage = AdminUtil
        .assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
          "");

      activityActionFullDetails.message.dtls.add(informationalMessage);

    }

    return activityActionFullDetails;
  }

  /**
   * Read the details required to modify an action.
   * 
   * @param actionKey
   *          - identifies action for this activity whose details are to be
   *          read.
   * @param activityActionType
   *          - either MANUAL_ACTIVITY_ACTION or NOTIFICATION_ACTION.
   * 
   * @return ActivityActionForModifyDetails
   * 
   * @throws AppException
   *           on error
   */
  public static ActivityActionForModifyDetails readActivityActionForModify(
    ActivityActionKey actionKey, String activityActionType)
    throws AppException {

    ActivityActionForModifyDetails activityActionForModifyDetails = new ActivityActionForModifyDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionKey.processID,
        actionKey.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Read the activity with the activity id specified in the input parameter
    Activity activity = processDefinition.getActivity(actionKey.activityID);

    // Set up the output body
    activityActionForModifyDetails.versionNo = processDefinition
      .getVersionNo();
    activityActionForModifyDetails.activityName = activity
      .getNameForUserLocale();

    // Read the actions for the activity with the activity id specified
    // in the
    // input parameter
    List<Action> actions = getActionsForActivity(processDefinition,
      actionKey.activityID, activityActionType, actionKey.reminderID);

    Action action = actions.get(actionKey.actionID);

    // Obtain a handle to the multiple occurring action
    MultipleOccurringAction multipleOccurringAction = new MultipleOccurringAction();

    // Obtain a handle to the multiple occurring action list wdo name
    if (action.getMultipleOccurringAction() != null) {
      multipleOccurringAction = action.getMultipleOccurringAction();
    }

    // Obtain handles to the page ID, text and principal action indicator
    activityActionForModifyDetails.pageID = action.getPageId();

    Message message = action.getMessage();

    if (message != null) {

      activityActionForModifyDetails.actionText = message
        .getTextForUserLocale();

    }

    activityActionForModifyDetails.principalActionInd = action
      .getPrincipalActionInd();

    activityActionForModifyDetails.openModalInd = action.getOpenModalInd();

    // Construct the listWDOName for the action
    String listWDOToUse = multipleOccurringAction.getListWDOName();

    if (!StringUtil.isNullOrEmpty(listWDOToUse)) {
      WDODefinition wdo = WDOUtil.getWDO(processDefinition, listWDOToUse);
      boolean isListWDO = false;
      if (wdo != null) {
        isListWDO = wdo.getIsListWDO();
      }
      if (isListWDO) {
        activityActionForModifyDetails.listWDOToUse = "(List)"
          + listWDOToUse;
      } else {
        activityActionForModifyDetails.listWDOToUse = multipleOccurringAction
          .getListWDOName();
      }
    }

    return activityActionForModifyDetails;

  }

  /**
   * Modifies an action on a manual activity or a notification to reflect the
   * action details specified as input
   * 
   * @param activityActionModifyDetails
   *          - details of action to be modified. All details will be
   *          overwritten.
   * @param activityActionType
   *          - either NOTIFICATION_ACTION, DECISION_ACTIVITY_SECONDARY_ACTION, REMINDER_ACTION
   *          or MANUAL_ACTIVITY_ACTION.
   * @throws AppException
   *           on error
   */
  public static void modifyActivityAction(
    ActivityActionModifyDetails activityActionModifyDetails,
    String activityActionType) throws AppException {

    // Raise an error if the message text is null
    if (StringUtil.isNullOrEmpty(activityActionModifyDetails.actionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_TEXT_NOT_SPECIFIED);
    }

    // Placeholder numbering is checked before anything is loaded, so a bad text fails without
    // touching the definition.
    if (!AdminUtil
      .areParametersInOrder(activityActionModifyDetails.actionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
    }

    // Raise an error if the page id is null
    if (StringUtil.isNullOrEmpty(activityActionModifyDetails.pageID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_NOT_SPECIFIED);
    }

    // Raise an error if the page id contains invalid characters
    if (StringUtil.rtrim(activityActionModifyDetails.pageID).indexOf(" ") != -1) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_CONTAINS_SPACES);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityActionModifyDetails.processID,
        activityActionModifyDetails.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Read the actions for the activity with the activity id specified in the
    // input parameter
    List<Action> actions = getActionsForActivity(processDefinition,
      activityActionModifyDetails.activityID, activityActionType,
      activityActionModifyDetails.reminderID);

    Action action = actions.get(activityActionModifyDetails.actionID);

    // Construct the listWDOName for the action
    // Read the wdo name
    if (!StringUtil.isNullOrEmpty(activityActionModifyDetails.listWDOToUse)) {
      String listWDOToUse = WDOUtil
        .removeListWDOPrefixFromWDOName(activityActionModifyDetails.listWDOToUse);
      WDODefinition wdo = WDOUtil.getWDO(processDefinition, listWDOToUse);

      // Raise an error if the WDO specified for the multiple occurring
      // action does not exist or is not a list WDO
      if (wdo == null) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_INVALID);
      } else {
        // check if the WDO definition represents a list of values or not.
        if (!wdo.getIsListWDO()) {
          throw new AppException(
            PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_NOT_A_LIST_WDO);
        }

      }

      MultipleOccurringAction multipleOccurringAction = new MultipleOccurringAction();
      multipleOccurringAction.setListWDOName(listWDOToUse);
      action.setMultipleOccurringAction(multipleOccurringAction);
    } else {
      action.setMultipleOccurringAction(null);
    }

    // Store details of the action
    action.setPageId(StringUtil.rtrim(activityActionModifyDetails.pageID));

    // Validate the message text for placeholders
    AdminUtil.validateMessagePlaceholders(activityActionModifyDetails.actionText);

    // An existing action is assumed to have a message, since its text is overwritten in place.
    Message message = action.getMessage();

    message.setTextForUserLocale(activityActionModifyDetails.actionText);

    action.setPrincipalActionInd(activityActionModifyDetails.principalActionInd);
    action.setOpenModalInd(activityActionModifyDetails.openModalInd);

    // A secondary action was read as a copy, so its changes are stored on the live one.
    if (activityActionType.equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      SecondaryAction secondaryAction = getSecondaryActionsForActivity(processDefinition,
        activityActionModifyDetails.activityID, activityActionType,
        activityActionModifyDetails.reminderID).get(activityActionModifyDetails.actionID);
      secondaryAction.setPageId(action.getPageId());
      secondaryAction.setMultipleOccurringAction(action.getMultipleOccurringAction());
      secondaryAction.setOpenModalInd(action.getOpenModalInd());
    }

    // Update the process definition with the new action details
    processDefinition.setVersionNo(activityActionModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Create an action for a manual activity or a notification. The page id and
   * text of the action must be specified as input.
   * 
   * Note that a link parameter cannot be created until an action has been
   * created.
   * 
   * @param activityActionCreateDetails
   *          - specification of details of action.
   * @param activityActionType
   *          - type of action to create.
   * @return ActionCreateResult - details of the created action. Consists of
   *         the action id and the version number of process definition after
   *         creation.
   * @throws AppException
   *           on error
   */
  public static ActionCreateResult createActivityAction(
    ActivityActionCreateDetails activityActionCreateDetails,
    String activityActionType) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityActionCreateDetails.processID,
        activityActionCreateDetails.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // The "(List)" display prefix is stripped first, so the name validated and stored is the plain
    // WDO name.
    activityActionCreateDetails.listWDOToUse = WDOUtil
      .removeListWDOPrefixFromWDOName(activityActionCreateDetails.listWDOToUse);

    // Validate the action details
    // Raise an error if the message text is null
    if (StringUtil.isNullOrEmpty(activityActionCreateDetails.actionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_TEXT_NOT_SPECIFIED);
    }

    if (!AdminUtil.areParametersInOrder(activityActionCreateDetails.actionText)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
    }

    // Raise an error if the page id is null
    if (StringUtil.isNullOrEmpty(activityActionCreateDetails.pageID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_NOT_SPECIFIED);
    }

    // Raise an error if the page id contains invalid characters
    if (StringUtil.rtrim(activityActionCreateDetails.pageID).indexOf(" ") != -1) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_CONTAINS_SPACES);
    }

    // Construct an action to add
    Action action = new Action();

    // Store details of the action
    action.setPageId(StringUtil.rtrim(activityActionCreateDetails.pageID));

    Message message = new Message();

    message.setTextForUserLocale(activityActionCreateDetails.actionText);
    action.setMessage(message);

    action.setPrincipalActionInd(activityActionCreateDetails.principalActionInd);
    action.setOpenModalInd(activityActionCreateDetails.openModalInd);

    // Multiple Occurring Action
    if (!StringUtil.isNullOrEmpty(activityActionCreateDetails.listWDOToUse)) {
      WDODefinition wdo = WDOUtil.getWDO(processDefinition,
        activityActionCreateDetails.listWDOToUse);

      // Raise an error if the WDO specified for the multiple occurring
      // action does not exist or is not a list WDO
      if (wdo == null) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_INVALID);
      } else {
        if (!wdo.getIsListWDO()) {
          throw new AppException(
            PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_ACTION_WDO_NOT_A_LIST_WDO);
        }

      }

      MultipleOccurringAction multipleOccurringAction = new MultipleOccurringAction();
      multipleOccurringAction
        .setListWDOName(activityActionCreateDetails.listWDOToUse);
      action.setMultipleOccurringAction(multipleOccurringAction);
    }

    // Read the actions for the activity with the activity id
    // specified in the input parameter
    List<Action> actions = getActionsForActivity(processDefinition,
      activityActionCreateDetails.activityID, activityActionType,
      activityActionCreateDetails.reminderID);

    // This cannot be null for the known types, because getActionsForActivity always returns a
    // list. A new list here would not be attached to the definition.
    if (actions == null) {
      actions = new ArrayList<Action>();
    }

    // Add the action to the actions for this with the activity id
    // specified in the input parameter. Use index as the action id
    actions.add(action);

    // Update the process definition with the configured action
    processDefinition.setVersionNo(activityActionCreateDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    ActionCreateResult actionCreateResult = new ActionCreateResult();

    // The new action was appended, so its ID is the last index. With two existing actions, the
    // list grows to three and the ID is 2.
    actionCreateResult.actionID = actions.size() - 1;
    // Set the new version number of the process definition
    actionCreateResult.versionNo = WorkflowModelLoader.getInstance()
      .readProcessDefinition(activityActionCreateDetails.processID,
        activityActionCreateDetails.processVersionNo, false)
      .getVersionNo();

    return actionCreateResult;
  }

  /**
   * Delete an action with the specified key from the relevant activity or
   * reminder.
   * 
   * @param activityActionDeleteKey
   *          - key whose details are to be used to delete the activity action
   * @throws AppException
   *           on error
   */
  public static void deleteActivityAction(
    ActivityActionDeleteKey activityActionDeleteKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(activityActionDeleteKey.processID,
        activityActionDeleteKey.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    List<? extends Object> actions;

    if (activityActionDeleteKey.actionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      // Secondary actions are read as the live list of the decision activity. Removing from it
      // changes the stored definition, which a copied list from getActionsForActivity would not.
      actions = getSecondaryActionsForActivity(processDefinition,
        activityActionDeleteKey.activityID, activityActionDeleteKey.actionType,
        activityActionDeleteKey.reminderID);
    } else {
      actions = getActionsForActivity(processDefinition,
        activityActionDeleteKey.activityID, activityActionDeleteKey.actionType,
        activityActionDeleteKey.reminderID);
    }

    // actionID is a position in the list. Removing it shifts every later action down by one, so
    // action IDs held by callers for later actions now point one place lower.
    actions.remove(activityActionDeleteKey.actionID);

    // Update the process definition with the deleted action
    processDefinition.setVersionNo(activityActionDeleteKey.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Creates a link parameter for the action. Provides a name and
   * specification of the WDO attribute for which the link parameter is being
   * created.
   * 
   * @param actionLinkParameterCreateDetails
   *          - Specification of details required to create link parameter
   * @return optimisticLockingDetails - The new
   *         version number of the PROCESS_DEFINITION entity
   * @throws AppException
   *           on error
   */
  public static OptimisticLockingDetails createActionLinkParameter(
    ActionLinkParameterCreateDetails actionLinkParameterCreateDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionLinkParameterCreateDetails.processID,
        actionLinkParameterCreateDetails.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Raise an error if the parameter name is null
    if (StringUtil.isNullOrEmpty(actionLinkParameterCreateDetails.parameterName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_NAME_NOT_SPECIFIED);
    }
    
    // Raise an error if the workflowDataObjectAttributeID is null
    if (StringUtil.isNullOrEmpty(actionLinkParameterCreateDetails.workflowDataObjectAttributeID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_WDO_ATTRIBUTE_NOT_SPECIFIED);
    }

    List<? extends Object> actions;

    if (actionLinkParameterCreateDetails.actionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      actions = getSecondaryActionsForActivity(processDefinition,
        actionLinkParameterCreateDetails.activityID,
        actionLinkParameterCreateDetails.actionType,
        actionLinkParameterCreateDetails.reminderID);

    } else {
      // Read the actions for the activity with the activity id specified in
      // the
      // input parameter
      actions = getActionsForActivity(processDefinition,
        actionLinkParameterCreateDetails.activityID,
        actionLinkParameterCreateDetails.actionType,
        actionLinkParameterCreateDetails.reminderID);
    }

    // Obtain the link parameters of the action specified in the input parameter
    List<LinkParameter> linkParameters = getLinkParameters(actions,
      actionLinkParameterCreateDetails.actionType,
      actionLinkParameterCreateDetails.actionID);

    // A new list made here is only attached to the action by setLinkParameters below.
    if (linkParameters == null) {
      linkParameters = new ArrayList<LinkParameter>();
    }

    // Raise an error if the parameter name is already used in this action
    if (parameterNameExists(actionLinkParameterCreateDetails.parameterName,
      linkParameters)) {
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_NAME_ALREADY_USED);
      appEx.arg(actionLinkParameterCreateDetails.parameterName);
      throw appEx;
    }

    // Create a new link parameter
    LinkParameter linkParameter = new LinkParameter();

    // update the linkParameter
    linkParameter
      .setName(actionLinkParameterCreateDetails.parameterName);

    String wdoAttributeNameToUseInMetadataMapping = actionLinkParameterCreateDetails.workflowDataObjectAttributeID;
    // The "(List)" prefix comes only from the display form. The stored attribute name must be
    // "WDO.attribute" without it.
    if (actionLinkParameterCreateDetails.workflowDataObjectAttributeID
      .startsWith("(List)")) {
      wdoAttributeNameToUseInMetadataMapping = actionLinkParameterCreateDetails.workflowDataObjectAttributeID
        .substring("(List)".length());
    }
    QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
      wdoAttributeNameToUseInMetadataMapping);
    linkParameter.setWDOAttribute(wdoAttribute);

    // Add the new parameter to link parameters
    linkParameters.add(linkParameter);

    // The cast must match how the list was fetched: SecondaryAction objects for secondary actions,
    // Action for all others.
    if (actionLinkParameterCreateDetails.actionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      SecondaryAction action = (SecondaryAction) actions
        .get(actionLinkParameterCreateDetails.actionID);
      action.setLinkParameters(linkParameters);
    } else {
      Action action = (Action) actions
        .get(actionLinkParameterCreateDetails.actionID);
      action.setLinkParameters(linkParameters);
    }
    // Update the process definition with the new link parameter for the action
    processDefinition
      .setVersionNo(actionLinkParameterCreateDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    OptimisticLockingDetails optimisticLockingDetails = new OptimisticLockingDetails();

    // Set the new version number of the process definition
    optimisticLockingDetails.versionNo = WorkflowModelLoader.getInstance()
      .readProcessDefinition(actionLinkParameterCreateDetails.processID,
        actionLinkParameterCreateDetails.processVersionNo, false)
      .getVersionNo();
    return optimisticLockingDetails;
  }

  /**
   * Delete a specified link parameter for the action with the provided
   * details.
   * 
   * @param actionLinkParameterDeleteDetails
   *          - Details required to delete link parameter
   * @throws AppException
   *           on error
   */
  public static void deleteActionLinkParameter(
    ActionLinkParameterDeleteKey actionLinkParameterDeleteDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionLinkParameterDeleteDetails.processID,
        actionLinkParameterDeleteDetails.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    List<? extends Object> actions;
    if (actionLinkParameterDeleteDetails.actionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      actions = getSecondaryActionsForActivity(processDefinition,
        actionLinkParameterDeleteDetails.activityID,
        actionLinkParameterDeleteDetails.actionType,
        actionLinkParameterDeleteDetails.reminderID);
    } else {
      // Read the actions for the activity with the activity id specified in
      // the
      // input parameter
      actions = getActionsForActivity(processDefinition,
        actionLinkParameterDeleteDetails.activityID,
        actionLinkParameterDeleteDetails.actionType,
        actionLinkParameterDeleteDetails.reminderID);
    }
    List<LinkParameter> linkParameters = getLinkParameters(actions,
      actionLinkParameterDeleteDetails.actionType,
      actionLinkParameterDeleteDetails.actionID);

    // Only the first name that matches, ignoring case, is removed. Breaking out right after the
    // removal avoids using the iterator after the list has changed. If nothing matches, the
    // definition is still saved with the new version number.
    Iterator<LinkParameter> linkIterator = linkParameters.iterator();

    // Delete the specified parameter
    while (linkIterator.hasNext()) {
      LinkParameter linkParameter = linkIterator.next();
      if (linkParameter.getName().equalsIgnoreCase(
        actionLinkParameterDeleteDetails.parameterName)) {

        linkParameters.remove(linkParameter);
        break;
      }
    }
    // Update the process definition with the deleted link parameter for the
    // action.
    processDefinition.setVersionNo(actionLinkParameterDeleteDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Read the details required to modify a link parameter.
   * 
   * @param actionLinkParameterKey
   *          - key to use to locate parameter to read.
   * 
   * @return ActionLinkParameterForModify
   * 
   * @throws AppException
   *           on error
   */
  public static ActionLinkParameterForModify readActionLinkParameter(
    ActionLinkParameterKey actionLinkParameterKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionLinkParameterKey.processID,
        actionLinkParameterKey.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    List<? extends Object> actions;
    if (actionLinkParameterKey.actionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      actions = getSecondaryActionsForActivity(processDefinition,
        actionLinkParameterKey.activityID, actionLinkParameterKey.actionType,
        actionLinkParameterKey.reminderID);
    } else {
      // Read the actions for the activity with the activity id specified in
      // the
      // input parameter
      actions = getActionsForActivity(processDefinition,
        actionLinkParameterKey.activityID, actionLinkParameterKey.actionType,
        actionLinkParameterKey.reminderID);
    }

    List<LinkParameter> linkParameters = getLinkParameters(actions,
      actionLinkParameterKey.actionType, actionLinkParameterKey.actionID);

    // Return an empty structure if the action has no link parameters
    if (linkParameters == null) {
      return new ActionLinkParameterForModify();
    }

    Iterator<LinkParameter> linkIterator = linkParameters.iterator();
    // If no name matches, the loop ends holding the last parameter, so the details of that
    // parameter are returned. An empty list returns this blank parameter.
    LinkParameter linkParameter = new LinkParameter();
    // Search through the link parameter list for the input parameter name
    while (linkIterator.hasNext()) {

      linkParameter = linkIterator.next();

      if (linkParameter.getName().equalsIgnoreCase(
        actionLinkParameterKey.parameterName)) {

        break;
      }
    }

    ActionLinkParameterForModify actionLinkParameterForModify = new ActionLinkParameterForModify();

    actionLinkParameterForModify.parameterName = linkParameter.getName();

    actionLinkParameterForModify.versionNo = processDefinition
      .getVersionNo();

    QualifiedWDOAttributeName linkWDOAttribute = linkParameter
      .getWDOAttribute();

    // List WDO attributes get the "(List)" prefix again for the edit page.
    // modifyActionLinkParameter strips it on save.
    if (WDOUtil.isListWDO(processDefinition,
      linkWDOAttribute.getWDOName())) {
      actionLinkParameterForModify.workflowDataObjectAttributeID = WDOUtil.addListWDOPrefixToWDOName(linkWDOAttribute
        .toString());

    } else {
      actionLinkParameterForModify.workflowDataObjectAttributeID = linkWDOAttribute
        .toString();
    }

    // Get the filter type
    actionLinkParameterForModify.filterType = getFilterTypeForActionLinkModify(
            processDefinition, actionLinkParameterKey.activityID);

    return actionLinkParameterForModify;

  }

  /**
   * Modifies a link parameter. The name of the parameter or the workflow
   * data object attribute ID may be specified.
   * 
   * @param actionLinkParameterModifyDetails
   *          - Specification of details required to modify a link parameter.
   * 
   * @throws AppException
   *           on error
   */
  public static void modifyActionLinkParameter(
    ActionLinkParameterModifyDetails actionLinkParameterModifyDetails)
    throws AppException {

    // Find if the parameter is null
    if (StringUtil.isNullOrEmpty(actionLinkParameterModifyDetails.parameterName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_NAME_NOT_SPECIFIED);
    }
    
    // Raise an error if the workflowDataObjectAttributeID is null
    if (StringUtil.isNullOrEmpty(actionLinkParameterModifyDetails.workflowDataObjectAttributeID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_WDO_ATTRIBUTE_NOT_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the process definition with the process id specified in input
    // parameter
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(actionLinkParameterModifyDetails.processID,
        actionLinkParameterModifyDetails.processVersionNo, false);

    // Raise an error if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    List<? extends Object> actions;
    if (actionLinkParameterModifyDetails.actionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      actions = getSecondaryActionsForActivity(processDefinition,
        actionLinkParameterModifyDetails.activityID,
        actionLinkParameterModifyDetails.actionType,
        actionLinkParameterModifyDetails.reminderID);
    } else {
      // Read the actions for the activity with the activity id specified in
      // the
      // input parameter
      actions = getActionsForActivity(processDefinition,
        actionLinkParameterModifyDetails.activityID,
        actionLinkParameterModifyDetails.actionType,
        actionLinkParameterModifyDetails.reminderID);
    }

    // A null list here, meaning the action has no link parameters, fails at the duplicate check or
    // the iterator below.
    List<LinkParameter> linkParameters = getLinkParameters(actions,
      actionLinkParameterModifyDetails.actionType,
      actionLinkParameterModifyDetails.actionID);

    // Raise an error if the parameter name is already used in this action
    if (!actionLinkParameterModifyDetails.oldParameterName
      .equalsIgnoreCase(actionLinkParameterModifyDetails.parameterName)) {
      if (parameterNameExists(
        actionLinkParameterModifyDetails.parameterName, linkParameters)) {
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_NAME_ALREADY_USED);
        appEx.arg(actionLinkParameterModifyDetails.parameterName);
        throw appEx;
      }
    }

    String wdoAttributeNameToUseInMetadataMapping = actionLinkParameterModifyDetails.workflowDataObjectAttributeID;
    if (actionLinkParameterModifyDetails.workflowDataObjectAttributeID
      .startsWith("(List)")) {
      wdoAttributeNameToUseInMetadataMapping = actionLinkParameterModifyDetails.workflowDataObjectAttributeID
        .substring("(List)".length());

    }

    Iterator<LinkParameter> linkIterator = linkParameters.iterator();
    LinkParameter linkParameter = new LinkParameter();

    // Find the old link parameter in the link parameter list
    while (linkIterator.hasNext()) {

      LinkParameter currentLinkParameter = linkIterator.next();

      if (currentLinkParameter.getName().equalsIgnoreCase(
        actionLinkParameterModifyDetails.oldParameterName)) {
        linkParameter = currentLinkParameter;
        break;
      }
    }

    // Modify the old link parameter with the details of the new link
    // parameter
    linkParameter.setName(actionLinkParameterModifyDetails.parameterName);

    QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
      wdoAttributeNameToUseInMetadataMapping);
    linkParameter.setWDOAttribute(wdoAttribute);

    // Update the process definition with the modified link parameter details
    processDefinition
      .setVersionNo(actionLinkParameterModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Private method to store details of the supplied actions in the
   * ActivityActionsDetails structure.
   * 
   * @param actions
   *          - actions whose details are to be stored in the
   *          ActivityActionsDetails
   * @return ActivityActionsDetails
   * 
   * @throws AppException
   */
  private static ActivityActionsDetails populateActivityActionDetailsStruct(
    List<Action> actions) throws AppException {
    ActivityActionsDetails activityActionsDetails = new ActivityActionsDetails();

    if (actions != null) {

      int actionsSize = actions.size();
      for (int i = 0; i < actionsSize; i++) {

        ActivityActionSummaryDetails activityActionSummaryDetails = new ActivityActionSummaryDetails();
        Action action = actions.get(i);

        // Obtain handle to the multiple occurring action
        MultipleOccurringAction multipleOccurringAction = new MultipleOccurringAction();

        // Set details of the multiple occurring action
        if (action.getMultipleOccurringAction() != null) {
          multipleOccurringAction = action.getMultipleOccurringAction();
        }

        // The value returned here is not used. The copy at 1229 is what the loop reads.
        action.getMultipleOccurringAction();

        // Set details of the action in the output structure; the action is
        // multiple occurring if it has a list wdo name
        activityActionSummaryDetails.actionID = i;
        activityActionSummaryDetails.pageID = action.getPageId();
        activityActionSummaryDetails.principalActionInd = action
          .getPrincipalActionInd();
        // The action counts as multiple occurring exactly when it has a list WDO name that is not
        // empty.
        activityActionSummaryDetails.multipleOccuringAction = true;

        if (StringUtil.isNullOrEmpty(multipleOccurringAction
          .getListWDOName())) {
          activityActionSummaryDetails.multipleOccuringAction = false;
        }

        Message message = action.getMessage();

        if (message != null) {
          activityActionSummaryDetails.text = message
            .getTextForUserLocale();
        }

        activityActionsDetails.action.dtls
          .add(activityActionSummaryDetails);
      }
    }

    return activityActionsDetails;
  }

  /**
   * Determine if the parameter name is already existing
   * 
   * @param parameterName
   *          - name of the parameter
   * @param linkParameters
   *          - list of link parameters
   * @return boolean true if the link parameter already exist
   */
  private static boolean parameterNameExists(String parameterName,
    List<LinkParameter> linkParameters) {
    Iterator<LinkParameter> linkIterator = linkParameters.iterator();

    while (linkIterator.hasNext()) {

      LinkParameter linkParameter = linkIterator.next();

      // Names are matched without regard to case, and every parameter is expected to have a name
      // that is not null.
      if (linkParameter.getName().equalsIgnoreCase(parameterName)) {

        return true;
      }
    }
    return false;
  }

  /**
   * Get the secondary actions of a decision activity.
   * 
   * @param processDefinition
   *          - process definition
   * @param activityID
   *          - activity ID
   * @param activityActionType
   *          - activity action type
   * @param reminderID
   *          - reminder ID
   * @return List<SecondaryAction> - the secondary actions, or an empty list
   *         if the action type is not a secondary action type
   */
  private static List<SecondaryAction> getSecondaryActionsForActivity(
    ProcessDefinition processDefinition, long activityID,
    String activityActionType, int reminderID) {

    // This starts empty so that any type other than the secondary action type yields an empty
    // list, not null.
    List<SecondaryAction> actions = new ArrayList<SecondaryAction>();

    if (activityActionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      Activity activity = processDefinition.getActivity(activityID);
      DecisionActivity decisionActivity = ActivityUtil
        .getDecisionActivity(activity);
      actions = decisionActivity.getSecondaryActions();
    }
    return actions;
  }

  /**
   * Get all actions details for an activity.
   * 
   * @param processDefinition
   *          - process definition
   * @param activityID
   *          - activity ID
   * @param activityActionType
   *          - activity action type
   * @param reminderID
   *          - reminder ID
   * @return actions - action details
   */
  private static List<Action> getActionsForActivity(
    ProcessDefinition processDefinition, long activityID,
    String activityActionType, int reminderID) {

    // For an unrecognised action type this empty list is returned unattached, so items added to it
    // are not stored.
    List<Action> actions = new ArrayList<Action>();

    if (activityActionType.equals("MANUAL_ACTIVITY_ACTION")) {
      // Read the manual activity with the activity id specified in input
      // parameter
      Activity activity = processDefinition.getActivity(activityID);
      ManualActivity manualActivity = ActivityUtil
        .getManualActivity(activity);
      ActivityTask taskDetails = manualActivity.getActivityTask();

      // A missing task or actions list is created and attached to the activity. The returned list
      // is then the live list, so appending to it in createActivityAction is kept when the
      // definition is updated.
      if (taskDetails == null) {
        taskDetails = new ActivityTask();
        manualActivity.setActivityTask(taskDetails);
      }

      actions = taskDetails.getActions();
      if (actions == null) {
        actions = new ArrayList<Action>();
        taskDetails.setActions(actions);
      }
    } else if (activityActionType
      .equals("NOTIFICATION_ACTION")) {
      // Read the notification activity with the activity id specified in
      // input
      // parameter
      Activity activity = processDefinition.getActivity(activityID);
      Notification notification = activity.getNotification();
      if (notification != null) {
        actions = notification.getActions();
        if (actions == null) {
          actions = new ArrayList<Action>();
          notification.setActions(actions);
        }
      } else {
        notification = new Notification();
        activity.setNotification(notification);
        actions = new ArrayList<Action>();
        notification.setActions(actions);
      }
    } else if (activityActionType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      // Copy the secondary actions of the decision activity into actions
      Activity activity = processDefinition.getActivity(activityID);
      DecisionActivity decisionActivity = ActivityUtil
        .getDecisionActivity(activity);
      List<SecondaryAction> secondaryActions = decisionActivity
        .getSecondaryActions();

      int numberOfSecondaryActions = secondaryActions.size();
      for (int i = 0; i < numberOfSecondaryActions; i++) {
        // Each secondary action is copied into a new Action, so changes made to this list or its
        // entries never reach the decision activity. Callers that change secondary actions or
        // their link lists use getSecondaryActionsForActivity instead.
        SecondaryAction currentSecondaryAction = secondaryActions.get(i);
        Action currentAction = new Action();
        currentAction.setPageId(currentSecondaryAction.getPageId());
        currentAction.setMessage(currentSecondaryAction.getMessage());
        currentAction.setMultipleOccurringAction(currentSecondaryAction
          .getMultipleOccurringAction());
        currentAction.setOpenModalInd(currentSecondaryAction
          .getOpenModalInd());
        // The new Action holds the same link parameter list and message objects as the secondary
        // action. Adding a parameter to that list or editing the message through the copy
        // therefore changes the secondary action itself.
        currentAction.setLinkParameters(currentSecondaryAction
          .getLinkParameters());
        actions.add(currentAction);
      }
    } else if (activityActionType.equals("REMINDER_ACTION")) {
      // Read the event wait with the activity id specified in input
      // parameter
      Activity activity = processDefinition.getActivity(activityID);

      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);

      // Get details of the reminder
      Reminder reminder = eventWaitData.getReminderByID(reminderID);

      // The reminder is assumed to exist for reminderID and to have a notification. No null check
      // is made on either value.
      actions = reminder.getNotification().getActions();

      if (actions == null) {
        actions = new ArrayList<Action>();
        reminder.getNotification().setActions(actions);
      }
    }

    return actions;
  }

  /**
   * Get link parameters for an action. The action is treated as a secondary
   * action if the action type is the secondary action type.
   * 
   * @param actions
   *          - action details
   * @param actionType
   *          - type of action to be used in the search
   * @param actionID
   *          - index of the action in the actions list
   * @return linkParameters - link parameters list
   */
  private static List<LinkParameter> getLinkParameters(
    List<? extends Object> actions, String actionType, int actionID) {

    List<LinkParameter> linkParameters;

    if (actionType.equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {
      // The element type must match the action type. A secondary-action type with a list of Action
      // objects throws ClassCastException.
      SecondaryAction action = (SecondaryAction) actions.get(actionID);

      linkParameters = action.getLinkParameters();

    } else {
      Action action = (Action) actions.get(actionID);

      linkParameters = action.getLinkParameters();
    }

    return linkParameters;

  }

  /**
   * Method to check whether the action text and the link parameter WDO is
   * valid.
   * 
   * @param activity
   *          - the activity
   * @param isActivityInALoop
   *          - if activity is inside of a loop
   * @param parameter
   *          - qualified WDO attribute name of the parameter
   * @param multipleOccurringActionListWDOName
   *          - name of the multiple occurring list WDO
   * @param isListWDO
   *          - if its a list wdo
   * @param isListWDOIndex
   *          - if its a list WDO index
   * @return valid - boolean value to indicate if its a valid action
   *         text/wdo parameter
   */
  private static boolean isActionTextOrLinkParameterWDOValid(
    Activity activity, boolean isActivityInALoop,
    QualifiedWDOAttributeName parameter,
    String multipleOccurringActionListWDOName, boolean isListWDO,
    boolean isListWDOIndex) {

    // Check if the WDO attribute is empty
    if (StringUtil.isNullOrEmpty(parameter.getWDOName())
      || StringUtil.isNullOrEmpty(parameter.getName())) {
      return false;
    }

    // Check if its a list WDO
    if (isListWDOIndex == false && isListWDO == true) {

      // Check if the action text list WDO name is null or the link parameter
      // list WDO name is different that the text parameter list wdo name
      if (multipleOccurringActionListWDOName == null && isListWDO == true) {
        return false;
      } else if (multipleOccurringActionListWDOName != null
        && !parameter.getWDOName().equals(
          multipleOccurringActionListWDOName)) {
        return false;
      }

      // Check to see if the wdo attribute is valid in a list wdo
      return AdminUtil.isTextOrLinkParameterWDOAttributeValid(activity,
        isActivityInALoop, parameter);

    }
    // If the wdo attribute is an multi occurring wdo index or a single wdo
    else {
      return AdminUtil.isTextOrLinkParameterWDOAttributeValid(activity,
        isActivityInALoop, parameter);
    }

  }

  /**
   * Check the filter type for the action link parameter modal dialog.
   * 
   * @param processDefinition
   *          - process definition containing the activity
   * @param activityID
   *          - activity ID
   * @return String containing filter type
   */
  private static String getFilterTypeForActionLinkModify(ProcessDefinition processDefinition, long activityID) {
    // Get handle to activity
    Activity activity = processDefinition.getActivity(activityID);

    // Build the filter type
    String filterType = "PROCESS,ENGINE,TASK";

    // Check if the activity is a parallel activity
    if (ActivityUtil.isParallelActivity(activity)) {
      filterType = filterType + "," + 
              "PARALLEL" + "," +
              "PARALLELLISTWDO";
    }

    return filterType;
  }

}
