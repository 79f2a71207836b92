package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.Configuration;
import norvora.util.type.ValueList;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.impl.TaskAssignmentChecker;
import norvora.util.workflow.impl.WorkResolver;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.TaskDetails;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a module level utility class that deals with allocating and
 * re-allocating a task.
 */
public final class TaskAllocationUtil {

  // ___________________________________________________________________________
  // Constructors

  /** Private constructor prevents instantiation of this module level class. */
  private TaskAllocationUtil() {
    // Do nothing.
  }

  // ___________________________________________________________________________
  // Methods

  /**
   * Allocate an existing task described by the given TaskDtls structure
   * according to the given allocation strategy.
   * <p>
   * No new task ID is generated and persisted to the database using the task
   * data given in the taskDtls argument - the task details are only read.
   *
   * @param taskDtls
   *          Details of the task to allocate.
   * @param allocationStrategy
   *          The manual activity's task allocation strategy.
   * @param processInstanceID
   *          ID of the process instance for this task.
   * @param activityInstanceID
   *          ID of the activity instance for this task.
   * @param iterationID
   *          Iteration ID of this task.
   * @param activity
   *          Activity definition for this task.
   * @param previouslyAllocated
   *          True indicates that the task was previously allocated; the value
   *          is passed on to the work resolver.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void allocateTask(final TaskDtls taskDtls,
    final AllocationStrategy allocationStrategy, final long processInstanceID,
    final long activityInstanceID, final long iterationID,
    final Activity activity, final boolean previouslyAllocated)
    throws AppException, InformationalException {

    // The resolver and checker receive this TaskDetails copy, so changes they make to it are not
    // written back into the caller's taskDtls.
    TaskDetails taskDetails = new TaskDetails();
    taskDetails.assign(taskDtls);

    // Strategy types are tested in turn; a type matching none of the four branches resolves
    // nothing, yet the assignment check below still runs.
    if (allocationStrategy.getType() == AllocationStrategy.kFunction) {

      AllocationStrategyMethodInvoker methodInvoker = new AllocationStrategyMethodInvoker();

      // A function strategy returns an arbitrary struct whose target list is found by reflection,
      // so its emptiness is judged by hasAllocationTargets rather than by a map size.
      Object allocationTargetList = methodInvoker.invokeMethod(
        allocationStrategy, processInstanceID, activityInstanceID, iterationID,
        activity);
      if (hasAllocationTargets(allocationTargetList)) {
        WorkResolver workResolver = instantiateWorkResolver();
        workResolver.resolveWork(taskDetails, allocationTargetList,
          previouslyAllocated);
      } else {
        // With no targets from the function, the process's failure strategy takes over instead of
        // leaving the task unassigned.
        resolveWorkUsingFailureAllocationStrategy(processInstanceID,
          taskDetails, previouslyAllocated);

      }
    } else if (allocationStrategy.getType() == AllocationStrategy.kTarget) {

      WorkResolver workResolver = instantiateWorkResolver();
      // A target strategy names its target directly, so no invoker runs and the failure strategy
      // is never consulted.
      workResolver.resolveWork(taskDetails, allocationStrategy.getIdentifier(),
        previouslyAllocated);
    } else if (allocationStrategy.getType() == AllocationStrategy.kCERRule) {

      AllocationStrategyCERRuleInvoker cerRuleInvoker = new AllocationStrategyCERRuleInvoker();

      Map<String, String> allocationTargets = cerRuleInvoker
        .retrieveAllocationTargets(allocationStrategy, processInstanceID,
          activityInstanceID, iterationID, activity);

      // An empty map from the CER rule sends the task to the failure strategy, exactly as an empty
      // function result does.
      if (allocationTargets.isEmpty()) {
        // Use the workflow failure assignment strategy
        resolveWorkUsingFailureAllocationStrategy(processInstanceID,
          taskDetails, previouslyAllocated);
      } else {
        WorkResolver workResolver = instantiateWorkResolver();
        workResolver.resolveWork(taskDetails, allocationTargets,
          previouslyAllocated);
      }

    } else if (allocationStrategy.getType() == AllocationStrategy.kRule) {

      AllocationStrategyRulesetInvoker rulesetInvoker = new AllocationStrategyRulesetInvoker();

      Map<String, String> allocationTargets = rulesetInvoker.invokeRuleset(
        allocationStrategy, processInstanceID, activityInstanceID, iterationID,
        activity);

      // The ruleset branch follows the same empty-result rule as the CER branch.
      if (allocationTargets.isEmpty()) {
        // Use the workflow failure assignment strategy
        resolveWorkUsingFailureAllocationStrategy(processInstanceID,
          taskDetails, previouslyAllocated);
      } else {
        WorkResolver workResolver = instantiateWorkResolver();
        workResolver.resolveWork(taskDetails, allocationTargets,
          previouslyAllocated);
      }
    }

    // Runs after every branch, including the failure path, so the checker always sees the task
    // after resolution.
    checkForTaskAssignment(taskDetails);
  }

  /**
   * Reallocate an existing task given its details according to the given
   * allocation strategy. The task's reservation is cleared first.
   *
   * @param taskKey
   *          An unique ID that refers to an existing task.
   * @param allocationStrategy
   *          The manual activity's task allocation strategy.
   * @param processInstanceID
   *          ID of the process instance for this task.
   * @param activityInstanceID
   *          ID of the activity instance for this task.
   * @param iterationID
   *          Iteration ID of this task.
   * @param activity
   *          Activity definition for this task.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void reallocateTask(final TaskKey taskKey,
    final AllocationStrategy allocationStrategy, final long processInstanceID,
    final long activityInstanceID, final long iterationID,
    final Activity activity) throws AppException, InformationalException {

    Task taskObj = TaskFactory.newInstance();

    // The read is made for update so the row stays locked between clearing the reservation and
    // reallocating.
    TaskDtls taskDtls = taskObj.read(taskKey, true);
    // Clearing the reservation before allocation lets the resolver hand the task to a new owner
    // without the old reservation blocking it.
    taskDtls.reservedBy = null;
    taskObj.modify(taskKey, taskDtls);

    // Reallocation always tells the resolver that the task had an earlier allocation.
    boolean previouslyAllocated = true;
    allocateTask(taskDtls, allocationStrategy, processInstanceID,
      activityInstanceID, iterationID, activity, previouslyAllocated);
  }

  /**
   * Undo a task's work resolution.
   *
   * @param taskID
   *          A task ID.
   */
  public static void undoWorkResolution(final long taskID) {

    WorkResolver workResolver = instantiateWorkResolver();
    workResolver.undoWorkResolution(taskID);

  }

