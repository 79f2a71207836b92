/*
 * Reads and edits the reminders held in an activity's event wait data inside a workflow process
 * definition, for an administration front end. Every method first gets the definition from the
 * WorkflowModelLoader singleton using the key's processID and processVersionNo, then finds the
 * activity by activityID and, in most methods, the reminder through getReminderByID. The read
 * methods copy names, texts, delivery times and informational messages into struct objects; the
 * ones named ForModify throw an AppException when the definition is already released. The two
 * writing methods change the loaded model in place, copy the caller's versionNo onto the
 * definition and save it through updateProcessDefinition. A reminder's delivery time is either a
 * fixed number of seconds or a mapped WDO attribute, shown to callers as "WDOName.attributeName".
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DeadlineHandler;
import norvora.util.internal.workflow.metadata.impl.DeliveryTime;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.Subject;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityNotificationBodyDetails;
import norvora.util.workflow.struct.ActivityNotificationDetails;
import norvora.util.workflow.struct.ActivityNotificationSubjectDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.NotificationDeliveryReadForModify;
import norvora.util.workflow.struct.NotificationSubjectForModifyDetails;
import norvora.util.workflow.struct.ReminderDeliveryTimeModifyDetails;
import norvora.util.workflow.struct.ReminderDeliveryTimeReadForModifyDetails;
import norvora.util.workflow.struct.ReminderDetails;
import norvora.util.workflow.struct.ReminderDetailsList;
import norvora.util.workflow.struct.ReminderKey;
import norvora.util.workflow.struct.ReminderNotificationCreateDetails;
import norvora.util.workflow.struct.ReminderReturnID;

import java.util.ArrayList;
import java.util.List;

/**
 * Administration of the reminders defined on the event wait data of workflow
 * activities.
 */

public final class ReminderAdmin {

  /**
   * The constructor is private, so the class is never instantiated and all of its methods are
   * called statically.
   */
  private ReminderAdmin() {
  super();
  }
  
  /**
   * This method returns the list of reminders representing the reminders which are defined
   * for the activity. 
   * 
   * @param activityKey activityKey having the ProcessID, ActivityID, versionNo
   * 
   * @return ReminderDetailsList
   * @throws AppException general exception.
   * @throws InformationalException informational exception.
   */
  
  public static ReminderDetailsList
  listReminders(ActivityKey activityKey) throws AppException, InformationalException{
    
    // Builds the summary the reminder list page shows: activity name, type code, definition
    // version, one row per reminder, and a flag that says whether a new reminder may be added.
    WorkflowModelLoader workflowModelLoader = 
            WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        activityKey.processID, activityKey.processVersionNo, false);
    
    ReminderDetailsList reminderDetailsList = new ReminderDetailsList();
    
    Activity activity = processDefinition.getActivity(activityKey.activityID);
    reminderDetailsList.activityName = activity.getNameForUserLocale();
    reminderDetailsList.activityType = AdminUtil.getActivityTypeCode(activity);
    reminderDetailsList.versionNo = processDefinition.getVersionNo();
    // Adding is allowed by default; the check further down turns it off and adds an explanatory
    // message when the activity has no deadline to schedule reminders against.
    reminderDetailsList.displayNew = true;
    
    // Starts as an empty list, so when the activity has no deadline data the loop below produces
    // no rows rather than failing.
    List<Reminder> remindersList = new ArrayList<Reminder>();
    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
    DeadlineHandler deadlineHandler = new DeadlineHandler();
    boolean completeActivity = false;
    
    // Reminders, handler and completeActivity are only read when both the event wait data and its
    // deadline data exist; otherwise the defaults set just above stay in place.
    if (eventWaitData != null&& eventWaitData.getEventWaitDeadlineData() != null){
      remindersList = eventWaitData.getReminders();
      
      if (eventWaitData.getEventWaitDeadlineData().getDeadlineHandler() != null) {
        deadlineHandler = eventWaitData.getEventWaitDeadlineData().getDeadlineHandler();
      }
      
      completeActivity = eventWaitData.getEventWaitDeadlineData().getCompleteActivity();
    }
    
