package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.impl.TaskAllocationUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.TaskKey;

/**
 * Utility class for performing external admin operations on a task allocation,
 * such as reallocating a task.
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class TaskAllocationAdmin {

  /**
   * Private constructor
   */
  private TaskAllocationAdmin() {
    // no implementation of constructor
  }

  /**
   * Reallocate a task. Read the details of the task then call the core
   * reallocation method
   * 
   * @param taskKey Task to reallocate
   * 
   * @throws AppException general exception class
   * @throws InformationalException holds informational messages
   */
  public static void reallocateTask(TaskKey taskKey)
    throws AppException, InformationalException {
    // Read the Activity instance for the activity associated with the task
    ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    // The task must already have an activity instance; everything below is keyed off the process
    // and activity IDs read here.
    ActivityInstanceDtls activityInstanceDtls = activityInstanceObj.readByTaskID(taskKey);
    // Read Process Instance
    ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();
    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;
    // The process ID and version stored on the instance pick the exact definition the task was
    // created under, so a task started on an older version is reallocated with that version's
    // strategy.
    ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(processInstanceKey);
    // Read the Process definition
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().getProcessDefinition(
      processInstanceDtls.processID, processInstanceDtls.processVersion);
    // Read the Activity from within the Process definition
    Activity activity = processDefinition.getActivity(activityInstanceDtls.activityID);
    // A parallel activity's task belongs to the manual or decision activity it wraps, which
    // allocated it.
    if (activity instanceof ParallelActivity) {
      activity = ((ParallelActivity) activity).getWrappedActivity();
    }
    // Stays null for any activity type other than manual or decision; it is passed on as null in
    // that case.
    AllocationStrategy allocationStrategy = null;

    // Only manual and decision activities carry allocation strategy data.
    if (activity instanceof ManualActivity) {
      allocationStrategy = ((ManualActivity) activity).getAllocationStrategyData();
    } else if (activity instanceof DecisionActivity) {
      allocationStrategy = ((DecisionActivity) activity).getAllocationStrategyData();
    }

    // The iteration ID is passed so the reallocation targets this loop pass of the activity, not
    // another.
    TaskAllocationUtil.reallocateTask(taskKey, allocationStrategy, activityInstanceDtls.processInstanceID,
      activityInstanceDtls.activityInstanceID, activityInstanceDtls.iterationID, activity);
  }


}
