/*
 * Lets an admin read, edit and delete the notification attached to a workflow activity, and
 * validate it. The notification has four parts: delivery mechanism, subject, body and allocation
 * strategy. Every method loads a process definition through the WorkflowModelLoader instance,
 * keyed by process ID and process version number, and then looks up the activity by ID. Read
 * methods copy the activity's notification into a details struct and return its versionNo. Modify
 * and delete methods change the loaded model in memory, write the caller's versionNo onto the
 * definition, and save it with updateProcessDefinition. The modify and delete methods can also
 * target the notification of a reminder, found by ID in the activity's event wait data, instead of
 * the activity's own notification.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Body;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.Subject;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityNotificationBodyDetails;
import norvora.util.workflow.struct.ActivityNotificationDetails;
import norvora.util.workflow.struct.ActivityNotificationSubjectDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.NotificationBodyModifyDetails;
import norvora.util.workflow.struct.NotificationDeleteKey;
import norvora.util.workflow.struct.NotificationDeliveryModifyDetails;
import norvora.util.workflow.struct.NotificationDeliveryReadForModify;
import norvora.util.workflow.struct.NotificationSubjectForModifyDetails;
import norvora.util.workflow.struct.NotificationSubjectModifyDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.Validator;
import norvora.util.workflow.validation.impl.ValidatorFactory;

/**
 * Static-only holder for activity notification admin operations; it is final and cannot be
 * instantiated, and it keeps no state between calls.
 */
public final class ActivityNotificationAdmin {

  /**
   * Private so the class is used only through its static methods.
   */
  private ActivityNotificationAdmin() {
  }

  /**
   * Builds the full notification view of an activity: name, version number, delivery mechanism,
   * allocation settings, subject and body text, and any informational messages. It reads only the
   * activity's own notification, never a reminder's. It makes no released check, so released
   * definitions can be viewed.
   */
  public static ActivityNotificationDetails readActivityNotification(
      ActivityKey activityKey)
      throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    ActivityNotificationDetails activityNotificationDetails = new ActivityNotificationDetails();

    activityNotificationDetails.name = activity.getNameForUserLocale();
    Notification notification = activity.getNotification();

    // Get version number.
    activityNotificationDetails.versionNo = processDefinition.getVersionNo();

    // If we find we have a notification but missing one or more of the mandatory
    // fields, then issue an informational message.
    // Only check the mandatory fields if the notification exists and one or
    // more of the mandatory fields are filled in.
    if (notification != null
        && (notification.getAllocationStrategyData() != null
            || notification.getBody() != null || notification.getSubject() != null
            || notification.getDeliveryMechanism() != null)
        && (notification.getAllocationStrategyData() == null
            || notification.getDeliveryMechanism() == null
            || notification.getSubject() == null || notification.getBody() == null)) {

      // Reached only for a partly filled notification: at least one of the four parts is set and
      // at least one is missing. For example, a subject and body with no delivery mechanism or
      // allocation strategy adds this message. A notification with all four parts null, or with
      // all four set, adds nothing, and so does a missing notification.
      InformationalMessage infoMessg = AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_ACTIVITY_NOTIFICATION_INFORMATION_MISSING,
          activityNotificationDetails.name);

