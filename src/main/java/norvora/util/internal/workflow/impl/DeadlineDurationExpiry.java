package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;

/**
 * Handles expiry of a manual activity because the deadline/duration has elapsed.
 * Removes the task and then calls complete on the activity.
 */
public class DeadlineDurationExpiry {

  /**
   * Handles expiry of a manual activity because the deadline/duration has elapsed
   * Removes the task and then calls complete on the activity.
   *
   * @param activityInstanceID
   *          ID of the activity instance to be expired.
   * @param processInstanceID
   *          ID of the process instance to be expired.
   * @throws AppException  possible runtime exception.
   * @throws InformationalException allowed informational.
   */
public void handleExpiredDuration(long activityInstanceID, long processInstanceID)
  throws AppException, InformationalException {

  norvora.util.internal.workflow.intf.EventWait
    eventWaitObj = EventWaitFactory.newInstance();

  norvora.util.internal.workflow.intf.ProcessInstance
    processInstanceObj = ProcessInstanceFactory.newInstance();

  norvora.util.internal.workflow.intf.ActivityInstance
    activityInstanceObj = ActivityInstanceFactory.newInstance();

  ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
  ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
  ActivityInstanceDtls activityInstanceDtls = new ActivityInstanceDtls();

  // remove event wait
  activityInstanceKey.activityInstanceID = activityInstanceID;

  // A missing event wait is ignored, so an activity that had no wait still expires.
  try {
    eventWaitObj.removeByActivityInstanceID(activityInstanceKey);
  } catch (RecordNotFoundException e) {
    // ignore;
  }

  // read activity
  try {
    // The activity instance must exist; its absence is raised as an error after the event wait is
    // already removed, so that removal is committed only if the caller's transaction is.
    activityInstanceDtls = activityInstanceObj.read(activityInstanceKey);
  } catch (RecordNotFoundException rnfe) {
    AppException e = new AppException(WORKFLOW
      .ID_EVENT_HANDLER_NO_ACTIVITY_MATCH, rnfe);
    e.arg(activityInstanceKey.activityInstanceID);

    throw e;
  }
  // The process instance is read by the ID passed in, not the one stored on the activity instance;
  // the stored one is what callComplete receives.
  processInstanceKey.processInstanceID = processInstanceID;
  ProcessInstanceDtls processInstanceDtls = null;
  try {
    processInstanceDtls = processInstanceObj.read(processInstanceKey);
  } catch (RecordNotFoundException rnfe) {
    AppException e = new AppException(WORKFLOW
      .ID_EVENT_HANDLER_NO_PROCESS_INSTANCE_FOUND, rnfe);
    e.arg(processInstanceKey.processInstanceID);

    throw e;
  }

  // The definition is fetched for the instance's own version, so activity IDs resolve against the
  // model it started on.
  norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
    .getProcessDefinition(processInstanceDtls.processID,
      processInstanceDtls.processVersion);

  Activity activity = processDefinition
    .getActivity(activityInstanceDtls.activityID);

  // The task is closed before completing so the expired activity leaves no open task; other
  // activity kinds skip this and are completed directly.
  if (activity instanceof norvora.util.internal.workflow.metadata.impl.ManualActivity){

    ((norvora.util.internal.workflow.metadata.impl.ManualActivity)activity).
      closeTask(activityInstanceDtls.taskID);

  } else if (activity instanceof DecisionActivity) {

    ((DecisionActivity)activity).closeTask(activityInstanceDtls.taskID);
  }

  // A synchronous (v3 compatibility mode) instance goes on in this transaction, as it does when
  // an event completes the activity.
  activity.callComplete(activityInstanceDtls.activityInstanceID,
    activityInstanceDtls.processInstanceID, activityInstanceDtls.iterationID,
    processInstanceDtls.synchronousMode);
}
}
