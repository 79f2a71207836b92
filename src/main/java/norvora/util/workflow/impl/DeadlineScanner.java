/*
 * Finds workflow deadlines and reminders whose time has come and acts on them. scanDeadlines takes
 * the list of expired deadlines, delivers due reminders, then handles each deadline through
 * processOneExpiredDeadline, which loads the activity and process instances, reads the process
 * definition at the instance's version, updates deadline workflow data, runs any deadline handler,
 * deletes the deadline record, logs task history and may complete the activity. Workflow data
 * changes pass through the ProcessInstanceWDODataUtil cache, persisted after a successful deadline
 * and cleared after every attempt.
 */
package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.DeadlineDurationExpiry;
import norvora.util.internal.workflow.impl.DeadlineHandlerMethodInvoker;
import norvora.util.internal.workflow.impl.DeadlineWDOBuilder;
import norvora.util.internal.workflow.impl.NotificationUtil;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.TaskHistoryLogger;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.RemindersFactory;
import norvora.util.workflow.fact.WorkflowDeadlineFactory;
import norvora.util.workflow.intf.Reminders;
import norvora.util.workflow.struct.ReminderSearchKey;
import norvora.util.workflow.struct.RemindersKey;
import norvora.util.workflow.struct.RemindersReturnStruct;
import norvora.util.workflow.struct.RemindersReturnStructList;
import norvora.util.workflow.struct.WorkflowDeadlineDetails;
import norvora.util.workflow.struct.WorkflowDeadlineDetailsList;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;
import norvora.util.workflow.struct.WorkflowDeadlineKey;
import norvora.util.workflow.struct.WorkflowDeadlineTimeKey;