  /**
   * Create a WorkResolver instance.
   *
   * @return
   *         A work resolver instance.
   */
  private static WorkResolver instantiateWorkResolver() {

    WorkResolver workResolver = null;

    // The resolver class is configurable and loaded afresh on each call; no instance is cached
    // between calls.
    String workResolverName = Configuration
      .getProperty("norvora.custom.workflow.workresolver");

    // A missing property is a setup error rather than a user error, so it surfaces as a runtime
    // exception instead of a checked one.
    if (workResolverName == null) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_WORK_RESOLVER_PROPERTY_NOT_SET);
      ae.arg("norvora.custom.workflow.workresolver");

      // Since this is a server side error, we simply throw a runtime
      // exception instead.
      //
      throw new AppRuntimeException(ae);
    }

    try {
      // The configured class needs an accessible no-argument constructor; otherwise instantiation
      // fails and one of the runtime exceptions below is thrown.
      workResolver = (WorkResolver) Class.forName(workResolverName)
        .newInstance();
    } catch (InstantiationException ie) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_WORK_RESOLVER_CLASS_COULD_NOT_BE_INSTANTIATED);
      ae.arg(workResolverName);

      throw new AppRuntimeException(ae);

    } catch (IllegalAccessException ie) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_WORK_RESOLVER_CLASS_COULD_NOT_BE_INSTANTIATED);
      ae.arg(workResolverName);

      throw new AppRuntimeException(ae);

    } catch (ClassNotFoundException cnfe) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_WORK_RESOLVER_CLASS_NOT_FOUND);
      ae.arg(workResolverName);

      throw new AppRuntimeException(ae);
    }
    return workResolver;
  }

  /**
   * Execute the failure assignment strategy for the given process.
   *
   * @param processInstanceID
   *          A process instance ID.
   * @param taskDetails
   *          The task details for the task that needs to be allocated.
   * @param previouslyAllocated
   *          True indicates that the task was previously allocated; the value
   *          is passed on to the work resolver.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  private static void resolveWorkUsingFailureAllocationStrategy(
    final long processInstanceID, final TaskDetails taskDetails,
    final boolean previouslyAllocated) throws AppException,
    InformationalException {

    norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = ProcessInstanceFactory
      .newInstance();
    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    ProcessInstanceDtls processInstanceDtls = new ProcessInstanceDtls();

    processInstanceKey.processInstanceID = processInstanceID;
    // The process ID and version stored on the instance pick the definition the task was started
    // under, not necessarily the newest one.
    processInstanceDtls = processInstanceObj.read(processInstanceKey);

    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader
      .getInstance().getProcessDefinition(processInstanceDtls.processID,
        processInstanceDtls.processVersion);

    AllocationStrategy failureAllocationStrategy = processDefinition
      .getFailureAllocationStrategy();

    // The resolver is created before the null check because both branches below use it.
    WorkResolver workResolver = instantiateWorkResolver();

    if (failureAllocationStrategy != null) {

      // The failure is logged only when a failure strategy exists, and the history entry records
      // that strategy's identifier.
      TaskHistoryLogger.logTaskAllocationFailed(taskDetails.taskID,
        failureAllocationStrategy.getIdentifier());
      workResolver.resolveWork(taskDetails,
        failureAllocationStrategy.getIdentifier(), previouslyAllocated);

    } else {
      // No failure allocation strategy, so resolve with an empty target map
      workResolver.resolveWork(taskDetails, new HashMap(),
        previouslyAllocated);
    }
  }

  /**
   * Check whether or not there are any allocation targets in this list
   * by checking the public fields in the list.
   * <p>
   * The first non-null public field of type ValueList decides the result:
   * true if it has more than 0 entries.
   *
   * @param allocationTargetList
   *          An allocation target list.
   * @return
   *         True indicates that there
   *         are allocation targets.
   */
  private static boolean
    hasAllocationTargets(final Object allocationTargetList) {

    // A null result from the strategy function counts as having no targets.
    if (allocationTargetList == null) {
      return false;
    }

    final Class<?> allocationTargetListClass = allocationTargetList.getClass();

    // getFields returns only public fields, including inherited ones, so a private or protected
    // list field is never considered.
    Field[] fieldsInAllocationTargetListClass = allocationTargetListClass
      .getFields();

    int numberOfFields = fieldsInAllocationTargetListClass.length;

    for (int i = 0; i < numberOfFields; i++) {
      // Field order from reflection is not guaranteed, so a struct holding several ValueList
      // fields can give different results.
      if (ValueList.class.isAssignableFrom(fieldsInAllocationTargetListClass[i]
        .getType())) {
        try {
          Object allocationTargetObject = fieldsInAllocationTargetListClass[i]
            .get(allocationTargetList);

          if (allocationTargetObject == null) {
            // A null list field is skipped, and the next ValueList field decides instead.
            continue;
          }

          ValueList<?> list = (ValueList<?>) allocationTargetObject;

          // The first non-null ValueList field decides the result: one with 0 entries gives false
          // even if a later field has entries.
          return list.size() > 0;
        } catch (IllegalArgumentException illArguEx) {
          AppException appEx = new AppException(
            WORKFLOW.RUN_ID_CANNOT_ACCESS_ALLOCATION_TARGET_LIST_VALUE_FIELD,
            illArguEx);
          throw new AppRuntimeException(appEx);
        } catch (IllegalAccessException illAccEx) {
          AppException appEx = new AppException(
            WORKFLOW.RUN_ID_CANNOT_ACCESS_ALLOCATION_TARGET_LIST_VALUE_FIELD,
            illAccEx);
          throw new AppRuntimeException(appEx);
        }
      }
    }

    // Also reached when the struct has no public ValueList field at all.
    return false;
  }

  /**
   * This method is responsible for checking if the task has been assigned.
   *
   * @param taskDetails
   *          The task details that may have to be processed.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  private static void checkForTaskAssignment(final TaskDetails taskDetails)
    throws AppException, InformationalException {

    TaskAssignmentChecker taskAssignmentChecker = null;

    try {
      // The checker class name is fixed, not configurable, and it must be on the classpath or
      // every allocation fails with a runtime exception.
      taskAssignmentChecker = (TaskAssignmentChecker) Class
        .forName("norvora.core.sl.impl.TaskAssignmentChecker").newInstance();
    } catch (InstantiationException ie) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_TASK_ASSIGNMENT_CHECKER_CLASS_COULD_NOT_BE_INSTANTIATED);
      ae.arg("norvora.core.sl.impl.TaskAssignmentChecker");

      throw new AppRuntimeException(ae);

    } catch (IllegalAccessException ie) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_TASK_ASSIGNMENT_CHECKER_CLASS_COULD_NOT_BE_INSTANTIATED);
      ae.arg("norvora.core.sl.impl.TaskAssignmentChecker");

      throw new AppRuntimeException(ae);

    } catch (ClassNotFoundException cnfe) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_TASK_ASSIGNMENT_CHECKER_CLASS_NOT_FOUND);
      ae.arg("norvora.core.sl.impl.TaskAssignmentChecker");

      throw new AppRuntimeException(ae);
    }

    taskAssignmentChecker.checkTaskAssignment(taskDetails);

  }

}