    // Because && binds tighter than ||, this reads as: no event wait data, or no deadline data, or
    // (no handler and the activity is not completed on deadline). In the first two cases
    // displayNew becomes false and the informational is added to the result instead of being
    // thrown.
    if ((eventWaitData == null) || (eventWaitData.getEventWaitDeadlineData() == null) ||
        (deadlineHandler == null) && (completeActivity == false)) {
      reminderDetailsList.displayNew = false;
      InformationalMessage message  = AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_CANNOT_SPECIFY_REMINDER_WITH_NO_DEADLINE_SPECIFIED,"");
      reminderDetailsList.message.dtls.add(message);
    }
     
    // getReminders may give back null, in which case the header fields and any informational built
    // above are returned with no rows.
    if (remindersList == null) {
      return reminderDetailsList;
    }
    
    int reminderSize = remindersList.size();
      
    // Each reminder becomes one ReminderDetails row in list order, carrying its identifier,
    // subject text in the user's locale and a printable delivery time.
    for (int i = 0; i < reminderSize; i++) {
      ReminderDetails reminderDtls = new ReminderDetails();
      reminderDtls.reminderID = remindersList.get(i).getIdentifier();
      
      // The subject column is left at its default when the notification has no subject, as with a
      // reminder whose subject has not been defined yet.
      if (remindersList.get(i).getNotification().getSubject() != null) {
        reminderDtls.notificationSubject = remindersList.get(i).getNotification().getSubject()
            .getMessage().getTextForUserLocale();
      }

      if (remindersList.get(i).getDeliveryTime() != null) {
        DeliveryTime deliveryTime = remindersList.get(i).getDeliveryTime();
        
        // A non-zero value is a fixed delay in seconds and is formatted by getDurationAsString;
        // zero means no fixed delay, so the mapped WDO attribute is used instead. When both are
        // absent the column stays unset.
        if (deliveryTime.getDeliveryTime() != 0) {
          int deliveryTimeInSeconds = deliveryTime.getDeliveryTime();
          reminderDtls.listReminderDeliveryTime =
              AdminUtil.getDurationAsString(deliveryTimeInSeconds);
        } else if (deliveryTime.getMappedDeliveryTime() != null) {
          QualifiedWDOAttributeName mappedDeliveryTime = deliveryTime.getMappedDeliveryTime();
          String wdoName = mappedDeliveryTime.getWDOName();
          String wdoAttributeName = mappedDeliveryTime.getName();
          // A mapped time is displayed as the WDO name and attribute name joined by a dot, for
          // example WDO "Order" with attribute "dueIn" shows as "Order.dueIn".
          reminderDtls.listReminderDeliveryTime = wdoName +"."+ wdoAttributeName;
        }
      }
      
      reminderDetailsList.dtls.add(reminderDtls);
    }
    
    return reminderDetailsList;
  }
  
  /**
   * This method returns the ActivityNotificationDetails representing the notification defined
   * for the reminder.
   * 
   * @param reminderKey reminderKey having the ProcessID, ActivityID, versionNo, ReminderID
   * 
   * @return ActivityNotificationDetails
   * @throws AppException general exception.
   * @throws InformationalException informational exception.
   */
  
  public static ActivityNotificationDetails
  readReminderNotification(ReminderKey reminderKey)
    throws AppException, InformationalException{

    // Builds the full notification view for one reminder: allocation, subject, body, delivery
    // mechanism, delivery time, plus warnings about missing parts.
    WorkflowModelLoader workflowModelLoader =
            WorkflowModelLoader.getInstance();

    ActivityNotificationDetails activityNotificationDetails = new ActivityNotificationDetails();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        reminderKey.processID, reminderKey.processVersionNo, false);
    
    Activity activity = processDefinition.getActivity(reminderKey.activityID);
    activityNotificationDetails.name = activity.getNameForUserLocale();
    activityNotificationDetails.versionNo = processDefinition.getVersionNo();
    
    // The reminder is found by its identifier in the activity's event wait data; this method
    // assumes both the event wait data and the reminder exist.
    Reminder reminderToReturn = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);
    
    Notification notification  = reminderToReturn.getNotification();
    
    // A reminder counts as having no delivery time when it has no DeliveryTime object, or one with
    // zero seconds and no mapped attribute.
    boolean noDeliveryTime = false;
    
    if (reminderToReturn.getDeliveryTime() == null) {
      noDeliveryTime = true;
    } else if (reminderToReturn.getDeliveryTime().getDeliveryTime() == 0 &&
        reminderToReturn.getDeliveryTime().getMappedDeliveryTime() == null) {
      noDeliveryTime = true;
    }
    
    // Warns only about a partly defined notification: at least one of allocation strategy, body,
    // subject or delivery mechanism is set, and at least one of them is missing or there is no
    // delivery time. A notification with none of the four set, or with all four set and a delivery
    // time, adds no warning here. For example, a subject with no body triggers the warning.
    if (notification != null && (notification.getAllocationStrategyData() != null ||
        notification.getBody() != null || notification.getSubject() != null ||
        notification.getDeliveryMechanism() != null) &&
        (notification.getAllocationStrategyData() == null ||
        notification.getDeliveryMechanism() == null || notification.getSubject() == null ||
        notification.getBody() == null || noDeliveryTime)) {
      
      // The activity name is passed as the message argument, so the warning names the activity it
      // refers to.
      InformationalMessage infoMessg  = AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_REMINDER_NOTIFICATION_INFORMATION_MISSING, activityNotificationDetails.name);
      activityNotificationDetails.dtls.dtls.add(infoMessg);
    }
    
    // The shared helper works out the display values of the notification; only selected fields of
    // its result are copied, so the activity name and version set above are kept.
    ActivityNotificationDetails returnedActivityNotificationDetails =
        NotificationAdminUtil.populateReadNotification(notification, activityNotificationDetails.name);
    
    activityNotificationDetails.allocationName = returnedActivityNotificationDetails.allocationName;
    activityNotificationDetails.allocationStrategyType =
        returnedActivityNotificationDetails.allocationStrategyType;
    activityNotificationDetails.bodyText = returnedActivityNotificationDetails.bodyText;
    activityNotificationDetails.subjectText = returnedActivityNotificationDetails.subjectText;
    activityNotificationDetails.deliveryMechanism = returnedActivityNotificationDetails.deliveryMechanism;
    
    // The helper's informationals are appended after this method's own warning, each rebuilt as a
    // new InformationalMessage that carries over only its message field.
    int numberOfInformationals = returnedActivityNotificationDetails.dtls.dtls.size();
    activityNotificationDetails.dtls.dtls.ensureCapacity(numberOfInformationals);
    
    for (int i=0; i<numberOfInformationals; i++){
      InformationalMessage infoMessgInf = returnedActivityNotificationDetails.
          dtls.dtls.get(i);
      InformationalMessage infoMessg = new InformationalMessage();
      infoMessg.message = infoMessgInf.message;
      activityNotificationDetails.dtls.dtls.add(infoMessg);
    }

    // Delivery time is reported in one of two fields: reminderDeliveryTime for a fixed delay, or
    // mappedDeliveryTime for a WDO attribute.
    if (reminderToReturn.getDeliveryTime()!= null) {
      DeliveryTime deliveryTime = reminderToReturn.getDeliveryTime();
      
      if (deliveryTime.getDeliveryTime() != 0) {
        int deliveryTimeInSeconds = deliveryTime.getDeliveryTime();
        activityNotificationDetails.reminderDeliveryTime =
            AdminUtil.getDurationAsString(deliveryTimeInSeconds);
      } else if (deliveryTime.getMappedDeliveryTime() != null) {
        QualifiedWDOAttributeName mappedDeliveryTime = deliveryTime.getMappedDeliveryTime();
        String wdoName = mappedDeliveryTime.getWDOName();
        String wdoAttributeName = mappedDeliveryTime.getName();
        // Validity is a string flag that starts as "true"; both checks always run and either one
        // failing sets it to "false", so the result is "true" only when the attribute exists in
        // the process and is of integer type.
        activityNotificationDetails.isMappedDeliveryTimeValid = "true";
        if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName, activity.getProcess())) {
          activityNotificationDetails.isMappedDeliveryTimeValid = "false";
        }
        
        if (!AdminUtil.isWDOAttributeAnIntegerType(activity, wdoName, wdoAttributeName)) {
          activityNotificationDetails.isMappedDeliveryTimeValid = "false";
        }
        
        activityNotificationDetails.mappedDeliveryTime = wdoName +"."+ wdoAttributeName;
      }
    }

   return activityNotificationDetails;
  }

  /**
   * This method returns the ActivityNotification Subject Details for the notification
   * subject which is defined for the reminder on the activity. 
   * 
   * @param reminderKey reminderKey having the ProcessID, ActivityID, versionNo,
   * ReminderID.
   * 
   * @return ActivityNotificationSubjectDetails.
   *
   * @throws AppException general exception.
   * @throws InformationalException informational exception.
   */
  
  public static ActivityNotificationSubjectDetails 
  readReminderNotificationSubject (ReminderKey reminderKey)
    throws AppException, InformationalException{

    // Builds the subject page for one reminder: activity name, version, the filter type used to
    // pick WDO attributes, the subject text and the helper's attribute list and messages.
    WorkflowModelLoader workflowModelLoader =
            WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        reminderKey.processID, reminderKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(reminderKey.activityID);

    ActivityNotificationSubjectDetails activityNotificationSubjectDetails = 
    new ActivityNotificationSubjectDetails();

    activityNotificationSubjectDetails.activityName = activity.getNameForUserLocale();
    activityNotificationSubjectDetails.versionNo = processDefinition.getVersionNo();
    // The activity's loop status is computed once and passed as both the third and the fourth
    // argument of getFilterType.
    boolean isLoopActivity = LoopActivityValidation.isActivityInLoop(activity);
    activityNotificationSubjectDetails.filterType =
    AdminUtil.getFilterType(activity, false, isLoopActivity, isLoopActivity, false);
    
    // Assumes the activity has event wait data and the reminder identifier exists in it.
    Reminder reminderToReturn = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);
    
    Notification notification  = reminderToReturn.getNotification();
    
    ActivityNotificationSubjectDetails returnedActivityNotificationSubjectDetails =
        new ActivityNotificationSubjectDetails();
    
    // The subject text, attribute list and messages all come from populateReadNotificationSubject
    // for this activity and notification.
    returnedActivityNotificationSubjectDetails =
    NotificationAdminUtil.populateReadNotificationSubject(activity, notification);
    
    activityNotificationSubjectDetails.notificationSubject =
        returnedActivityNotificationSubjectDetails.notificationSubject;
    
    // addAll copies the helper's entries into this result's own list; the entries themselves are
    // the same objects the helper returned.
    activityNotificationSubjectDetails.dtls.addAll(
        returnedActivityNotificationSubjectDetails.dtls);
    
    // Each message is rebuilt as a new InformationalMessage holding only the message field of the
    // helper's entry.
    int numberOfMessages = returnedActivityNotificationSubjectDetails.message.dtls.size();
    activityNotificationSubjectDetails.message.dtls.ensureCapacity(numberOfMessages);
    
    for (int j=0; j<numberOfMessages; j++){
      InformationalMessage message = new InformationalMessage();
      message.message = returnedActivityNotificationSubjectDetails.
          message.dtls.get(j).message;
      activityNotificationSubjectDetails.message.dtls.add(message);
    }
    
    return activityNotificationSubjectDetails;

  }

  /**
   * This method returns the ActivityNotification Body Details for the notification
   * body which is defined for reminder. 
   * 
   * @param reminderKey reminderKey having the ProcessID, ActivityID, versionNo,
   * ReminderID.
   * 
   * @return ActivityNotificationBodyDetails
   * @throws AppException general exception.
   * @throws InformationalException informational exception.
   */
  
  public static ActivityNotificationBodyDetails
  readReminderNotificationBody(ReminderKey reminderKey)
    throws AppException, InformationalException{

    // Builds the body page for one reminder in the same way as the subject page, using the body
    // helper instead.
    WorkflowModelLoader workflowModelLoader =
            WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        reminderKey.processID, reminderKey.processVersionNo, false);
    
    Activity activity = processDefinition.getActivity(reminderKey.activityID);
    
    ActivityNotificationBodyDetails activityNotificationBodyDetails =
        new ActivityNotificationBodyDetails();

    activityNotificationBodyDetails.versionNo = processDefinition.getVersionNo();
    // As for the subject, the loop status fills both the third and fourth arguments of
    // getFilterType.
    boolean isLoopActivity = LoopActivityValidation.isActivityInLoop(activity);
    activityNotificationBodyDetails.filterType =
    AdminUtil.getFilterType(activity, false, isLoopActivity, isLoopActivity, false);
    activityNotificationBodyDetails.activityName = activity.getNameForUserLocale();
    
    Reminder reminderToReturn = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);
    
    Notification notification  = reminderToReturn.getNotification();
    
    ActivityNotificationBodyDetails returnedActivityNotificationBodyDetails =
        new ActivityNotificationBodyDetails();
    
    // The body text, attribute list and messages come from populateReadNotificationBody for this
    // activity and notification.
    returnedActivityNotificationBodyDetails =
        NotificationAdminUtil.populateReadNotificationBody(activity, notification);
    
    activityNotificationBodyDetails.dtls.addAll(
        returnedActivityNotificationBodyDetails.dtls);
    
    activityNotificationBodyDetails.notificationBody =
        returnedActivityNotificationBodyDetails.notificationBody;
    
    int numberOfMessages = returnedActivityNotificationBodyDetails.message.dtls.size();
    activityNotificationBodyDetails.message.dtls.ensureCapacity(numberOfMessages);
    
    // Messages are copied into new InformationalMessage objects, keeping only their message field,
    // in the helper's order.
    for (int j=0; j<numberOfMessages; j++){
      InformationalMessage message = new InformationalMessage();
      message.message = returnedActivityNotificationBodyDetails.
        message.dtls.get(j).message;
      activityNotificationBodyDetails.message.dtls.add(message);
    }
   return activityNotificationBodyDetails;
  }
  
  /**
   * This method returns the ActivityNotificationBodyDetails for the notification body which is
   * defined for reminder defined for the activity.
   * 
   * @param reminderKey reminderKey having the ProcessID, ActivityID, versionNo,
   * ReminderID.
   * 
   * @return ActivityNotificationBodyDetails
   * @throws AppException general exception. 
   */

  public static ActivityNotificationBodyDetails
  readReminderNotificationBodyForModify(ReminderKey reminderKey)
    throws AppException{

    // Loads the body text of a reminder's notification so it can be edited; no filter type or
    // messages are filled in.
    WorkflowModelLoader workflowModelLoader =
        WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        reminderKey.processID, reminderKey.processVersionNo, false);

    // A released definition cannot be edited, so the exception is raised before any data is read;
    // its two arguments are the definition's display name in the user's locale and its version.
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    Activity activity = processDefinition.getActivity(reminderKey.activityID);
    Reminder reminder = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);
    Notification notification  = reminder.getNotification();
    
    ActivityNotificationBodyDetails activityNotificationBodyDetails =
        new ActivityNotificationBodyDetails();
    
    activityNotificationBodyDetails.versionNo = processDefinition.getVersionNo();
    activityNotificationBodyDetails.activityName = activity.getNameForUserLocale();

    // Only the notification body is taken from the helper's result; the activity name and version
    // come from the loaded definition.
    ActivityNotificationBodyDetails returnedActivityNotificationBodyDetails = 
        NotificationAdminUtil.populateReadNotificationBodyForModify(notification);
    activityNotificationBodyDetails.notificationBody =
        returnedActivityNotificationBodyDetails.notificationBody;

    return activityNotificationBodyDetails;
  }
  
  /**
   * This method returns the NotificationSubjectForModifyDetails for the notification
   * subject which is defined for reminder on the activity.
   * 
   * @param reminderKey reminderKey having the ProcessID, ActivityID, versionNo,
   * ReminderID.
   * 
   * @return NotificationSubjectForModifyDetails
   * @throws AppException general exception. 
   */
  
  public static NotificationSubjectForModifyDetails
  readReminderNotificationSubjectForModify(ReminderKey reminderKey)
    throws AppException{
    
    // Loads the subject text of a reminder's notification so it can be edited, following the same
    // steps as the body version above.
    WorkflowModelLoader workflowModelLoader =
        WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        reminderKey.processID, reminderKey.processVersionNo, false);

    // Same released-definition rule as the other ForModify reads: display name and version are the
    // message arguments.
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    Activity activity = processDefinition.getActivity(reminderKey.activityID);
    Reminder reminder = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);
    Notification notification  = reminder.getNotification();
    
    NotificationSubjectForModifyDetails activityNotificationSubjectForModifyDetails =
        new NotificationSubjectForModifyDetails();
    
    activityNotificationSubjectForModifyDetails.activityName =
        activity.getNameForUserLocale();
    activityNotificationSubjectForModifyDetails.versionNo =
        processDefinition.getVersionNo();

    // Only the subject text is copied from the helper's result into the details returned.
    NotificationSubjectForModifyDetails returnedActivityNotificationSubjectForModifyDetails = 
    NotificationAdminUtil.populateReadNotificationSubjectForModify(notification);
     
    activityNotificationSubjectForModifyDetails.notificationSubject = 
        returnedActivityNotificationSubjectForModifyDetails.notificationSubject; 
    return activityNotificationSubjectForModifyDetails;

  }
  

  /**
   *  This method returns the delivery mechanism which is defined for reminder 
   *  defined on the activity.
   *  
   *  @param reminderKey containing the processID, versionNo, activityID, reminderID.
   *  
   *  @return NotificationDeliveryReadForModify contains the delivery mechanism
   *  defined for reminder. 
   *  
   *  @throws AppException generic exception. 
   *
   */

  public static NotificationDeliveryReadForModify
  readDeliveryMechanismForModify(ReminderKey reminderKey)
  throws AppException
{  
// Returns the reminder's delivery mechanism for editing, together with the activity name and
// definition version.
NotificationDeliveryReadForModify deliveryMechanismDetails =
    new NotificationDeliveryReadForModify();

WorkflowModelLoader workflowModelLoader =
    WorkflowModelLoader.getInstance();

ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
    reminderKey.processID, reminderKey.processVersionNo, false);

