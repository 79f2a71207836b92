package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.PlaceHolder;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivitySubjectDetails;
import norvora.util.workflow.struct.ActivitySubjectModifyDetails;
import norvora.util.workflow.struct.ActivitySubjectTextParameterCreateDeleteKey;
import norvora.util.workflow.struct.ActivitySubjectTextParameterReorderDetails;
import norvora.util.workflow.struct.ActivitySubjectTextParametersReadKey;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains the implementation of various runtime and design time
 * operations applicable to activity subjects.
 */
public final class ActivitySubjectAdmin {

  /**
   * Default constructor.
   */
  private ActivitySubjectAdmin() {

  }

  /**
   * Returns the list of Activity Subject and their corresponding parameters
   * for a given activity within a process definition.
   * <p>
   * </p>
   * The executable Process Definition and Activity key can belong to an
   * Executable process definition.
   *
   * @param activityKey
   * The activity key
   *
   *
   * @return
   * The wrapper class containing the activity subjects and their
   * corresponding parameters.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static ActivitySubjectDetails readActivitySubject(
    ActivityKey activityKey) throws AppException, InformationalException {

    ActivitySubjectDetails activitySubjectDetails =
      new ActivitySubjectDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the Process definition using the version number submitted in
    // activityKey
    ProcessDefinition processDefinition;

    // The final argument false is passed by every read in this class.
    processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Now get the Activity based on the activityKey.activityID
    Activity activity = processDefinition.getActivity(activityKey.activityID);
    // extract the version number from the process definition
    activitySubjectDetails.versionNo = processDefinition.getVersionNo();

    activitySubjectDetails.activityName = activity.getNameForUserLocale();

    // The Filter type can be inferred from the activity
    activitySubjectDetails.filterType =
      AdminUtil.getFilterType(activity, false, true, true, false);

    // Now find out what are the Attributes that are mapped
    // to the activity subject text parameters

    // First get the Activity Subject message and its corresponding
    // parameters
    Message message = getSubjectMessageForActivity(activity);

    // Check if a valid message has been set up
    if (message.getTextForUserLocale() == null) {
      return activitySubjectDetails;
    }

    activitySubjectDetails.activitySubject = message.getTextForUserLocale();

    // Get the placeholders in the message
    HashMap<Integer, PlaceHolder> placeholders =
      AdminUtil.getMessagePlaceholders(
        activitySubjectDetails.activitySubject);

    List<QualifiedWDOAttributeName> textParameters =
      message.getParameters();

    int numberOfTextParameters = 0;

    if (textParameters != null) {
      numberOfTextParameters = textParameters.size();

      // Loop thru the parameters list and populate the corresponding
      // parameters in the Value Object
      for (int i = 0; i < numberOfTextParameters; i++) {
        WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
          new WorkflowDataObjectAttributeIDDetails();
        QualifiedWDOAttributeName wdoAttribute = textParameters.get(i);
        // IDs take the form wdoName.attributeName, the same format parsed back by the
        // QualifiedWDOAttributeName constructor in the update methods.
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();

        // Check for valid parameter mapping
        workflowDataObjectAttributeIDDetails.valid =
          AdminUtil.isTextParameterValid(activity, wdoAttribute, placeholders,
            i);

        activitySubjectDetails.dtls.add(workflowDataObjectAttributeIDDetails);
      }
    }

    // If the number of text parameters is not equal to the number of
    // placeholders in the message, inform the user
    if (numberOfTextParameters != placeholders.size()) {
      InformationalMessage informationalMessage =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS,
            "");

      activitySubjectDetails.message.dtls.add(informationalMessage);
    }

    return activitySubjectDetails;

  }

  /**
   * Updates the message contents for a Activity Subject.
   *
   * @param activitySubjectModifyDetails
   * The wrapper class containing the activity subject, the version
   * number, the activity and the process definition details.
   *
   * @throws AppException
   * Generic Exception Signature
   *
   */
  public static void modifyActivitySubject(
    ActivitySubjectModifyDetails activitySubjectModifyDetails)
    throws AppException {

    // An activity subject must be specified
    if (StringUtil.isNullOrEmpty(
      activitySubjectModifyDetails.activitySubject)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the Process definition using the version number submitted
    ProcessDefinition processDefinition;

    processDefinition =
      workflowModelLoader.readProcessDefinition(
        activitySubjectModifyDetails.processID,
        activitySubjectModifyDetails.processVersionNo, false);

    // Released definitions are read-only. The display name and version become the message
    // arguments of the error.
    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // Now get the Activity based on the ID passed in the input argument
    Activity activity =
      processDefinition.getActivity(activitySubjectModifyDetails.activityID);

    // Get the message from the activity
    Message message = getSubjectMessageForActivity(activity);

    // This check is always true here, because empty subjects were rejected at the start of the
    // method.
    if (!StringUtil.isNullOrEmpty(
      activitySubjectModifyDetails.activitySubject)) {
      // Validate the text parameters format in the message
      boolean isValid =
        AdminUtil.areParametersInOrder(
          activitySubjectModifyDetails.activitySubject);

      // Raise error if parameters are not in order
      if (!isValid) {
        throw new AppException(
            PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
      }
    }
    // Update the message object with the new message details
    message.setTextForUserLocale(activitySubjectModifyDetails.activitySubject);

    // The caller's versionNo is copied onto the definition before saving, so the loader compares
    // it with the stored row. An edit made from a stale read therefore does not silently overwrite
    // a newer one.
    processDefinition.setVersionNo(activitySubjectModifyDetails.versionNo);

    // Update the process definition in the db
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Adds a workflow data object attribute as a parameter for the activity
   * subject.
   * <p>
   * The executable Process Definition and Activity key can belong to an
   * Executable process definition.
   *
   * @param activitySubjectTextParameterCreateDeleteKey
   * The wrapper class containing the activity subject, the version
   * number, the activity and the process definition details.
   *
   * @throws AppException
   * Generic Exception Signature
   */
  public static void addSubjectTextParameter(
    ActivitySubjectTextParameterCreateDeleteKey activitySubjectTextParameterCreateDeleteKey)
    throws AppException {

    if (StringUtil
      .isNullOrEmpty(
        activitySubjectTextParameterCreateDeleteKey.workflowDataObjectAttributeID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_SUBJECT_TEXT_PARAMETER_NO_WDO_ATTRIBUTE_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the Process definition using the version number submitted
    ProcessDefinition processDefinition;

    processDefinition =
      workflowModelLoader
        .readProcessDefinition(
          activitySubjectTextParameterCreateDeleteKey.processID,
          activitySubjectTextParameterCreateDeleteKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // Now get the Activity based on the input activityID
    Activity activity =
      processDefinition
        .getActivity(activitySubjectTextParameterCreateDeleteKey.activityID);

    // Get the message object, that has the parameters set
    Message message = getSubjectMessageForActivity(activity);

    // Check if a valid message has been set up
    if (message.getTextForUserLocale() == null) {
      // A null subject text means no subject to map against. Text set to empty by
      // getSubjectMessageForActivity passes this check.
      AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_CANNOT_BE_MAPPED_TO_MESSAGE_TEXT_PARAMETER);

      ae.arg(
        activitySubjectTextParameterCreateDeleteKey.workflowDataObjectAttributeID);
      throw ae;
    }

    List<QualifiedWDOAttributeName> textParameters =
      message.getParameters();

    // create a list if textParameters list is initially empty
    if (textParameters == null) {
      textParameters = new ArrayList<QualifiedWDOAttributeName>();
    }
    // Now add the new parameter to the end of the list
    String wdoFullyQualifiedName =
      activitySubjectTextParameterCreateDeleteKey.workflowDataObjectAttributeID;
    QualifiedWDOAttributeName wdoAttribute =
      new QualifiedWDOAttributeName(wdoFullyQualifiedName);

    // Check if the attribute is not already in the list
    if (textParameters.contains(wdoAttribute)) {
      AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ALREADY_MAPPED_TO_SUBJECT_TEXT_PARAMETER);

      ae.arg(
        activitySubjectTextParameterCreateDeleteKey.workflowDataObjectAttributeID);
      throw ae;
    }

    // New parameters are appended, so the new attribute fills the highest-numbered placeholder.
    // setParameters is called explicitly because the list may have been created above when the
    // message had none.
    textParameters.add(wdoAttribute);
    message.setParameters(textParameters);

    // Validate the message
    AppException ae =
      new AppException(
        PROCESSDEFINITIONTOOL.ID_ACTIVITY_SUBJECT_INVALID_NUMBER_OF_PLACEHOLDERS);

    // The count of parameters is checked against the placeholders in the text before saving, and
    // ae is the error thrown on a mismatch. Because it runs after the add, a failed check leaves
    // the in-memory message changed but not saved.
    AdminUtil.validateMessage(message, processDefinition, ae);

    processDefinition
      .setVersionNo(activitySubjectTextParameterCreateDeleteKey.versionNo);

    // Update the process definition object into the db
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Deletes the corresponding Workflow Data Object Attribute that has been
   * registered as a name-value pair to the list of parameters for an
   * Activity Subject.
   *
   * @param activitySubjectTextParameterCreateDeleteKey
   * The wrapper class containing the activitySubject, the version
   * number, the activity and the process definition details.
   *
   * @throws AppException
   * Generic Exception Signature
   */
  public static void deleteSubjectTextParameter(
    ActivitySubjectTextParameterCreateDeleteKey activitySubjectTextParameterCreateDeleteKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the Process definition using the version number submitted
    ProcessDefinition processDefinition;

    processDefinition =
      workflowModelLoader
        .readProcessDefinition(
          activitySubjectTextParameterCreateDeleteKey.processID,
          activitySubjectTextParameterCreateDeleteKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // Get the Activity based on the activityID
    Activity activity =
      processDefinition
        .getActivity(activitySubjectTextParameterCreateDeleteKey.activityID);

    // Retrieve the workflowDataObjectAttributeID from details
    String wdoFullyQualifiedName =
      activitySubjectTextParameterCreateDeleteKey.workflowDataObjectAttributeID;

    Message message = getSubjectMessageForActivity(activity);

    // Now get the WDO Attribute objects corresponding to the text
    // parameters specified in the message

    List<QualifiedWDOAttributeName> textParameters =
      message.getParameters();

    // When the message has no parameter list, nothing is saved at all, not even the versionNo.
    // Removing an attribute that is not present still saves the definition unchanged, apart from
    // the stamped versionNo.
    if (textParameters != null) {
      QualifiedWDOAttributeName wdoAttribute =
        new QualifiedWDOAttributeName(wdoFullyQualifiedName);
      // Remove the parameter from the list
      if (textParameters.contains(wdoAttribute)) {
        // The list is changed in place and setParameters is not called, so the removal reaches the
        // saved definition only through the message's own list.
        textParameters.remove(wdoAttribute);
      }

      processDefinition
        .setVersionNo(activitySubjectTextParameterCreateDeleteKey.versionNo);

      // Update the process definition object into the db
      workflowModelLoader.updateProcessDefinition(processDefinition, false);
    }
  }

  /**
   * Returns a list of Workflow Data Object Attribute IDs for a given
   * activity registered as parameters for the Activity Subject.
   *
   * @param activitySubjectTextParametersReadKey
   * The wrapper class containing the version
   * number, the activity and the process definition details.
   *
   * @return
   * The wrapper class containing the corresponding parameters.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static ActivitySubjectDetails listSubjectTextParametersForReorder(
    ActivitySubjectTextParametersReadKey activitySubjectTextParametersReadKey)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the Process definition using the version number submitted
    ProcessDefinition processDefinition;

    processDefinition =
      workflowModelLoader
        .readProcessDefinition(
          activitySubjectTextParametersReadKey.processID,
          activitySubjectTextParametersReadKey.processVersionNo, false);

    // This is a read operation, but it still refuses released definitions because its result only
    // feeds a reorder, which is an update.
    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    ActivitySubjectDetails activitySubjectDetails =
      new ActivitySubjectDetails();
    // Extract the version number from the process definition
    activitySubjectDetails.versionNo = processDefinition.getVersionNo();

    Activity activity =
      processDefinition
        .getActivity(activitySubjectTextParametersReadKey.activityID);

    // Retrieve the workflowDataObjectAttributeID from details
    String wdoFullyQualifiedName =
      activitySubjectTextParametersReadKey.workflowDataObjectAttributeID;

    // Get the Activity Subject message and its corresponding parameters
    Message message = getSubjectMessageForActivity(activity);

    // Now get the WDO Attribute objects corresponding to the text
    // parameters specified in the message

    List<QualifiedWDOAttributeName> textParameters =
      message.getParameters();

    if (textParameters != null) {

      // The named attribute is removed from the list returned by the message itself. This is done
      // so the reorder screen lists only the other parameters as insert-before targets. Whether
      // this affects the stored definition depends on whether getParameters returns a live list.
      // Nothing is saved here.
      QualifiedWDOAttributeName wdoAttributeToBeRemoved =
        new QualifiedWDOAttributeName(wdoFullyQualifiedName);

      // Remove the current parameter from the list
      if (textParameters.contains(wdoAttributeToBeRemoved)) {
        textParameters.remove(wdoAttributeToBeRemoved);
      }

      int numberOfTextParameters = textParameters.size();

      // Loop thru the parameters list and populate the corresponding
      // parameters in the Value Object
      for (int i = 0; i < numberOfTextParameters; i++) {
        WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
          new WorkflowDataObjectAttributeIDDetails();

        QualifiedWDOAttributeName wdoAttribute = textParameters.get(i);
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();

        activitySubjectDetails.dtls.add(workflowDataObjectAttributeIDDetails);
      }
    }

    // An empty list means there is nothing to place the attribute before, for example when the
    // only parameter was the one being moved. The caller then receives an informational message
    // instead of an error.
    if (activitySubjectDetails.dtls.isEmpty()) {
      InformationalMessage informationalMessage =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.ID_CANNOT_REORDER_ITEM_AS_ONLY_ONE_ITEM_DEFINED,
            "");

      activitySubjectDetails.message.dtls.add(informationalMessage);
    }

    return activitySubjectDetails;
  }

  /**
   * Reorders the Workflow Data Object Attribute as a text parameter for the
   * Activity Subject.
   *
   * @param activitySubjectTextParameterReorderDetails
   * The wrapper class containing the activitySubject, the version
   * number, the activity and the process definition details.
   *
   * @throws AppException
   * Generic Exception Signature
   */
  public static void reorderSubjectTextParameter(
    ActivitySubjectTextParameterReorderDetails activitySubjectTextParameterReorderDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the Process definition using the version number submitted
    ProcessDefinition processDefinition;

    processDefinition =
      workflowModelLoader
        .readProcessDefinition(
          activitySubjectTextParameterReorderDetails.processID,
          activitySubjectTextParameterReorderDetails.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // Get the activity based on id passed in the details
    Activity activity =
      processDefinition
        .getActivity(activitySubjectTextParameterReorderDetails.activityID);

    String wdoReorderAttributeName =
      activitySubjectTextParameterReorderDetails.workflowDataObjectAttributeID;
    String wdoPlaceBeforeAttributeName =
      activitySubjectTextParameterReorderDetails.insertBeforeWorkflowDataObjectAttributeID;

    QualifiedWDOAttributeName wdoReorderWDOAttribute =
      new QualifiedWDOAttributeName(wdoReorderAttributeName);
    QualifiedWDOAttributeName placeBeforeWDOAttribute =
      new QualifiedWDOAttributeName(wdoPlaceBeforeAttributeName);

    Message message = getSubjectMessageForActivity(activity);

    // Now get the WDO Attribute objects corresponding to the parameters
    // specified in the message

    List<QualifiedWDOAttributeName> textParameters =
      message.getParameters();

    if (textParameters != null) {
      // Remove specified parameter from the list
      if (textParameters.contains(wdoReorderWDOAttribute)) {
        // The attribute is removed first so that the index found for the insert-before attribute
        // refers to the shortened list. Example: moving C before A in [A,B,C] removes it to give
        // [A,B], then inserts at 0 to give [C,A,B].
        textParameters.remove(wdoReorderWDOAttribute);
      }

      int numberOfTextParameters = textParameters.size();
      boolean reOrderComplete = false;
      // Reorder the text parameter to the required position
      for (int i = 0; i < numberOfTextParameters && !reOrderComplete; i++) {
        // Retrieve the current attribute
        QualifiedWDOAttributeName currentWDOAttribute = textParameters.get(i);

        // If this is the item we are looking for, then add it to the array
        // list
        if (currentWDOAttribute.equals(placeBeforeWDOAttribute)) {
          // Add the attribute to be moved at the specified position
          textParameters.add(i, wdoReorderWDOAttribute);
          reOrderComplete = true;
        }
      }

      // The list is mutated in place and then saved, with the caller's versionNo stamped on for
      // the loader's version handling.
      processDefinition.setVersionNo(
        activitySubjectTextParameterReorderDetails.versionNo);

      // Update the process definition object into the db
      workflowModelLoader.updateProcessDefinition(processDefinition, false);
    }
  }

  /**
   * Returns subject message object for the given activity object
   *
   * @param activity
   * The activity object
   * @return
   * The subject message for the passed activity
   */
  private static Message getSubjectMessageForActivity(Activity activity) {

    Message message = null;

    // Each branch below writes any task or message it creates back onto the activity, so one later
    // updateProcessDefinition call persists it along with the other changes. An activity that is
    // neither manual, decision nor parallel falls through and null is returned, and every caller
    // then dereferences it.
    if (activity instanceof ManualActivity) {
      ManualActivity manualActivity = (ManualActivity) activity;
      ActivityTask taskDetails = manualActivity.getActivityTask();

      // If there are task details, get the message from the task details
      // else create a new set of dummy Task details and set it to the
      // Manual Activity
      if (taskDetails != null) {
        message = taskDetails.getMessage();
      } else {
        // The new empty task is attached to the activity before its message is set. The message is
        // then created below because message is still null on this path.
        taskDetails = new ActivityTask();
        manualActivity.setActivityTask(taskDetails);
      }

      // If there is no message in the task details, create a new one
      if (message == null) {
        message = new Message();
        // A freshly created subject starts with empty rather than null text. Because of this, the
        // null-text checks in the callers do not fire on its first read.
        message.setTextForUserLocale("");
        taskDetails.setMessage(message);
      }
    } else if (activity instanceof DecisionActivity) {
      DecisionActivity decisionActivity = (DecisionActivity) activity;
      message = decisionActivity.getMessage();

      if (message == null) {
        message = new Message();
        message.setTextForUserLocale("");
        decisionActivity.setMessage(message);
      }
    } else if (activity instanceof ParallelActivity) {

      Activity wrappedActivity =
        ((ParallelActivity) activity).getWrappedActivity();

      if (wrappedActivity instanceof ManualActivity) {

        ManualActivity manualActivity = (ManualActivity) wrappedActivity;
        ActivityTask taskDetails = manualActivity.getActivityTask();

        // If there are task details, get the message from the task
        // details
        // else create a new set of dummy Task details and set it to the
        // Manual Activity
        if (taskDetails != null) {
          message = taskDetails.getMessage();
        } else {
          taskDetails = new ActivityTask();
          manualActivity.setActivityTask(taskDetails);
        }

        // If there is no message in the task details, create a new one
        if (message == null) {
          message = new Message();
          message.setTextForUserLocale("");
          taskDetails.setMessage(message);
        }
      } else {

        // Any wrapped activity that is not manual is cast to DecisionActivity here, so a parallel
        // activity wrapping another kind would throw ClassCastException.
        DecisionActivity decisionActivity =
          (DecisionActivity) wrappedActivity;
        message = decisionActivity.getMessage();

        if (message == null) {
          message = new Message();
          message.setTextForUserLocale("");
          decisionActivity.setMessage(message);
        }
      }

    }

    return message;
  }
}