/**
 * Scans the workflow deadlines and send the notifications that have reached their triggering time.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class DeadlineScanner {

  /**
   * Private constructor; the class is used only through its static methods.
   */
  private DeadlineScanner() {
  }

  /**
   * Delivers due reminders and processes every expired deadline.
   */
  public static void scanDeadlines()
    throws AppException, InformationalException {

    // The expired list is taken before reminders are delivered, so it holds the deadlines due at
    // the start of the scan; any that fall due while reminders are sent are not in this list.
    WorkflowDeadlineDetailsList workflowDeadlineDetailsList = getExpiredDeadlines();
    deliverReminders();

    int numberOfDeadlinesExceeded = workflowDeadlineDetailsList.dtls.size();

    for (int i = 0; i < numberOfDeadlinesExceeded; i++) {

      WorkflowDeadlineDetails workflowDeadlineDetails = workflowDeadlineDetailsList.dtls
        .item(i);

      // A failure comes back as an AppRuntimeException from the overload below and ends the loop,
      // so later deadlines in this list stay unprocessed in this call.
      processOneExpiredDeadline(workflowDeadlineDetails);

    }
  }

  /**
   * Processes the expired deadline with the given ID.
   */
  public static void processOneExpiredDeadline(long workflowDeadlineID)
    throws AppException, InformationalException {

    norvora.util.workflow.intf.WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory
      .newInstance();
    WorkflowDeadlineKey workflowDeadlineKey = new WorkflowDeadlineKey();
    WorkflowDeadlineDetails workflowDeadlineDetails = new WorkflowDeadlineDetails();

    // The record is read so this ID-only entry point can build the same details struct the scan
    // supplies; only deadline ID, task ID and activity instance ID are copied, and those three are
    // all the other overload reads.
    workflowDeadlineKey.deadlineID = workflowDeadlineID;
    WorkflowDeadlineDtls workflowDeadlineDtls = workflowDeadlineObj
      .read(workflowDeadlineKey);

    workflowDeadlineDetails.deadlineID = workflowDeadlineDtls.deadlineID;
    workflowDeadlineDetails.taskID = workflowDeadlineDtls.taskID;
    workflowDeadlineDetails.activityInstanceID = workflowDeadlineDtls.activityInstanceID;

    processOneExpiredDeadline(workflowDeadlineDetails);

  }

  /**
   * Processes one expired deadline: runs its handler, removes the deadline and,
   * if configured, completes the activity.
   */
  public static void processOneExpiredDeadline(
    WorkflowDeadlineDetails workflowDeadlineDetails) {

    norvora.util.workflow.intf.WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory
      .newInstance();
    WorkflowDeadlineKey workflowDeadlineKey = new WorkflowDeadlineKey();

    // Every step runs inside one try; any exception is wrapped in AppRuntimeException, and the
    // finally block clears the workflow data cache whether or not it was persisted.
    try {
      ActivityInstance activityInstanceObj = ActivityInstanceFactory
        .newInstance();
      ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

      activityInstanceKey.activityInstanceID = workflowDeadlineDetails.activityInstanceID;

      // The activity instance supplies the process instance ID, activity ID and iteration ID used
      // by every later step.
      ActivityInstanceDtls activityInstanceDtls = activityInstanceObj
        .read(activityInstanceKey);
      ProcessInstance processInstanceObj = ProcessInstanceFactory
        .newInstance();
      ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

      processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

      ProcessInstanceDtls processInstanceDtls = processInstanceObj
        .read(processInstanceKey);
      DeadlineHandlerMethodInvoker methodInvoker = new DeadlineHandlerMethodInvoker();

      // Read the process definition at the version of the process instance
      ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
        .readProcessDefinition(processInstanceDtls.processID,
          processInstanceDtls.processVersion, false);

      // The activity is looked up in the definition read at the instance's own processVersion, so
      // it matches the model version that instance runs under.
      Activity activity = processDefinition
        .getActivity(activityInstanceDtls.activityID);

      // For activities that are not parallel, the stored deadline time is read back and written
      // into the deadline workflow data object of the process instance context; parallel
      // activities skip this step.
      if (!ActivityUtil.isParallelActivity(activity)) {
        workflowDeadlineKey.deadlineID = workflowDeadlineDetails.deadlineID;

        WorkflowDeadlineDtls deadlineDtls = workflowDeadlineObj
          .read(workflowDeadlineKey);

        WorkflowDataObjectInstance deadlineWDOInstance = DeadlineWDOBuilder
          .getDeadlineWDOInstance(processInstanceDtls.processInstanceID,
            activityInstanceDtls.activityInstanceID, true,
            deadlineDtls.deadlineTime);

        ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(
          deadlineWDOInstance, processInstanceDtls.processInstanceID,
          activityInstanceDtls.activityInstanceID, false);
      }

      // Whether a handler exists is decided from the activity definition before any record is
      // removed.
      boolean hasDeadline = hasDeadlineHandler(activity);

      boolean completeActivity = false;
      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);

      // Without deadline data, completeActivity stays false and no output mappings are persisted,
      // so this expiry does not complete the activity.
      if (eventWaitData.getEventWaitDeadlineData() != null) {
        completeActivity = eventWaitData.getEventWaitDeadlineData()
          .getCompleteActivity();

        if (eventWaitData
          .getEventWaitDeadlineData().getDeadlineOutputMappings() != null) {

          // Configured output mappings are persisted for the process instance with the value
          // "true" before any handler runs.
          DeadlineWDOBuilder.persistDeadlineOutputMappings(
            activityInstanceDtls.processInstanceID,
            eventWaitData.getEventWaitDeadlineData().getDeadlineOutputMappings(),
            "true");
        }
      }

      // Reminders of the activity instance are removed only when a handler was invoked; a missing
      // reminder record is ignored.
      if (hasDeadline) {
        methodInvoker.invokeMethod(activityInstanceDtls.activityID,
          activityInstanceDtls.processInstanceID,
          activityInstanceDtls.activityInstanceID,
          activityInstanceDtls.iterationID);

        try {
          activity.removeReminders(activityInstanceDtls.activityInstanceID);
        } catch (RecordNotFoundException e) {
          // If there is no reminder, there is nothing to do.
        }
      }

      // The key is set again here because the non-parallel branch above, which also sets it, may
      // not have run.
      workflowDeadlineKey.deadlineID = workflowDeadlineDetails.deadlineID;

      try {
        // Deleting a deadline that is already gone is tolerated, so handling the same deadline
        // twice does not fail at this step.
        workflowDeadlineObj.remove(workflowDeadlineKey);
      } catch (RecordNotFoundException e) {
        // If the deadline has been removed, there is nothing to do.
      }

      // Only log the deadline expiry if a task is associated with the deadline
      if (workflowDeadlineDetails.taskID != 0) {
        // History is logged only for deadlines tied to a task; a task ID of zero skips it.
        TaskHistoryLogger
          .logTaskDeadlineExpired(workflowDeadlineDetails.taskID);
      }

      // Completion runs after the deadline record is deleted and history logged, and only when the
      // deadline data asks for it.
      if (completeActivity) {
        DeadlineDurationExpiry deadlineDurationExpiry = new DeadlineDurationExpiry();

        deadlineDurationExpiry.handleExpiredDuration(
          activityInstanceDtls.activityInstanceID,
          activityInstanceDtls.processInstanceID);
      }
      // Cached workflow data is written only when every earlier step succeeded; on an exception
      // the finally block discards it.
      ProcessInstanceWDODataUtil.persistCache();
    } catch (Exception e) {
      // Wrapping lets this overload declare no checked exceptions although the calls inside throw
      // AppException and others.
      throw new AppRuntimeException(e);
    } finally {
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  /**
   * Delivers the notifications of all reminders that are due and clears them.
   */
  public static void deliverReminders()
    throws AppException, InformationalException {

    Reminders remindersObj = RemindersFactory
      .newInstance();
    RemindersReturnStructList reminderReturnStructList = new RemindersReturnStructList();
    ReminderSearchKey reminderSearchKey = new ReminderSearchKey();

    // Reminders are selected against the current date and time; an empty result returns at once
    // without touching any instance.
    reminderSearchKey.currentDateTime = DateTime.getCurrentDateTime();

    reminderReturnStructList = remindersObj.scanReminders(reminderSearchKey);

    if (reminderReturnStructList.dtls.isEmpty()) {
      return; // No reminders to deliver
    }

    RemindersReturnStruct reminderReturnStruct = new RemindersReturnStruct();

    int numberOfRemindersExceeded = reminderReturnStructList.dtls.size();

    for (int i = 0; i < numberOfRemindersExceeded; i++) {

      reminderReturnStruct = reminderReturnStructList.dtls
        .item(i);

      ActivityInstance activityInstanceObj = ActivityInstanceFactory
        .newInstance();
      ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

      activityInstanceKey.activityInstanceID = reminderReturnStruct.activityInstanceID;

      // Each reminder is resolved to its definition through its activity instance, that instance's
      // process instance, and the process definition at the process instance's version.
      ActivityInstanceDtls activityInstanceDtls = activityInstanceObj
        .read(activityInstanceKey);
      ProcessInstance processInstanceObj = ProcessInstanceFactory
        .newInstance();
      ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

      processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

      ProcessInstanceDtls processInstanceDtls = processInstanceObj
        .read(processInstanceKey);

      // Read the process definition at the version of the process instance
      ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
        .readProcessDefinition(processInstanceDtls.processID,
          processInstanceDtls.processVersion, false);
      Activity activity = processDefinition
        .getActivity(activityInstanceDtls.activityID);
      // The reminder definition is found by ID within the activity's event-wait data.
      Reminder reminder = ActivityUtil.getEventWaitData(activity)
        .getReminderByID(reminderReturnStruct.reminderID);

      Notification notification = reminder.getNotification();

      // A reminder without a notification sends nothing but is still cleared below.
      if (notification != null) {
        // Delivery receives the process and activity instance IDs, the iteration ID, the activity
        // and the reminder ID with its notification.
        NotificationUtil.deliverNotification(processInstanceKey.processInstanceID,
          activityInstanceKey.activityInstanceID,
          activityInstanceDtls.iterationID, activity, "NT2",
          reminderReturnStruct.reminderID, notification);
      }

      RemindersKey remindersKey = new RemindersKey();

      // The clear is keyed on both the activity instance ID and the reminder ID of this entry.
      remindersKey.activityInstanceID = activityInstanceKey.activityInstanceID;
      remindersKey.reminderID = reminderReturnStruct.reminderID;

      try {
        // A record already gone is ignored so the loop goes on to the next reminder.
        remindersObj.clearSentRemindersByReminderAndActivityInstanceID(
          remindersKey);
      } catch (RecordNotFoundException e) {
        // No reminders to clear
      }
    }
  }

  /**
   * Returns the workflow deadlines that have expired by the current time.
   */
  public static WorkflowDeadlineDetailsList getExpiredDeadlines()
    throws AppException, InformationalException {

    norvora.util.workflow.intf.WorkflowDeadline workflowDeadlineObj = WorkflowDeadlineFactory
      .newInstance();
    WorkflowDeadlineTimeKey workflowDeadlineTimeKey = new WorkflowDeadlineTimeKey();
    WorkflowDeadlineDetailsList workflowDeadlineDetailsList = new WorkflowDeadlineDetailsList();

    // The current time is taken once and used as the cutoff for the scan.
    workflowDeadlineTimeKey.currentTime = DateTime.getCurrentDateTime();
    // The empty list created above is replaced by the entity's scan result.
    workflowDeadlineDetailsList = workflowDeadlineObj
      .scanWorkflowDeadlines(workflowDeadlineTimeKey);

    return workflowDeadlineDetailsList;
  }

  /**
   * Returns true only when the deadline data of a manual, event-wait or decision activity, or of a
   * manual or decision activity wrapped in a parallel activity, names a handler; any other
   * activity type, including a parallel wrapper around an event-wait activity, gives false.
   */
  private static boolean hasDeadlineHandler(Activity activity) {
    if (activity instanceof ManualActivity) {

      ManualActivity manualActivity = (ManualActivity) activity;

      if (manualActivity.getEventWaitData().getEventWaitDeadlineData()
        .getDeadlineHandler() != null) {
        return true;
      }
    } else if (activity instanceof EventWaitActivity) {

      EventWaitActivity eventWaitActivity = (EventWaitActivity) activity;

      if (eventWaitActivity.getEventWaitData().getEventWaitDeadlineData()
        .getDeadlineHandler() != null) {
        return true;
      }
    } else if (activity instanceof DecisionActivity) {

      DecisionActivity decisionActivity = (DecisionActivity) activity;

      if (decisionActivity.getEventWaitData().getEventWaitDeadlineData()
        .getDeadlineHandler() != null) {
        return true;
      }
    } else if (activity instanceof ParallelActivity) {
      // Parallel activities: check the wrapped activity

      Activity wrappedActivity = ((ParallelActivity) activity)
        .getWrappedActivity();

      // Inside a parallel wrapper only manual and decision activities are checked.
      if (wrappedActivity instanceof ManualActivity) {
        ManualActivity manualActivity = (ManualActivity) wrappedActivity;

        if (manualActivity.getEventWaitData().getEventWaitDeadlineData()
          .getDeadlineHandler() != null) {
          return true;
        }
      } else if (wrappedActivity instanceof DecisionActivity) {

        DecisionActivity decisionActivity = (DecisionActivity) wrappedActivity;

        if (decisionActivity.getEventWaitData().getEventWaitDeadlineData()
          .getDeadlineHandler() != null) {
          return true;
        }
      }
    }

    return false;
  }
}