// Editing a released definition is refused before the activity is looked up.
if (processDefinition.getReleased()) {
  AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
  ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
  ae.arg(processDefinition.getVersion());
  throw ae;
}

Activity activity = processDefinition.getActivity(reminderKey.activityID);
deliveryMechanismDetails.activityName = activity.getNameForUserLocale();
deliveryMechanismDetails.versionNo = processDefinition.getVersionNo();
// Defaults to an empty string, so callers get "" rather than null when the notification or its
// delivery mechanism is not set.
deliveryMechanismDetails.deliveryMechanism = "";

Notification notification = new Notification();
Reminder reminder = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);
notification = reminder.getNotification();

// The mechanism is copied only when the reminder has a notification with a delivery mechanism;
// otherwise the empty default stays.
if (notification != null && notification.getDeliveryMechanism() != null) {
  deliveryMechanismDetails.deliveryMechanism = notification.getDeliveryMechanism();
}
return deliveryMechanismDetails;
}

  /**
   *  This method returns the reminder delivery time which was defined for the 
   *  reminder on the activity.
   *  
   *  @param reminderKey containing the processID, versionNo, activityID, reminderID.
   *  
   *  @return ReminderDeliveryTimeReadForModifyDetails contains the reminder delivery
   *  time defined for the reminder on activity.
   *  
   *  @throws AppException generic exception. 
   */
     
  public static ReminderDeliveryTimeReadForModifyDetails readReminderDeliveryTimeForModify(
    ReminderKey reminderKey)
    throws AppException{

    // Returns the reminder's delivery time split for editing: days, hours and minutes for a fixed
    // delay, or the "WDOName.attributeName" text for a mapped one.
    ReminderDeliveryTimeReadForModifyDetails reminderDeliveryTimeReadForModifyDetails =
      new ReminderDeliveryTimeReadForModifyDetails();

    WorkflowModelLoader workflowModelLoader =
        WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition (
        reminderKey.processID, reminderKey.processVersionNo, false);
    
    // Released definitions cannot be edited; the exception carries the display name and version.
    if(processDefinition.getReleased()) {
      AppException appEx = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity = processDefinition.getActivity(reminderKey.activityID);
    reminderDeliveryTimeReadForModifyDetails.versionNo = processDefinition.getVersionNo();
    reminderDeliveryTimeReadForModifyDetails.activityName = activity.getNameForUserLocale();

    Reminder reminder = ActivityUtil.getEventWaitData(activity).
      getReminderByID(reminderKey.reminderID);


    // Do not display reminder delivery time details if deliveryTime is null.
    // Reminder delivery is mandatory.
    if (reminder.getDeliveryTime() != null) {

      // A non-zero seconds value is split into days, hours and minutes by
      // AdminUtil.resolveDuration, and the mapped field is left unset.
      if(reminder.getDeliveryTime().getDeliveryTime() != 0){
        AdminUtil.DeadlineDurationDisplay deadlineDurationDisplay =
            AdminUtil.resolveDuration(reminder.getDeliveryTime().getDeliveryTime());

        reminderDeliveryTimeReadForModifyDetails.days = deadlineDurationDisplay.getDays();
        reminderDeliveryTimeReadForModifyDetails.hours = deadlineDurationDisplay.getHours();
        reminderDeliveryTimeReadForModifyDetails.minutes = deadlineDurationDisplay.getMinutes();

      } else if (reminder.getDeliveryTime().getMappedDeliveryTime() != null) {

        QualifiedWDOAttributeName mappedDeliveryTime =
            reminder.getDeliveryTime().getMappedDeliveryTime();
        // The mapped attribute is written in the same dotted form that modifyReminderDeliveryTime
        // accepts back as input.
        reminderDeliveryTimeReadForModifyDetails.mappedDeliveryTime =
            mappedDeliveryTime.getWDOName()+ "."+ mappedDeliveryTime.getName();

      } else {
        
        // When neither a delay nor a mapping is set, an empty DeliveryTime is put on the loaded
        // reminder. This method never calls updateProcessDefinition, so the change is not saved
        // here, and the returned days, hours and minutes keep their defaults.
        reminder.setDeliveryTime(new DeliveryTime());
      }
    }

    return reminderDeliveryTimeReadForModifyDetails;
  }

  /**
   *  This method will modify the delivery time for the reminder which was defined for
   *  activity.
   *  
   *  @param reminderDeliveryTimeModifyDetails contains the reminderID, activityID, processID,
   *  days, hours, minutes which are to be modified for the reminder.
   *
   *  @throws AppException generic exception.
   */
  
  public static void
  modifyReminderDeliveryTime(ReminderDeliveryTimeModifyDetails reminderDeliveryTimeModifyDetails)
    throws AppException{

    // Replaces a reminder's delivery time with either a fixed delay built from days, hours and
    // minutes or a mapped WDO attribute, then saves the definition. Exactly one of the two must be
    // supplied.
    WorkflowModelLoader workflowModelLoader =
    WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = 
      workflowModelLoader.readProcessDefinition (reminderDeliveryTimeModifyDetails.processID,
          reminderDeliveryTimeModifyDetails.processVersionNo, false);

    Activity activity = processDefinition.getActivity(reminderDeliveryTimeModifyDetails.activityID);

    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
    // Assumes the activity has event wait data and that the reminder identifier exists in it.
    Reminder reminder = eventWaitData.getReminderByID(
        reminderDeliveryTimeModifyDetails.reminderID);

    DeliveryTime deliveryTime  = new DeliveryTime();
    // Rejects input where all three duration parts are zero and no mapped attribute is given,
    // since nothing would be left to schedule the reminder.
    if (reminderDeliveryTimeModifyDetails.days == 0 &&
        reminderDeliveryTimeModifyDetails.hours == 0 &&
        reminderDeliveryTimeModifyDetails.minutes == 0 &&
        StringUtil.isNullOrEmpty(reminderDeliveryTimeModifyDetails.mappedDeliveryTime)){

      throw new AppException(PROCESSDEFINITIONTOOL.ID_REMINDER_MAPPED_DELIVERY_TIME_OR_VALUE_REQUIRED);
    } else if (reminderDeliveryTimeModifyDetails.days <= 0 &&
        reminderDeliveryTimeModifyDetails.hours <= 0 &&
        reminderDeliveryTimeModifyDetails.minutes <= 0 ||
        StringUtil.isNullOrEmpty(reminderDeliveryTimeModifyDetails.mappedDeliveryTime)) {

      // The mapping is used only when it is non-empty, which on this path means no duration part
      // is positive; the dotted text is passed whole to QualifiedWDOAttributeName.
      if (!StringUtil.isNullOrEmpty(reminderDeliveryTimeModifyDetails.mappedDeliveryTime)) {

        QualifiedWDOAttributeName mappedDeliveryTime =
            new QualifiedWDOAttributeName(reminderDeliveryTimeModifyDetails.mappedDeliveryTime);
        deliveryTime.setMappedDeliveryTime(mappedDeliveryTime);
      } else {

        // The delay is stored in seconds: for example 1 day, 2 hours and 30 minutes gives 86400 +
        // 7200 + 1800 = 95400.
        int totalSeconds = (reminderDeliveryTimeModifyDetails.minutes * 60) +
            (reminderDeliveryTimeModifyDetails.hours * 60 * 60) +
            (reminderDeliveryTimeModifyDetails.days * 60 * 60 * 24);

        // The delay is compared with the deadline only when the deadline is a fixed duration; a
        // mapped deadline has no value known here to compare against.
        if (eventWaitData.getEventWaitDeadlineData() != null &&
            eventWaitData.getEventWaitDeadlineData().getDeadlineDuration().
            getMappedDuration() == null){

          int deadlineTimeOut =
              eventWaitData.getEventWaitDeadlineData().getDeadlineDuration().getDuration();

          // The reminder must fall strictly before the deadline: with a deadline of 86400 seconds,
          // a 1-day reminder gives 86400 >= 86400 and is rejected, while 23 hours (82800) passes.
          if (totalSeconds >= deadlineTimeOut){
            throw new AppException(PROCESSDEFINITIONTOOL.ID_REMINDER_DELIVERY_TIME_GREATER_THAN_DEADLINE_TIMEOUT_INTERVAL);
          }
        }

        deliveryTime.setDeliveryTime(totalSeconds);
      }

      // The new DeliveryTime holds only the chosen kind of value, so any earlier fixed delay or
      // mapping on the reminder is discarded.
      reminder.setDeliveryTime(deliveryTime);
      // The caller's versionNo is placed on the definition before updateProcessDefinition stores
      // the changed model.
      processDefinition.setVersionNo(reminderDeliveryTimeModifyDetails.versionNo);
      workflowModelLoader.updateProcessDefinition(processDefinition, false);
    } else {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_REMINDER_MAPPED_DELIVERY_TIME_OR_VALUE_REQUIRED);
    }
  }

  /**
   * This method will create a Reminder and will  be associated to the specific activity  
   * as defined by the relationship between the ProcessID, ActivityID, VersionNo.
   * 
   * @param reminderCreateDetails containing the processID, activityID, versionNo, notificationSubject
   * 
   * @return ReminderReturnID
   * @throws AppException general exception. 
   */
  
  public static  ReminderReturnID 
  createReminderNotification(ReminderNotificationCreateDetails reminderCreateDetails)
    throws AppException{
    
    // Adds a new reminder to an activity whose notification has only a subject, gives it the next
    // free identifier, saves the definition and returns that identifier.
    ReminderReturnID reminderReturnID = new ReminderReturnID();
    
    // A subject is required, because it is the only part of the notification set when the reminder
    // is created.
    if(StringUtil.isNullOrEmpty(reminderCreateDetails.notificationSubject)) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_SUBJECT_SPECIFIED);
    }
    
    if (!StringUtil.isNullOrEmpty(reminderCreateDetails.notificationSubject)) {
      // The subject text must pass AdminUtil.areParametersInOrder before anything is loaded or
      // changed; otherwise creation stops with an AppException.
      boolean isValid = AdminUtil.areParametersInOrder(reminderCreateDetails.notificationSubject);
      if (!isValid) {
        throw new AppException(PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER);
      }
    }
    
    WorkflowModelLoader workflowModelLoader =
    WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = 
      workflowModelLoader.readProcessDefinition (reminderCreateDetails.processID,
          reminderCreateDetails.processVersionNo, false);  
    
    Activity activity = 
      processDefinition.getActivity(reminderCreateDetails.activityID);
    
    // The message text is stored for the user's locale and wrapped as Subject, then Notification,
    // then Reminder; body, allocation and delivery mechanism are left unset.
    Notification notification = new Notification();
    Subject subject = new Subject();
    Message message = new Message();
    message.setTextForUserLocale(reminderCreateDetails.notificationSubject);
    subject.setMessage(message);
    notification.setSubject(subject);
    
    Reminder reminder = new Reminder();
    reminder.setNotification(notification);
    
    List<Reminder> remindersList = new ArrayList<Reminder>();
    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
    
    // When the activity already has a reminder list, the new reminder is appended to that list;
    // otherwise a fresh list is used.
    if (eventWaitData != null && eventWaitData.getReminders() != null) {
      remindersList = eventWaitData.getReminders();
    }
    
    // Identifiers start at 1 for an activity without reminders; otherwise the new one is one more
    // than the highest existing identifier.
    if ((remindersList == null) || (remindersList.size() == 0)) {
      reminder.setIdentifier(1);
    } else {
      int reminderSize = remindersList.size();
      int highestIndentifier  = 0;
      
      for (int i = 0; i < reminderSize; i++) {
        
        Reminder tempReminder = remindersList.get(i);
        if (tempReminder.getIdentifier() > highestIndentifier) {
          highestIndentifier = tempReminder.getIdentifier();
        }
        // This runs on every pass, so the value that stays is set on the last pass from the
        // overall maximum: existing identifiers 1, 3 and 2 give 4. Gaps left by deleted reminders
        // are not reused.
        reminder.setIdentifier((highestIndentifier+1)); 
      }
    }
    
    reminderReturnID.reminderID = reminder.getIdentifier();
    
    // Each reminder created here gets the same fixed delivery offset value.
    reminder.setDeliveryOffset("DO1");
    remindersList.add(reminder);
    
    // Writing the list back is needed when a fresh list was created above, since that list is not
    // yet held by the event wait data.
    eventWaitData.setReminders(remindersList);
    
    // The caller's versionNo is set on the definition before it is saved with the new reminder.
    processDefinition.setVersionNo(reminderCreateDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
     
    return reminderReturnID;
  }  

}