      activityNotificationDetails.dtls.dtls.addRef(infoMessg);
    }

    // The helper receives the notification even when it is null, and its result supplies every
    // field except name and versionNo. The name passed here is the one already read from the
    // activity.
    ActivityNotificationDetails returnedActivityNotificationDetails = NotificationAdminUtil.populateReadNotification(
        notification, activityNotificationDetails.name);

    activityNotificationDetails.allocationName = returnedActivityNotificationDetails.allocationName;
    activityNotificationDetails.allocationStrategyType = returnedActivityNotificationDetails.allocationStrategyType;
    activityNotificationDetails.bodyText = returnedActivityNotificationDetails.bodyText;
    activityNotificationDetails.deliveryMechanism = returnedActivityNotificationDetails.deliveryMechanism;
    activityNotificationDetails.subjectText = returnedActivityNotificationDetails.subjectText;

    // Messages from the helper are appended after any missing-information message added above, so
    // that message, when present, comes first.
    int numberOfInformationals = returnedActivityNotificationDetails.dtls.dtls.size();
    activityNotificationDetails.dtls.dtls.ensureCapacity(
        numberOfInformationals);

    for (int i = 0; i < numberOfInformationals; i++) {
      InformationalMessage infoMessgInf = returnedActivityNotificationDetails.dtls.dtls.get(
          i);

      // Each message is copied into a new InformationalMessage holding only its message text. Any
      // other fields of the helper's messages are not carried over.
      InformationalMessage infoMessg = new InformationalMessage();
      infoMessg.message = infoMessgInf.message;

      activityNotificationDetails.dtls.dtls.addRef(infoMessg);
    }

    return activityNotificationDetails;
  }

  /**
   * Returns the activity name, version number and current delivery mechanism so the caller can
   * edit the mechanism. The versionNo returned here is what the caller sends back to
   * modifyDeliveryMechanism.
   */
  public static NotificationDeliveryReadForModify readDeliveryMechanismForModify(
      ActivityKey activityKey)
      throws AppException {

    NotificationDeliveryReadForModify deliveryMechanismDetails = new NotificationDeliveryReadForModify();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    // Check to see if the process definition is released. If it is, then throw
    // an exception.
    if (processDefinition.getReleased()) {

      // Edits are refused on a released definition. The error carries two arguments: the display
      // name for the current user's locale, then the version, in that order.
      AppException ae = new AppException(
          norvora.util.message.WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      // Add the display name of the process definition.
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());

      // Add version number of the process definition.
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    deliveryMechanismDetails.activityName = activity.getNameForUserLocale();

    deliveryMechanismDetails.versionNo = processDefinition.getVersionNo();
    // Defaults to an empty string so the caller never gets null. This happens when the activity
    // has no notification, or when its notification has no delivery mechanism.
    deliveryMechanismDetails.deliveryMechanism = "";
    Notification notification = activity.getNotification();

    if (notification != null) {
      if (notification.getDeliveryMechanism() != null) {
        deliveryMechanismDetails.deliveryMechanism = notification.getDeliveryMechanism();
      }
    }

    return deliveryMechanismDetails;
  }

  /**
   * Sets the delivery mechanism on the activity's notification, or on the notification of the
   * reminder named by reminderID when isReminder is true. A notification is created if none
   * exists. This method does not check whether the definition is released.
   */
  public static void modifyDeliveryMechanism(
      NotificationDeliveryModifyDetails deliveryModifyDetails,
      boolean isReminder)
      throws AppException {
    // A null or empty mechanism is rejected before anything is loaded, so bad input never touches
    // the model.
    if (StringUtil.isNullOrEmpty(deliveryModifyDetails.deliveryMechanism)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_DELIVERY_MECHANISM_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        deliveryModifyDetails.processID,
        deliveryModifyDetails.processVersionNo, false);

    Activity activity = processDefinition.getActivity(
        deliveryModifyDetails.activityID);

    // These initial objects are placeholders: each branch below replaces the notification, and the
    // reminder is replaced on the reminder path. On the activity path the reminder is never used.
    Notification notification = new Notification();
    Reminder reminder = new Reminder();

    if (isReminder) {
      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
      reminder = eventWaitData.getReminderByID(deliveryModifyDetails.reminderID);
      notification = reminder.getNotification();
    } else {
      notification = activity.getNotification();

    }
    // A null notification, from either the activity or the reminder, is replaced by a fresh one.
    // Only the delivery mechanism is then set on it, so its subject, body and allocation stay
    // unset.
    if (notification == null) {
      notification = new Notification();
    }

    notification.setDeliveryMechanism(deliveryModifyDetails.deliveryMechanism);

    // The notification is attached back to its owner every time. A newly created notification
    // would otherwise never become part of the model that is saved.
    if (isReminder) {
      reminder.setNotification(notification);
    } else {
      activity.setNotification(notification);
    }

    // The caller's versionNo, as read by the read-for-modify methods, goes onto the definition
    // just before it is saved.
    processDefinition.setVersionNo(deliveryModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Removes a notification from a released-checked definition. With isReminder false it clears the
   * activity's notification. With isReminder true it removes the whole reminder by reminderID, not
   * just the reminder's notification.
   */
  public static void deleteNotification(
      NotificationDeleteKey activityNotificationDeleteKey, boolean isReminder)
      throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityNotificationDeleteKey.processID,
        activityNotificationDeleteKey.processVersionNo, false);

    // Check to see if the process definition is released. If it is, then throw
    // an exception.
    if (processDefinition.getReleased()) {

      AppException ae = new AppException(
          norvora.util.message.WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      // Add the display name of the process definition.
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());

      // Add version number of the process definition.
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // do the delete

    Activity activity = processDefinition.getActivity(
        activityNotificationDeleteKey.activityID);
    if (isReminder) {
      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
      // This call removes the reminder entry itself from the event wait data, and its notification
      // goes with it.
      eventWaitData.deleteReminderByID(
          activityNotificationDeleteKey.reminderID);
    } else {
      // Setting the notification to null removes all four parts at once. readActivityNotification
      // then reports nothing missing, because no part is set.
      activity.setNotification(null);
    }
    processDefinition.setVersionNo(
        activityNotificationDeleteKey.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Builds the subject view for the activity's own notification. It returns the subject text, a
   * filter type computed from the activity, and any details and informational messages from the
   * helper. No released check is made.
   */
  public static ActivityNotificationSubjectDetails readNotificationSubject(
      ActivityKey activityKey)
      throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    Notification notification = activity.getNotification();

    ActivityNotificationSubjectDetails activityNotificationSubjectDetails = new ActivityNotificationSubjectDetails();

    activityNotificationSubjectDetails.activityName = activity.getNameForUserLocale();
    activityNotificationSubjectDetails.versionNo = processDefinition.getVersionNo();

    // The four boolean flags select which filter type AdminUtil computes for this activity. The
    // body read uses the same flags, so both views get the same filter.
    activityNotificationSubjectDetails.filterType = AdminUtil.getFilterType(
        activity, false, true, true, false);

    // This new instance is discarded at once, because the helper's return value replaces it on the
    // next line.
    ActivityNotificationSubjectDetails returnedActivityNotificationSubjectDetails = new ActivityNotificationSubjectDetails();
    returnedActivityNotificationSubjectDetails = NotificationAdminUtil.populateReadNotificationSubject(
        activity, notification);

    activityNotificationSubjectDetails.notificationSubject = returnedActivityNotificationSubjectDetails.notificationSubject;
    // The helper's details are added to this struct's own list in one call. Its informational
    // messages, below, are instead copied one at a time into new objects.
    activityNotificationSubjectDetails.dtls.addAll(
        returnedActivityNotificationSubjectDetails.dtls);

    int numberOfMessages = returnedActivityNotificationSubjectDetails.message.dtls.size();

    activityNotificationSubjectDetails.message.dtls.ensureCapacity(
        numberOfMessages);

    for (int j = 0; j < numberOfMessages; ++j) {

      // Only the message text is carried into the new InformationalMessage, as in
      // readActivityNotification.
      InformationalMessage message = new InformationalMessage();
      message.message = returnedActivityNotificationSubjectDetails.message.dtls.get(
          j).message;

      activityNotificationSubjectDetails.message.dtls.addRef(message);
    }

    return activityNotificationSubjectDetails;

  }

  /**
   * Returns the activity name, version number and current subject text for editing. It throws the
   * released-definition error first, so a released definition can never be opened for subject
   * editing.
   */
  public static NotificationSubjectForModifyDetails readNotificationSubjectForModify(
      ActivityKey activityKey)
      throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);
    // Check to see if the process definition is released. If it is, then throw
    // an exception.
    if (processDefinition.getReleased()) {

      AppException ae = new AppException(
          norvora.util.message.WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      // Add the display name of the process definition.
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());

      // Add version number of the process definition.
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    Notification notification = activity.getNotification();

    NotificationSubjectForModifyDetails activityNotificationSubjectForModifyDetails = new NotificationSubjectForModifyDetails();

    activityNotificationSubjectForModifyDetails.activityName = activity.getNameForUserLocale();
    activityNotificationSubjectForModifyDetails.versionNo = processDefinition.getVersionNo();

    NotificationSubjectForModifyDetails returnedActivityNotificationSubjectForModifyDetails;
    // The helper is passed the notification even when it is null. Only the subject text is taken
    // from its result.
    returnedActivityNotificationSubjectForModifyDetails = NotificationAdminUtil.populateReadNotificationSubjectForModify(
        notification);
    activityNotificationSubjectForModifyDetails.notificationSubject = returnedActivityNotificationSubjectForModifyDetails.notificationSubject;

    return activityNotificationSubjectForModifyDetails;
  }

  /**
   * Replaces the subject text, for the current user's locale, on the activity's notification or on
   * a reminder's notification. Any missing notification, subject or message object is created
   * first. This method does not check whether the definition is released.
   */
  public static void modifyNotificationSubject(
      NotificationSubjectModifyDetails subjectModifyDetails,
      boolean isReminder)
      throws AppException {

    // Both input checks run before the definition is loaded. An empty subject is rejected first,
    // then a subject whose parameter placeholders fail AdminUtil.areParametersInOrder.
    if (StringUtil.isNullOrEmpty(subjectModifyDetails.notificationSubject)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_SUBJECT_SPECIFIED);
    }

    // Check that the format of the parameter string matches that
    // expected for message text
    if (AdminUtil.areParametersInOrder(
        subjectModifyDetails.notificationSubject)
        == false) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        subjectModifyDetails.processID,
        subjectModifyDetails.processVersionNo, false);

    Activity activity = processDefinition.getActivity(
        subjectModifyDetails.activityID);

    Notification notification = new Notification();
    Reminder reminder = new Reminder();

    if (isReminder) {
      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
      reminder = eventWaitData.getReminderByID(subjectModifyDetails.reminderID);
      notification = reminder.getNotification();
    } else {
      notification = activity.getNotification();

    }
    if (notification == null) {
      notification = new Notification();
    }

    // The chain from notification to subject to message is filled in level by level. A
    // notification with no subject, or a subject with no message, gets new empty objects, so the
    // text can always be set.
    Subject subject = notification.getSubject();
    if (subject == null) {
      subject = new Subject();
    }

    Message message = subject.getMessage();
    if (message == null) {
      message = new Message();
    }

    // Only the text for the user's locale is set. Text already stored in this message for other
    // locales is left as it is.
    message.setTextForUserLocale(subjectModifyDetails.notificationSubject);

    // Each level is attached to its parent from the bottom up. This makes sure newly created
    // subject and message objects become part of the notification that is saved.
    subject.setMessage(message);

    notification.setSubject(subject);

    // The activity's own notification is reattached even when it already existed. A notification
    // newly created for the activity or the reminder depends on this step to be saved.
    if (isReminder) {
      reminder.setNotification(notification);
    } else {
      activity.setNotification(notification);
    }

    processDefinition.setVersionNo(subjectModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Builds the body view for the activity's own notification, in the same way as
   * readNotificationSubject builds the subject view. It returns the body text, filter type, helper
   * details and copied informational messages. No released check is made.
   */
  public static ActivityNotificationBodyDetails readNotificationBody(
      ActivityKey activityKey)
      throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    Notification notification = activity.getNotification();

    ActivityNotificationBodyDetails activityNotificationBodyDetails = new ActivityNotificationBodyDetails();

    activityNotificationBodyDetails.versionNo = processDefinition.getVersionNo();

    activityNotificationBodyDetails.filterType = AdminUtil.getFilterType(
        activity, false, true, true, false);

    activityNotificationBodyDetails.activityName = activity.getNameForUserLocale();

    // The helper receives the activity as well as the notification, which may be null. Its body,
    // details and messages are then copied into the struct returned here.
    ActivityNotificationBodyDetails returnedActivityNotificationBodyDetails = NotificationAdminUtil.populateReadNotificationBody(
        activity, notification);

    activityNotificationBodyDetails.notificationBody = returnedActivityNotificationBodyDetails.notificationBody;
    activityNotificationBodyDetails.dtls.addAll(
        returnedActivityNotificationBodyDetails.dtls);

    int numberOfMessages = returnedActivityNotificationBodyDetails.message.dtls.size();

    activityNotificationBodyDetails.message.dtls.ensureCapacity(
        numberOfMessages);

    for (int j = 0; j < numberOfMessages; ++j) {

      // Only the message text is copied into the new object; the helper's message objects are not
      // reused.
      InformationalMessage message = new InformationalMessage();

      message.message = returnedActivityNotificationBodyDetails.message.dtls.get(
          j).message;

      activityNotificationBodyDetails.message.dtls.addRef(message);
    }

    return activityNotificationBodyDetails;

  }

  /**
   * Returns the activity name, version number and body text for editing. It reuses the body
   * details struct, so its filter type, details and messages are left unset.
   */
  public static ActivityNotificationBodyDetails readNotificationBodyForModify(
      ActivityKey activityKey)
      throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    // Check to see if the process definition is released. If it is, then throw
    // an exception.
    if (processDefinition.getReleased()) {

      AppException ae = new AppException(
          norvora.util.message.WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      // Add the display name of the process definition.
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());

      // Add version number of the process definition.
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    Notification notification = activity.getNotification();

    ActivityNotificationBodyDetails activityNotificationBodyDetails = new ActivityNotificationBodyDetails();

    activityNotificationBodyDetails.versionNo = processDefinition.getVersionNo();

    activityNotificationBodyDetails.activityName = activity.getNameForUserLocale();

    ActivityNotificationBodyDetails returnedActivityNotificationBodyDetails;
    // Only the body text is taken from the helper's result.
    returnedActivityNotificationBodyDetails = NotificationAdminUtil.populateReadNotificationBodyForModify(
        notification);
    activityNotificationBodyDetails.notificationBody = returnedActivityNotificationBodyDetails.notificationBody;

    return activityNotificationBodyDetails;
  }

  /**
   * Replaces the body text, for the current user's locale, on the activity's notification or on a
   * reminder's notification. It creates missing levels the same way modifyNotificationSubject
   * does, and it has the same two input checks. No released check is made.
   */
  public static void modifyNotificationBody(
      NotificationBodyModifyDetails bodyModifyDetails,
      boolean isReminder)
      throws AppException {

    if (StringUtil.isNullOrEmpty(bodyModifyDetails.notificationBody)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_BODY_SPECIFIED);
    }

    // Check that the format of the parameter string matches that
    // expected for message text
    if (AdminUtil.areParametersInOrder(bodyModifyDetails.notificationBody)
        == false) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        bodyModifyDetails.processID,
        bodyModifyDetails.processVersionNo, false);

    Activity activity = processDefinition.getActivity(
        bodyModifyDetails.activityID);

    // On the activity path this fresh notification is kept when the activity has none. The result
    // is the same as the explicit null replacement in the other modify methods.
    Notification notification = new Notification();
    Reminder reminder = new Reminder();

    if (isReminder) {
      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
      reminder = eventWaitData.getReminderByID(bodyModifyDetails.reminderID);
      notification = reminder.getNotification();
      if (notification == null) {
        notification = new Notification();
      }
    } else {
      if (activity.getNotification() != null) {
        notification = activity.getNotification();
      }

    }

    // Fills in any missing body or message below the notification. For example, a notification
    // holding only a subject gains a new Body and Message here before the text is set.
    Body body = notification.getBody();
    if (body == null) {
      body = new Body();
    }
    Message message = body.getMessage();
    if (message == null) {
      message = new Message();
    }

    message.setTextForUserLocale(bodyModifyDetails.notificationBody);

    body.setMessage(message);

    notification.setBody(body);

    // Reattaching the notification is what saves a newly created one; an existing one is simply
    // set again.
    if (isReminder) {
      reminder.setNotification(notification);
    } else {
      activity.setNotification(notification);
    }

    // The caller's versionNo is written onto the definition just before it is saved.
    processDefinition.setVersionNo(bodyModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Validates the activity's own notification and returns the validation details found. A
   * notification with no problems gets a single "is valid" informational message. An activity
   * without a notification returns an empty list with no message at all.
   */
  public static ProcessValidationDetailsList validate(ActivityKey activityKey)
      throws InformationalException {

    ProcessValidationDetailsList processValidationDetailsList = new ProcessValidationDetailsList();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
        activityKey.processID, activityKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(activityKey.activityID);

    Notification notification = activity.getNotification();

    // Validation runs only when the activity has a notification. The validator comes from
    // DefaultValidatorFactory, chosen for the notification instance it is given.
    if (notification != null) {
      ValidatorFactory validatorFactory = new DefaultValidatorFactory();
      Validator notificationValidator = validatorFactory.getValidator(
          notification);
      processValidationDetailsList.dtls.addAll(
          notificationValidator.getValidationDetails(notification));

      // The valid message is added only when the validator returned no details. Any returned
      // detail means this message is left out.
      if (processValidationDetailsList.dtls.size() == 0) {
        InformationalMessage message = AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_ACTIVITY_NOTIFICATION_IS_VALID,
            "");
        processValidationDetailsList.message.dtls.addRef(message);
      }

    }

    return processValidationDetailsList;
  }

}
