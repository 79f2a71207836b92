package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.FailedMessageExceptionFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Runs queued activity messages. On failure it records a FailedMessageException keyed by the
 * activity instance ID; on success it removes any record left by an earlier failed attempt.
 */
public abstract class WorkflowActivityQueueHandler
    extends norvora.util.internal.workflow.base.WorkflowActivityQueueHandler {

  /**
   * Class constructor.
   */
  public WorkflowActivityQueueHandler() {}

  /**
   * Handles an activity message by executing or completing the activity
   * instance it refers to.
   *
   * @param activityInstanceID
   *          The activity instance ID.
   * @param iterationID
   *          The iteration ID of the activity instance.
   * @param messageID
   *          The message ID.
   * @param processInstanceID
   *          The process instance ID.
   * @param action
   *          The action.
   */
  public void handleActivityMessage(
    final String messageID, final long activityInstanceID,
    final long processInstanceID, final long iterationID,
    final String action
  )
    throws AppException, InformationalException {

    // Any action other than "MT1" or "MT2" is read successfully and then ignored, yet it still
    // clears the failure record below.
    try {

      // Get the process instance detail.
      norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj =
        ProcessInstanceFactory.newInstance();

      ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

      processInstanceKey.processInstanceID = processInstanceID;

      ProcessInstanceDtls processInstanceDtls =
        processInstanceObj.read(processInstanceKey);

      // Get the activity instance detail
      norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj =
        ActivityInstanceFactory.newInstance();

      ActivityInstanceKey activityInstanceKey =
        new ActivityInstanceKey();

      activityInstanceKey.activityInstanceID = activityInstanceID;

      ActivityInstanceDtls activityInstanceDtls =
        activityInstanceObj.read(activityInstanceKey);

      // Load up the activity class.
      WorkflowModelLoader loader = WorkflowModelLoader.getInstance();

      // Uses the version stored on the process instance, so instances already running keep the
      // definition version they started with.
      norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
        loader.getProcessDefinition(
          processInstanceDtls.processID,
          processInstanceDtls.processVersion);

      Activity activity =
        processDefinition.getActivity(activityInstanceDtls.activityID);

      // Call the activity's execute method
      if (action.equals("MT1")) {

        activity.callExecute(activityInstanceID, processInstanceID,
          iterationID);
      }
      // Call the activity's complete method
      else if (action.equals("MT2")) {

        activity.callComplete(activityInstanceID, processInstanceID,
          iterationID);
      }
    } catch (final Exception e) {

      // Construct an AppException to record
      final AppException ae =
        new AppException(
          WORKFLOW.LOG_ID_WORKFLOW_ACTIVITY_MESSAGE_HANDLER_FAILURE, e);
      ae.arg(action);
      ae.arg(activityInstanceID);
      ae.arg(processInstanceID);
      ae.setLoggable(true);

      // Write out the failed message exception
      final norvora.util.internal.workflow.intf.FailedMessageException fme =
        FailedMessageExceptionFactory.newInstance();
      // The activity instance ID is used as the failed message key, so only one failure record
      // exists per activity instance, whichever iteration failed.
      final FailedMessageExceptionDtls details =
        new FailedMessageExceptionDtls();

      details.failedMessageID = activityInstanceID;

      // The full stack trace of the wrapped cause is stored so the failure can be diagnosed
      // without the log.
      details.exceptionMessage = ExceptionUtils.getStackTrace(ae);

      fme.writeFailedMessageException(details);

      // Re-throw as this queue handler will now not process this message
      throw ae;

    } finally {

      // Clear the WDO cache so that the most up to date data is used when
      // processing the next message.
      ProcessInstanceWDODataUtil.clearCache();
    }

    // Remove a failed message exception if it exists. Nothing will
    // be done if none exists.
    final norvora.util.internal.workflow.intf.FailedMessageException fme =
      FailedMessageExceptionFactory.newInstance();
    // Reached only on success, because the catch block always rethrows.
    final FailedMessageExceptionKey key = new FailedMessageExceptionKey();

    key.failedMessageID = activityInstanceID;
    try {
      fme.remove(key);
    } catch (final RecordNotFoundException e) {
      // no problem - just means there wasn't existing one
    }
  }

  public void handleActivityMessageRMI(
    final String messageID, final long activityInstanceID,
    final long processInstanceID, final long iterationID,
    final String action
  )
    throws AppException, InformationalException {

    // Delegates unchanged; kept separate so it can be exposed as a distinct remote entry point.
    handleActivityMessage(messageID, activityInstanceID, processInstanceID,
      iterationID, action);
  }

}
