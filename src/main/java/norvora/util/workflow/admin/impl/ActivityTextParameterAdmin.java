package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.Body;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.Subject;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityTextParameterKey;
import norvora.util.workflow.struct.ActivityTextParameterReadReorderKey;
import norvora.util.workflow.struct.ActivityTextParameterReorderDetails;
import norvora.util.workflow.struct.ActivityTextParameterReorderResult;
import norvora.util.workflow.struct.WorkflowDataObjectAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class for Activity Message Text Parameters Administration
 *
 * This class is used to manipulate the text parameters of a message
 * inside various parts of an activity in a process. The message is located
 * through its parent element (such as an Action within a Manual Activity,
 * a notification body or subject, or a decision activity question) and its
 * text parameters are then added, deleted or reordered.
 *
 */
public final class ActivityTextParameterAdmin {

  /**
   * Constructor.
   */
  private ActivityTextParameterAdmin() {

    // do not instantiate.
  }

  /**
   * Adds a text parameter to the message
   *
   * @param activityTextParameterCreateDetails details of the text parameter to
   * add
   */
  public static void addTextParameter(
    ActivityTextParameterKey activityTextParameterCreateDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader
      = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition
      = workflowModelLoader.readProcessDefinition(
        activityTextParameterCreateDetails.processID,
        activityTextParameterCreateDetails.processVersionNo, false);

    // A null or empty attribute ID is rejected before any message is looked up or created.
    if (StringUtil.isNullOrEmpty(activityTextParameterCreateDetails.workflowDataObjectAttributeID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_TEXT_PARAMETER_NO_WDO_ATTRIBUTE_SUPPLIED);
    }
    // Released process definitions are read-only; this check comes before
    // getMessageForTextParameter, which may add empty elements to the definition.
    if (processDefinition.getReleased()) {
      AppException ae
        = new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    /* Get the message to add the text parameter */
    Message message
      = getMessageForTextParameter(processDefinition,
        activityTextParameterCreateDetails.activityID,
        activityTextParameterCreateDetails.actionID,
        activityTextParameterCreateDetails.textParameterType,
        activityTextParameterCreateDetails.reminderID);

    // A message with no text for the user's locale cannot take parameters. Note that
    // getMessageForTextParameter gives new action messages empty text, not null, so they pass this
    // check.
    if (message.getTextForUserLocale() == null) {
      AppException ae
        = new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_CANNOT_BE_MAPPED_TO_MESSAGE_TEXT_PARAMETER);
      ae.arg(activityTextParameterCreateDetails.workflowDataObjectAttributeID);
      throw ae;
    }

    List<QualifiedWDOAttributeName> textParameters = message.getParameters();

    // A message may hold no parameter list at all; one is created and attached so that the add
    // below is stored in the message.
    if (textParameters == null) {
      textParameters = new ArrayList<QualifiedWDOAttributeName>();
      message.setParameters(textParameters);
    }

    String wdoAttributeNameToUseInMetadataMapping = activityTextParameterCreateDetails.workflowDataObjectAttributeID;

    // A list WDO attribute arrives with a "(List)" prefix, but the metadata stores it without one.
    // For example, "(List)Case.id" is stored as "Case.id", six characters shorter.
    if (activityTextParameterCreateDetails.workflowDataObjectAttributeID.startsWith(
      "(List)")) {

      wdoAttributeNameToUseInMetadataMapping
        = activityTextParameterCreateDetails.workflowDataObjectAttributeID.substring(
          "(List)".length());
    }

    QualifiedWDOAttributeName wdoAttribute
      = new QualifiedWDOAttributeName(
        wdoAttributeNameToUseInMetadataMapping);

    // The duplicate check compares against the name with any "(List)" prefix already removed, so
    // "(List)Case.id" and "Case.id" count as the same parameter; the error still reports the name
    // as supplied.
    if (textParameters.contains(wdoAttribute)) {
      AppException ae
        = new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ALREADY_MAPPED_TO_TEXT_PARAMETER);
      ae.arg(activityTextParameterCreateDetails.workflowDataObjectAttributeID);
      throw ae;
    }

    textParameters.add(wdoAttribute);

