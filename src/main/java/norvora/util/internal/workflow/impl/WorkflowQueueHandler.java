package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.DatabaseException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.FailedMessageExceptionFactory;
import norvora.util.internal.workflow.fact.FailedMessageFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.FailedMessageDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.internal.workflow.struct.FailedMessageKey;
import norvora.util.internal.workflow.struct.ModifyFailedStatusResolvedTime;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.jms.MessageType;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Queue handler for workflow enactment and workflow error messages.
 *
 */
public abstract class WorkflowQueueHandler extends
    norvora.util.internal.workflow.base.WorkflowQueueHandler {

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleWorkflowEnactmentMessage(final String messageID,
    final String workflowProcessName, final long workflowProcessInstanceID)
    throws AppException, InformationalException, DatabaseException {

    // The inner handler records the original failure, then rethrows; the outer catch also sees
    // that rethrown AppException and wraps it. writeFailedMessageException replaces the record for
    // the failed message ID, so one record remains, holding the wrapped trace.
    try {
      try {
        WorkflowEngine.startProcess(workflowProcessName,
          workflowProcessInstanceID);
      } catch (AppException e) {

        // If any errors occur, store the exception
        final norvora.util.internal.workflow.intf.FailedMessageException fme = FailedMessageExceptionFactory
          .newInstance();
        final FailedMessageExceptionDtls details = new FailedMessageExceptionDtls();

        // Use the workflow process instance ID as the failed message ID
        details.failedMessageID = workflowProcessInstanceID;

        // The full stack trace is stored so the failure can be inspected after the message is
        // retried or abandoned.
        details.exceptionMessage = ExceptionUtils.getStackTrace(e);

        fme.writeFailedMessageException(details);

        // Marked loggable so the rethrown exception is logged by the caller as well as stored.
        e.setLoggable(true);
        throw e;
      }
    } catch (Exception e) {

      // Any exception, checked or runtime, is wrapped in one message identifying the process name
      // and instance ID, so callers only ever see an AppException from a failed start.
      final AppException ae = new AppException(
        WORKFLOW.LOG_ID_WORKFLOW_ENACTMENT_MESSAGE_HANDLER_FAILURE, e);
      ae.arg(workflowProcessName);
      ae.arg(workflowProcessInstanceID);

      final norvora.util.internal.workflow.intf.FailedMessageException fme = FailedMessageExceptionFactory
        .newInstance();
      final FailedMessageExceptionDtls details = new FailedMessageExceptionDtls();

      // Use the workflow process instance ID as the failed message ID
      details.failedMessageID = workflowProcessInstanceID;

      details.exceptionMessage = ExceptionUtils.getStackTrace(ae);

      fme.writeFailedMessageException(details);

      ae.setLoggable(true);
      // Rethrowing skips the cleanup below, so an exception record from an earlier attempt is
      // removed only once a start succeeds.
      throw ae;
    }

    // If a previous exception was recorded for this message, remove it
    // now
    final norvora.util.internal.workflow.intf.FailedMessageException fme = FailedMessageExceptionFactory
      .newInstance();
    // Enactment failures are keyed by process instance ID, matching the ID written in the catch
    // blocks above.
    final FailedMessageExceptionKey key = new FailedMessageExceptionKey();

    key.failedMessageID = workflowProcessInstanceID;

    try {
      // Removal runs only after a successful start; an absent record is the normal case on a first
      // attempt.
      fme.remove(key);
    } catch (RecordNotFoundException e) {
      // We don't care if no record was found
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleWorkflowError(final String messageID,
    final String messageType, final String firstMessageItem,
    final String secondMessageItem, final String thirdMessageItem,
    final String fourthMessageItem, final String fifthMessageItem)
    throws AppException, InformationalException, DatabaseException {

    final FailedMessageDtls failedMessageDtls = new FailedMessageDtls();

    // work out the message items based on message type.
    if (MessageType.kWorkflowEnactment.equals(messageType)) {
      // Enactment messages carry the process instance ID, message type and optional retry count in
      // the first three items; a non-numeric ID throws NumberFormatException.
      failedMessageDtls.processInstanceID = Long.parseLong(firstMessageItem);
      failedMessageDtls.messageType = secondMessageItem;
      if (!StringUtil.isNullOrEmpty(thirdMessageItem)) {
        // An empty or null retry count leaves the field at its default instead of failing the
        // parse.
        failedMessageDtls.retryCount = Integer.parseInt(thirdMessageItem);
      }
    } else {
      // All other messages carry activity instance, process instance and iteration IDs, then type
      // and optional retry count, in the first five items.
      failedMessageDtls.activityInstanceID = Long.parseLong(firstMessageItem);
      failedMessageDtls.processInstanceID = Long.parseLong(secondMessageItem);
      failedMessageDtls.iterationID = Long.parseLong(thirdMessageItem);
      failedMessageDtls.messageType = fourthMessageItem;
      if (!StringUtil.isNullOrEmpty(fifthMessageItem)) {
        failedMessageDtls.retryCount = Integer.parseInt(fifthMessageItem);
      }
    }

    WorkflowQueueHandler.handleWorkflowError(messageType, failedMessageDtls);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleWorkflowEnactmentMessageRMI(final String messageID,
    final String workflowProcessName, final long workflowProcessInstanceID)
    throws AppException, InformationalException, DatabaseException {

    handleWorkflowEnactmentMessage(messageID, workflowProcessName,
      workflowProcessInstanceID);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleWorkflowErrorRMI(final String messageID,
    final String messageType, final String firstMessageItem,
    final String secondMessageItem, final String thirdMessageItem,
    final String fourthMessageItem, final String fifthMessageItem)
    throws AppException, InformationalException, DatabaseException {

    handleWorkflowError(messageID, messageType, firstMessageItem,
      secondMessageItem, thirdMessageItem, fourthMessageItem,
      fifthMessageItem);

  }

  /**
   * Handle a workflow error.
   *
   * @param messageType
   *          The type of the message that failed.
   * @param failedMessageDtls
   *          Details of the failed message.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   *
   */
  public static void handleWorkflowError(final String messageType,
    final FailedMessageDtls failedMessageDtls)
    throws AppException, InformationalException {

    // Only activity execution messages of type "MT1" are checked for a modelled error path; every
    // other failure falls through to the failed message record.
    if ((MessageType.kActivityExecution.equals(messageType))
      && "MT1".equals(failedMessageDtls.messageType)) {
      final Activity activity = getActivity(failedMessageDtls.processInstanceID,
        failedMessageDtls.activityInstanceID);

      // The check passes when the activity is an AutomaticActivity or any subclass of it.
      if ((activity instanceof AutomaticActivity)
        && ((AutomaticActivity) activity).hasModeledErrorPath()) {
        // set all of the informational messages
        final WorkflowDataObjectInstance errorWDOInstance = ErrorWDOBuilder
          .newInitializedInstance(true);
        // write data object
        ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(
          errorWDOInstance, failedMessageDtls.processInstanceID,
          failedMessageDtls.activityInstanceID, true);

        // set activity to complete
        activity.sendCompleteMessage(failedMessageDtls.activityInstanceID,
          failedMessageDtls.processInstanceID, failedMessageDtls.iterationID);
        // When the error is routed into the modelled error path, the activity completes normally
        // and no failed message record is written.
        return;
      }
    }

    final norvora.util.internal.workflow.intf.FailedMessage failedMessageObj = FailedMessageFactory
      .newInstance();

    // The failed message ID reuses an existing instance ID, so each process or activity instance
    // has at most one failure record and repeated failures update it.
    if (MessageType.kWorkflowEnactment.equals(messageType)) {
      // When the failing message is a workflow enactment message, then its
      // processInstanceID is used as the failedMessageID.
      failedMessageDtls.failedMessageID = failedMessageDtls.processInstanceID;
    } else {
      // When the failing message is an activity execution message, then its
      // activityInstanceID is used as the failedMessageID.
      failedMessageDtls.failedMessageID = failedMessageDtls.activityInstanceID;
    }
    // Read the failed message
    final NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    final FailedMessageKey key = new FailedMessageKey();
    key.failedMessageID = failedMessageDtls.failedMessageID;

    // A read with a not-found indicator reports a missing record without throwing.
    failedMessageObj.read(notFoundIndicator, key);

    if (notFoundIndicator.isNotFound()) {
      // No failed message for this process, so insert a new failure record.
      failedMessageDtls.failureTime = DateTime.getCurrentDateTime();
      // A new record starts in status "MS1" stamped with the current time.
      failedMessageDtls.messageStatus = "MS1";
      failedMessageObj.insert(failedMessageDtls);
    } else {
      // Failed message exists already, so mark it as failed again.
      final ModifyFailedStatusResolvedTime statusResolvedTime = new ModifyFailedStatusResolvedTime();
      // Reset message status and clear the resolved time
      statusResolvedTime.messageStatus = "MS1";
      // A repeated failure keeps the original failure time, resets status to "MS1" and clears any
      // resolved time with the zero date time.
      statusResolvedTime.resolvedTime = DateTime.kZeroDateTime;

      failedMessageObj.modifyStatusAndResolvedTime(key, statusResolvedTime);
    }
  }

  /**
   * Get the activity.
   *
   * @param processInstanceID
   *          The process instance id.
   * @param activityInstanceID
   *          The activity instance id.
   *
   * @return The activity.
   *
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic informational-level error.
   */
  private static Activity getActivity(final long processInstanceID,
    final long activityInstanceID)
    throws AppException, InformationalException {

    // Both instance records must exist; a missing one surfaces as an exception from the read, not
    // as a null activity.
    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    processInstanceKey.processInstanceID = processInstanceID;
    final ProcessInstanceDtls processInstanceDtls = ProcessInstanceFactory
      .newInstance().read(processInstanceKey);

    final ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    activityInstanceKey.activityInstanceID = activityInstanceID;
    final ActivityInstanceDtls activityInstanceDtls = ActivityInstanceFactory
      .newInstance().read(activityInstanceKey);

    // The definition is loaded for the exact version the instance was started with, so the
    // activity is taken from that version's model.
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader
      .getInstance()
      .getProcessDefinition(processInstanceDtls.processID,
        processInstanceDtls.processVersion);

    return processDefinition
      .getActivity(activityInstanceDtls.activityID);
  }

}
