package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.fact.SuspendedActivityFactory;
import norvora.util.internal.workflow.intf.SuspendedActivity;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceDtlsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceStatus;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.resources.Locale;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.fact.RemindersFactory;
import norvora.util.workflow.intf.Reminders;
import norvora.util.workflow.struct.ActivityInstanceID;

import java.util.Collection;

/**
 * The WorkflowEngine is a static utility providing a "facade" for
 * interaction with the internal implementation of the model/engine.
 * <p>
 * It is used to start, enact and abort process instances.
 * <p>
 */
public final class WorkflowEngine {

  /**
   * Private constructor for static class.
   */
  private WorkflowEngine() {
    // Only static methods called from this class
  }

  /**
   * Called to start a top-level process instance.
   *
   * @param processName the fully-qualified name of the process
   * @param processInstanceID the ID of the process instance
   * @throws AppException generic exception
   */
  public static void startProcess(final String processName,
    final long processInstanceID) throws AppException {

    // Top-level processes are typed PT1 and use parent activity instance 0. The WDO cache is
    // persisted only if the start succeeds. The finally block clears it either way, so a failed
    // start leaves no cached WDO data for the next call on this thread of work.
    try {
      // top-level processes have no parent activity instance
      startProcess(processName, processInstanceID, "PT1", 0, false);

      ProcessInstanceWDODataUtil.persistCache();
    } finally {
      // In failure case, also clear the cache
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  /**
   * Called to start a top-level process instance.
   *
   * @param processName the fully-qualified name of the process
   * @param processInstanceID the ID of the process instance
   * @param v3CompatibilityMode v3 compatibility mode
   * @throws AppException generic exception
   */
  public static void startProcess(final String processName,
    final long processInstanceID, final boolean v3CompatibilityMode)
      throws AppException {

    // Same sequence as the overload above, but passes the caller's v3 compatibility flag instead
    // of false.
    try {
      // top-level processes have no parent activity instance
      startProcess(processName, processInstanceID, "PT1", 0,
        v3CompatibilityMode);

      ProcessInstanceWDODataUtil.persistCache();
    } finally {
      // In failure case, also clear the cache
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  /**
   * Called to start a new sub-process. The new subprocess is recorded as
   * synchronous if the "synchronous" parameter is set to true, and as
   * asynchronous otherwise.
   *
   * @param subProcessID subprocess id
   * @param parentActivityInstanceID parent activity instance ID
   * @param synchronous if true, start subprocess synchronously
   * (otherwise asynchronously)
   * @param wdoCollection collection of WDOs
   * @param v3CompatibilityMode v3 compatibility mode
   * @return the process instance ID of the subprocess
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   */
  public static long startSubProcess(final long subProcessID,
    final long parentActivityInstanceID, final boolean synchronous,
    final Collection<? extends Object> wdoCollection,
    final boolean v3CompatibilityMode) throws AppException,
      InformationalException {

    // The new instance ID is allocated first because the engine WDO and the caller's WDOs below
    // are stored under it before the process record exists.
    final norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final long processInstanceID = processInstanceObj.getNewPrimaryKey();

    // Create the Workflow Engine WDO.
    ProcessInstanceWDODataUtil.updateEngineWorkflowDataObject(WDOUtil.createWorkflowEngineWDO(
        subProcessID), processInstanceID);

    // Update the untyped data objects.
    ProcessInstanceWDODataUtil.updateWorkflowDataObjects(wdoCollection,
      processInstanceID);

    // PT2 marks a synchronous subprocess and PT3 an asynchronous one. The stored type is the only
    // difference between them here.
    String subflowType = "";

    if (synchronous) {
      subflowType = "PT2";
    } else {
      subflowType = "PT3";
    }

    // Uses the definition-ID overload, so no name lookup happens. This path does not persist or
    // clear the WDO cache.
    startProcess(subProcessID, processInstanceID, subflowType,
      parentActivityInstanceID, v3CompatibilityMode);

    return processInstanceID;
  }

  /**
   * Aborts an ongoing process instance.
   *
   * @param processInstanceID process instance ID
   * @param processID process ID
   * @param processVersion process version
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   */
  public static void abortProcessInstance(final long processInstanceID,
    final long processID, final int processVersion) throws AppException,
      InformationalException {

    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    final norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();
    ProcessInstanceStatus processInstanceStatus = new ProcessInstanceStatus();
    processInstanceKey.processInstanceID = processInstanceID;

    processInstanceStatus = processInstanceObj.readStatus(processInstanceKey);

    // isolate the process
    if (processInstanceStatus.status.equals("SUSPENDED")) {
      final SuspendedActivity suspendedActivityObj = SuspendedActivityFactory.newInstance();

      try {
        suspendedActivityObj.removeActivitiesForProcessInstance(
          processInstanceKey);
      } catch (final RecordNotFoundException e) {
        // no activities to remove
      }
    }

    // abort the process
    final ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(
      processInstanceKey, true);
    // The instance is marked ABORTED with an end time before its activities are visited.
    processInstanceDtls.status = "ABORTED";
    processInstanceDtls.endDateTime = DateTime.getCurrentDateTime();
    processInstanceObj.modify(processInstanceKey, processInstanceDtls);

    final WorkflowModelLoader loader = WorkflowModelLoader.getInstance();
    // The definition is loaded for the instance's own process version, so the activity IDs stored
    // on the instances resolve against the model they were created from.
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = loader.getProcessDefinition(
      processID, processVersion);

    final norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    final ActivityInstanceDtlsList activityInstanceDtlsList = activityInstanceObj.searchByProcessInstanceID(
      processInstanceKey);

    for (int i = 0; i < activityInstanceDtlsList.dtls.size(); i++) {
      final ActivityInstanceDtls activityInstanceDtls = activityInstanceDtlsList.dtls.item(
        i);

      // Only activities still INPROGRESS or STARTING are aborted; completed ones keep their
      // status.
      if (activityInstanceDtls.status.equals("INPROGRESS")
          || activityInstanceDtls.status.equals("STARTING")) {
        final Activity activity = processDefinition.getActivity(
          activityInstanceDtls.activityID);

        if (activity instanceof ManualActivity
            || activity instanceof EventWaitActivity
            || activity instanceof DecisionActivity
            || activity instanceof ParallelActivity) {

          // Only in-progress waiting activities own event waits, tasks and sent reminders.
          // Starting ones are just marked aborted below. Each cleanup tolerates a missing record.
          if (activityInstanceDtls.status.equals("INPROGRESS")) {

            final norvora.util.internal.workflow.intf.EventWait eventWaitObj = EventWaitFactory.newInstance();
            final ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
            activityInstanceKey.activityInstanceID = activityInstanceDtls.activityInstanceID;

            try {
              eventWaitObj.removeByActivityInstanceID(activityInstanceKey);
            } catch (final RecordNotFoundException e) {
              // there may be no event wait record for the activity
            }

            // Event-wait activities have no task to close. A parallel activity closes the task of
            // its wrapped manual or decision activity.
            if (activity instanceof ManualActivity) {
              ((ManualActivity) activity).closeTask(
                activityInstanceDtls.taskID);
            } else if (activity instanceof DecisionActivity) {
              ((DecisionActivity) activity).closeTask(
                activityInstanceDtls.taskID);
            } else if (activity instanceof ParallelActivity) {
              final Activity wrappedActivity = ((ParallelActivity) activity).getWrappedActivity();

              if (wrappedActivity instanceof ManualActivity) {
                ((ManualActivity) wrappedActivity).closeTask(
                  activityInstanceDtls.taskID);
              } else if (wrappedActivity instanceof DecisionActivity) {
                ((DecisionActivity) wrappedActivity).closeTask(
                  activityInstanceDtls.taskID);
              }
            }

            final Reminders remindersObj = RemindersFactory.newInstance();
            final ActivityInstanceID activityInstanceID = new ActivityInstanceID();
            activityInstanceID.activityInstanceID = activityInstanceKey.activityInstanceID;

            try {
              remindersObj.clearSentRemindersByActivityInstanceID(
                activityInstanceID);
            } catch (final RecordNotFoundException e) {
              // there may not have been any sent reminders
            }
          }
        }

        // An activity ID not found in the loaded definition is skipped rather than failing the
        // abort.
        if (activity != null) {
          activity.markActivityInstanceAborted(
              activityInstanceDtls.activityInstanceID);
        }
      }
    }
  }

  /**
   * Internal utility method to start a process instance - this is called
   * from the public startProcess methods.
   *
   * @param processName Process Name
   * @param processInstanceID Process Instance ID
   * @param processType Type of the process
   * @param parentActivityInstanceID Parent activity instance ID
   * @param v3CompatibilityMode v3 compatibility mode
   * @throws AppException generic exception
   */
  private static void startProcess(final String processName,
    final long processInstanceID, final String processType,
    final long parentActivityInstanceID, final boolean v3CompatibilityMode)
      throws AppException {

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    long processDefinitionID = 0;

    // An unknown process name surfaces as a checked ID_ERR_WM_ENACTMENT error carrying the name
    // and instance ID.
    try {
      processDefinitionID = workflowModelLoader.getProcessDefinitionId(
        processName);
    } catch (final AppRuntimeException are) {
      final AppException ae = new AppException(
        INFRASTRUCTURE.ID_ERR_WM_ENACTMENT, are);
      ae.arg(processName);
      ae.arg(processInstanceID);

      throw ae;
    }

    startProcess(processDefinitionID, processInstanceID, processType,
      parentActivityInstanceID, v3CompatibilityMode);
  }

  /**
   * This method is called once the process definition ID and the process
   * instance ID are determined. It records the process instance if required,
   * then finds the start activity within the model and calls it.
   *
   * @param processDefinitionID the process definition ID
   * @param processInstanceID the process instance ID
   * @param processType type of the process
   * @param parentActivityInstanceID - parent activity instance ID
   * @param v3CompatibilityMode v3 compatibility mode
   * @throws AppException generic exception
   */
  private static void startProcess(final long processDefinitionID,
    final long processInstanceID, final String processType,
    final long parentActivityInstanceID, final boolean v3CompatibilityMode)
      throws AppException {

    // Every failure, including AppExceptions raised by the start activity, is rewrapped as
    // ID_ERR_WM_ENACTMENT with the definition ID and instance ID. Callers never see the original
    // exception type directly.
    try {
      final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

      final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.getProcessDefinition(
        processDefinitionID);

      final DateTime currentDateTime = DateTime.getCurrentDateTime();

      // The process record must exist, or already exist, before the runtime WDO and start activity
      // work against this instance ID.
      createProcessInstanceIfRequired(processInstanceID,
        parentActivityInstanceID, processDefinition, processType,
        currentDateTime, v3CompatibilityMode);

      // Update the RuntimeInformation WDO with some process instance
      // data
      final WorkflowDataObjectInstance workflowDataObject = (WorkflowDataObjectInstance) ProcessInstanceWDODataUtil.getWDOInstanceObject(
          processInstanceID, "Context_RuntimeInformation");
      // The format is eight date digits, a literal T, then six time digits. The same timestamp is
      // used as the record's start time when a new record is created.
      final String dateString = Locale.getFormattedDateTime(currentDateTime,
          "yyyyMMdd'T'HHmmss");
      workflowDataObject.setAttributeData("enactmentTime", dateString);
      workflowDataObject.setAttributeData("processInstanceID",
        Long.toString(processInstanceID));

      ProcessInstanceWDODataUtil.updateEngineWorkflowDataObject(
        workflowDataObject, processInstanceID);

      // The first pass through the start activity is iteration 0.
      final int iterationID = 0;

      final StartProcessActivity startProcessActivity = processDefinition.getStartActivity();
      startProcessActivity.callStart(processInstanceID, iterationID,
        v3CompatibilityMode);

    } catch (final Exception e) {
      final AppException ae = new AppException(
        INFRASTRUCTURE.ID_ERR_WM_ENACTMENT, e);
      ae.arg(processDefinitionID);
      ae.arg(processInstanceID);

      throw ae;
    }
  }

  /**
   * Called to record information about a new process instance, unless a
   * record for the process instance already exists. The type of the
   * instance is defined by the "processType" parameter.
   *
   * @param processInstanceID process instance ID
   * @param parentActivityInstanceID parent activity instance ID
   * @param processDefinition process definition
   * @param processType type of process
   * @param currentDateTime the start date of the process instance
   * @param v3CompatibilityMode v3 compatibility mode
   * @throws AppException generic exception
   * @throws InformationalException generic exception
   */
  private static void createProcessInstanceIfRequired(
    final long processInstanceID, final long parentActivityInstanceID,
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition, final String processType,
    final DateTime currentDateTime, final boolean v3CompatibilityMode)
      throws AppException, InformationalException {

    // Test to check for the existence of a record for the process instance.
    final norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();
    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    final NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    processInstanceKey.processInstanceID = processInstanceID;

    // Reading with a NotFoundIndicator avoids an exception for the expected absent case.
    processInstanceObj.read(notFoundIndicator, processInstanceKey);

    // If record exists - don't create new record.
    if (!notFoundIndicator.isNotFound()) {
      // An existing record is left unchanged, including its type, parent and start time, so
      // starting the same instance ID twice never inserts a duplicate.
      return;
    }

    final ProcessInstanceDtls processInstanceDtls = new ProcessInstanceDtls();
    processInstanceDtls.processInstanceID = processInstanceID;
    processInstanceDtls.processID = processDefinition.getIdentifier();
    processInstanceDtls.processVersion = processDefinition.getVersion();
    processInstanceDtls.processType = processType;
    processInstanceDtls.status = "INPROGRESS";
    // The v3 compatibility flag is what gets stored as the instance's synchronous mode.
    processInstanceDtls.synchronousMode = v3CompatibilityMode;
    processInstanceDtls.parentActInstID = parentActivityInstanceID;
    processInstanceDtls.startDateTime = currentDateTime;

    processInstanceObj.insert(processInstanceDtls);
  }
}