    // The exception is built before validation so that validateMessage can throw it with the
    // attribute name already attached; the new parameter must be added first so that the count
    // being validated includes it.
    AppException ae
      = new AppException(
        PROCESSDEFINITIONTOOL.ID_TEXT_PARAMETER_INVALID_NUMBER_OF_PLACEHOLDERS);
    ae.arg(activityTextParameterCreateDetails.workflowDataObjectAttributeID);
    AdminUtil.validateMessage(message, processDefinition, ae);

    /*
     * set the process definition version number from the supplied details
     */
    processDefinition.setVersionNo(activityTextParameterCreateDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Deletes a text parameter from the immediate list for a specified message
   *
   * @param activityTextParameterDeleteKey details of the text parameter to be
   * deleted
   */
  public static void deleteTextParameter(
    ActivityTextParameterKey activityTextParameterDeleteKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader
      = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition
      = workflowModelLoader.readProcessDefinition(
        activityTextParameterDeleteKey.processID,
        activityTextParameterDeleteKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae
        = new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    /* Get the message to delete the text parameter */
    Message message
      = getMessageForTextParameter(processDefinition,
        activityTextParameterDeleteKey.activityID,
        activityTextParameterDeleteKey.actionID,
        activityTextParameterDeleteKey.textParameterType,
        activityTextParameterDeleteKey.reminderID);

    String wdoFullyQualifiedName = activityTextParameterDeleteKey.workflowDataObjectAttributeID;

    // The "(List)" prefix is stripped so that the name matches the stored form used by
    // addTextParameter.
    if (wdoFullyQualifiedName.startsWith(
      "(List)")) {

      wdoFullyQualifiedName
        = wdoFullyQualifiedName.substring(
          "(List)".length());
    }

    if (message != null) {
      List<QualifiedWDOAttributeName> textParameters
        = message.getParameters();

      /* delete the text parameter */
      if (textParameters != null) {
        QualifiedWDOAttributeName wdoAttribute
          = new QualifiedWDOAttributeName(wdoFullyQualifiedName);

        // Deleting a name that is not present is not an error; the definition is still saved with
        // the supplied version number.
        if (textParameters.contains(wdoAttribute)) {
          textParameters.remove(wdoAttribute);
        }
      }

      /*
       * set the process definition version number from the supplied details
       */
      processDefinition.setVersionNo(activityTextParameterDeleteKey.versionNo);

      workflowModelLoader.updateProcessDefinition(processDefinition, false);

    }

  }

  /**
   * Method to get a list of text parameters for reorder - includes a versionNo
   * field that indicates the latest version number of the process definition.
   *
   * @param activityTextParameterReadReorderKey contains details of a text
   * parameter needed to retrieve a list of all text parameters for reorder.
   *
   * @return all text parameters for reorder.
   */
  public static ActivityTextParameterReorderResult listTextParametersForReorder(
    ActivityTextParameterReadReorderKey activityTextParameterReadReorderKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader
      = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition
      = workflowModelLoader.readProcessDefinition(
        activityTextParameterReadReorderKey.processID,
        activityTextParameterReadReorderKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae
        = new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    ActivityTextParameterReorderResult reorderDetails
      = new ActivityTextParameterReorderResult();

    // The current version number is returned so that a later reorderTextParameter call can pass it
    // back.
    reorderDetails.versionNo = processDefinition.getVersionNo();

    /* Get the message whose text parameters are listed */
    Message message
      = getMessageForTextParameter(processDefinition,
        activityTextParameterReadReorderKey.activityID,
        activityTextParameterReadReorderKey.actionID,
        activityTextParameterReadReorderKey.textParameterType,
        activityTextParameterReadReorderKey.reminderID);

    String wdoFullyQualifiedName = WDOUtil.removeListWDOPrefixFromWDOName(activityTextParameterReadReorderKey.workflowDataObjectAttributeID);

    /* Add the other text parameters of the message to the list */
    if (message != null) {
      List<QualifiedWDOAttributeName> textParameters
        = message.getParameters();

      /* leave out the text parameter being reordered */
      if (textParameters != null) {

        // The parameter being moved is removed from the list of candidates, so only the other
        // parameters are offered as places to insert before. This removes it from the loaded
        // message's list, but this method never saves the definition.
        QualifiedWDOAttributeName wdoAttributeToBeRemoved
          = new QualifiedWDOAttributeName(wdoFullyQualifiedName);

        if (textParameters.contains(wdoAttributeToBeRemoved)) {
          textParameters.remove(wdoAttributeToBeRemoved);
        }

        int numberOfTextParameters = textParameters.size();

        for (int i = 0; i < numberOfTextParameters; i++) {

          WorkflowDataObjectAttribute workflowDataObjectAttribute
            = new WorkflowDataObjectAttribute();

          QualifiedWDOAttributeName wdoAttribute = textParameters.get(i);

          String wdoName = wdoAttribute.getWDOName();

          // Names of list WDOs get their list prefix back, so returned IDs are in the same form
          // the callers supply.
          boolean isListWDO
            = WDOUtil.isListWDO(processDefinition, wdoName);

          if (isListWDO) {

            wdoName
              = WDOUtil.addListWDOPrefixToWDOName(wdoName);

          }

          // Each entry is built as "<wdoName>.<attributeName>", for example "(List)Case.id" for a
          // list WDO.
          workflowDataObjectAttribute.attributeID = wdoName
            + "."
            + wdoAttribute.getName();

          reorderDetails.dtls.dtls.addRef(workflowDataObjectAttribute);

        }

      }

    }

    /*
     * Throw exception if there are no other parameters to reorder against.
     */
    if (reorderDetails.dtls.dtls.isEmpty()) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_REORDER_ITEM_AS_ONLY_ONE_ITEM_DEFINED);

    }
    return reorderDetails;
  }

  /**
   * Reorders a text parameter. Removes the text parameter to be reordered
   * from the message text parameters and re-adds it before the placeBefore
   * attribute, if that attribute is found.
   *
   * @param activityTextParameterReorderDetails Object containing the text
   * parameter reorder details.
   */
  public static void reorderTextParameter(
    ActivityTextParameterReorderDetails activityTextParameterReorderDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader
      = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition
      = workflowModelLoader.readProcessDefinition(
        activityTextParameterReorderDetails.processID,
        activityTextParameterReorderDetails.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae
        = new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    String wdoReorderAttributeName = activityTextParameterReorderDetails.workflowDataObjectAttributeID;
    String wdoPlaceBeforeAttributeName = activityTextParameterReorderDetails.insertBeforeWorkflowDataObjectAttributeID;

    /* Remove WDO prefix to access the object within the list */
    wdoReorderAttributeName
      = WDOUtil.removeListWDOPrefixFromWDOName(wdoReorderAttributeName);

    wdoPlaceBeforeAttributeName
      = WDOUtil.removeListWDOPrefixFromWDOName(wdoPlaceBeforeAttributeName);

    QualifiedWDOAttributeName wdoReorderWDOAttribute
      = new QualifiedWDOAttributeName(wdoReorderAttributeName);

    QualifiedWDOAttributeName placeBeforeWDOAttribute
      = new QualifiedWDOAttributeName(wdoPlaceBeforeAttributeName);

    /* Get the message to reorder the text parameter */
    Message message
      = getMessageForTextParameter(processDefinition,
        activityTextParameterReorderDetails.activityID,
        activityTextParameterReorderDetails.actionID,
        activityTextParameterReorderDetails.textParameterType,
        activityTextParameterReorderDetails.reminderID);

    String wdoName = wdoReorderWDOAttribute.getWDOName();

    // The WDO part of the name is checked for a "(List)" prefix a second time, after the
    // whole-name removal above.
    if (wdoName.startsWith(
      "(List)")) {
      wdoName
        = wdoName.substring(
          "(List)".length());

      wdoReorderWDOAttribute.setWDOName(wdoName);
    }

    if (message != null) {
      List<QualifiedWDOAttributeName> textParameters
        = message.getParameters();

      /* Move the text parameter */
      if (textParameters != null) {

        // The parameter is taken out first, so the index i found below refers to the list without
        // it. For example, moving C before A in [A, B, C] gives [A, B], then inserting at index 0
        // gives [C, A, B].
        if (textParameters.contains(wdoReorderWDOAttribute)) {

          textParameters.remove(wdoReorderWDOAttribute);

        }

        int numberOfTextParameters = textParameters.size();
        boolean reOrderComplete = false;

        // The loop stops after the first insert, so the parameter is added only once even though
        // the list has grown.
        for (int i = 0; i < numberOfTextParameters && !reOrderComplete;
          i++) {

          QualifiedWDOAttributeName currentWDOAttribute
            = textParameters.get(i);

          // If placeBefore is not found, the parameter stays removed and the definition is still
          // saved without it.
          if (currentWDOAttribute.equals(placeBeforeWDOAttribute)) {

            textParameters.add(i, wdoReorderWDOAttribute);

            reOrderComplete = true;

          }

        }

      }

      /*
       * set the process definition version number from the supplied details
       */
      processDefinition.setVersionNo(activityTextParameterReorderDetails.versionNo);

      workflowModelLoader.updateProcessDefinition(processDefinition, false);

    }

  }

  /**
   * A method to retrieve the manualActivity action
   *
   * @param manualActivity - used to retrieve the action
   * @param actionID Action ID
   * @return the found action object
   */
  private static Action getManualActivityAction(
    final ManualActivity manualActivity, final int actionID) {

    // This new Action is never returned.
    final Action result = new Action();

    final ActivityTask taskDetails
      = manualActivity.getActivityTask();

    /*
     * add defensive programming here in case this is called on an activity
     * without task details
     */
    if (taskDetails == null) {
      return null;
    }
    final List<Action> actionList = taskDetails.getActions();

    try {

      return actionList.get(actionID);
    } catch (final IndexOutOfBoundsException outofBoundsEx) {

      return null;
    }

  }

  /**
   * A method to retrieve the notification action
   *
   * @param activity - used to retrieve the action
   * @param actionID Action ID
   * @return an action object
   */
  private static Action getNotificationAction(
    final Activity activity, final int actionID) {

    final Action result = new Action();

    final Notification notification = activity.getNotification();

    if (notification != null) {

      final List<Action> actionList = notification.getActions();

      try {

        return actionList.get(actionID);
      } catch (final IndexOutOfBoundsException outofBoundsEx) {

        return null;
      }

    }

    return result;
  }

  /**
   * Returns the message given the text parameter type and details
   * identifiers. If the message is null for the activityID, actionID or
   * reminderID, a new message is set and returned.
   *
   * @param processDefinition the process definition holding the activity
   * @param activityID the activity ID
   * @param actionID the action ID
   * @param textParameterType the type of element holding the message
   * @param reminderID the reminder ID
   * @return Message
   */
  private static Message getMessageForTextParameter(
    ProcessDefinition processDefinition, long activityID, int actionID,
    String textParameterType, int reminderID) {

    Message message = null;

    /* Extract the correct message from the process definition */

    if (textParameterType.equals(
      "MANUAL_ACTIVITY_ACTION")) {

      Activity activity = processDefinition.getActivity(activityID);

      ManualActivity manualActivity
        = ActivityUtil.getManualActivity(activity);

      Action action = getManualActivityAction(manualActivity, actionID);

      message = action.getMessage();

      if (message == null) {

        // A new action message gets empty text for the user's locale, which lets
        // addTextParameter's null-text check pass.
        message = new Message();

        message.setTextForUserLocale("");

        action.setMessage(message);

      }

    } else if (textParameterType.equals(
      "NOTIFICATION_ACTION")) {

      Activity activity = processDefinition.getActivity(activityID);

      Notification notification = activity.getNotification();

      // The notification is attached before getNotificationAction runs, because that method looks
      // it up from the activity.
      if (notification == null) {
        notification = new Notification();
        activity.setNotification(notification);
      }
      Action action = getNotificationAction(activity, actionID);

      message = action.getMessage();

      if (message == null) {

        message = new Message();

        message.setTextForUserLocale("");

        action.setMessage(message);

      }

    } else if (textParameterType.equals(
      "NOTIFICATION_BODY")) {

      Activity activity = processDefinition.getActivity(activityID);

      Notification notification = activity.getNotification();

      if (notification == null) {
        notification = new Notification();
        activity.setNotification(notification);
      }

      Body body = notification.getBody();

      if (body == null) {

        body = new Body();

        notification.setBody(body);

      }

      message = body.getMessage();

      if (message == null) {

        message = new Message();

        body.setMessage(message);

      }

    } else if (textParameterType.equals(
      "NOTIFICATION_SUBJECT")) {

      Activity activity = processDefinition.getActivity(activityID);

      Notification notification = activity.getNotification();

      if (notification == null) {
        notification = new Notification();
        activity.setNotification(notification);
      }

      Subject subject = notification.getSubject();

      if (subject == null) {

        subject = new Subject();

        notification.setSubject(subject);

      }

      message = subject.getMessage();

      if (message == null) {

        message = new Message();

        subject.setMessage(message);

      }

    } else if (textParameterType.equals(
      "DECISION_ACTIVITY_SUBJECT")) {

      Activity activity = processDefinition.getActivity(activityID);

      DecisionActivity decisionActivity
        = ActivityUtil.getDecisionActivity(activity);

      message = decisionActivity.getMessage();

      if (message == null) {

        message = new Message();

        decisionActivity.setMessage(message);

      }

    } else if (textParameterType.equals(
      "REMINDER_SUBJECT")) {

      Activity activity = processDefinition.getActivity(activityID);

      Reminder reminder
        = ActivityUtil.getEventWaitData(activity).getReminderByID(
          reminderID);

      Notification notification = reminder.getNotification();

      if (notification == null) {
        notification = new Notification();
        reminder.setNotification(notification);
      }

      Subject subject = notification.getSubject();

      if (subject == null) {

        subject = new Subject();

        notification.setSubject(subject);

      }

      message = subject.getMessage();

      if (message == null) {

        message = new Message();

        subject.setMessage(message);

      }

    } else if (textParameterType.equals(
      "DECISION_ACTIVITY_TASK_ACTION")) {

      Activity activity = processDefinition.getActivity(activityID);

      DecisionActivity decisionActivity
        = ActivityUtil.getDecisionActivity(activity);

      List<Action> actions = decisionActivity.getActions();

      // Decision activities hold a single task action. actionID is ignored here, and the first
      // action is created if the list is empty.
      Action action = new Action();

      if (actions.isEmpty()) {

        // actionID not used as no support for more than one action
        actions.add(action);

      } else {

        action = actions.get(0);

      }

      message = action.getMessage();

      if (message == null) {

        message = new Message();

        action.setMessage(message);

      }

    } else if (textParameterType.equals(
      "DECISION_ACTIVITY_QUESTION")) {

      Activity activity = processDefinition.getActivity(activityID);

      DecisionActivity decisionActivity
        = ActivityUtil.getDecisionActivity(activity);

      Question question = decisionActivity.getQuestion();

      if (question == null) {

        question = new Question();

        decisionActivity.setQuestion(question);

      }

      message = question.getMessage();

      if (message == null) {

        message = new Message();

        question.setMessage(message);

      }

    } else if (textParameterType.equals(
      "DECISION_ACTIVITY_SECONDARY_ACTION")) {

      Activity activity = processDefinition.getActivity(activityID);

      DecisionActivity decisionActivity
        = ActivityUtil.getDecisionActivity(activity);

      List<SecondaryAction> actions
        = decisionActivity.getSecondaryActions();

      // actionID must be a valid index; a null entry is replaced with a new SecondaryAction that
      // is not added to the list.
      SecondaryAction action = actions.get(actionID);

      if (action == null) {

        action = new SecondaryAction();

      }

      message = action.getMessage();

      if (message == null) {

        message = new Message();

        action.setMessage(message);

      }

    } else if (textParameterType.equals(
      "REMINDER_ACTION")) {

      Activity activity = processDefinition.getActivity(activityID);

      Reminder reminder
        = ActivityUtil.getEventWaitData(activity).getReminderByID(
          reminderID);

      // The reminder's notification must already exist here, and actionID must be a valid index
      // into its actions.
      Action action
        = reminder.getNotification().getActions().get(actionID);

      message = action.getMessage();

      if (message == null) {

        message = new Message();

        action.setMessage(message);

      }

    } else if (textParameterType.equals(
      "REMINDER_BODY")) {

      Activity activity = processDefinition.getActivity(activityID);

      Reminder reminder
        = ActivityUtil.getEventWaitData(activity).getReminderByID(
          reminderID);

      Notification notification = reminder.getNotification();

      if (notification == null) {

        notification = new Notification();

        reminder.setNotification(notification);

      }

      Body body = notification.getBody();

      if (body == null) {

        body = new Body();

        notification.setBody(body);

      }

      message = body.getMessage();

      if (message == null) {

        message = new Message();

        body.setMessage(message);

      }

    }

    // Null only when textParameterType matched none of the types above.
    return message;

  }
}
