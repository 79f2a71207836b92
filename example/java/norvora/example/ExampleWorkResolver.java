package norvora.example;

import norvora.core.sl.struct.AllocationTargetList;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.impl.WorkResolver;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.TaskDetails;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskReserveDetails;

import java.util.Map;

/**
 * The host application's work resolver (named by the property
 * norvora.custom.workflow.workresolver): a task is allocated to one user, the allocation target,
 * by reserving the task for that user. The reservation stays on the task as the record of who
 * worked it, so undoing a resolution leaves nothing to remove.
 */
public class ExampleWorkResolver implements WorkResolver {

  /**
   * Allocates a task to the first user of the target list an allocation function returned.
   *
   * @param taskDetails
   *          the task.
   * @param workData
   *          the user name.
   * @param previouslyAllocated
   *          whether the task was allocated before.
   */
  @Override
  public void resolveWork(final TaskDetails taskDetails, final Object workData,
    final boolean previouslyAllocated) {

    // Only the first name in the list is used. An empty list allocates nothing and throws nothing,
    // so the task stays unowned.
    if (workData instanceof AllocationTargetList) {
      if (((AllocationTargetList) workData).dtls.size() > 0) {
        resolveWork(taskDetails, ((AllocationTargetList) workData).dtls.item(0),
          previouslyAllocated);
      }
    } else if (workData instanceof String) {
      resolveWork(taskDetails, (String) workData, previouslyAllocated);
    } else {
      // Any other type fails, including null, because null is never an instanceof match.
      throw new IllegalArgumentException(
        "This host allocates tasks to a user name only, not to " + workData);
    }
  }

  /**
   * Allocates a task to the first of the targets a rule set returned (identifier to type).
   *
   * @param taskDetails
   *          the task.
   * @param workDataForUniqueTasks
   *          the allocation targets, identifier to target type.
   * @param previouslyAllocated
   *          whether the task was allocated before.
   */
  @Override
  public void resolveWork(final TaskDetails taskDetails,
    final Map<String, String> workDataForUniqueTasks,
    final boolean previouslyAllocated) {

    // The first key in the map's iteration order wins, and the target type values are ignored. An
    // empty map allocates nothing.
    if (!workDataForUniqueTasks.isEmpty()) {
      resolveWork(taskDetails, workDataForUniqueTasks.keySet().iterator()
        .next(), previouslyAllocated);
    }
  }

  /**
   * Allocates a task to a user by reserving it for them.
   *
   * @param taskDetails
   *          the task; its reservedBy is set too.
   * @param workData
   *          the user name.
   * @param previouslyAllocated
   *          whether the task was allocated before.
   */
  @Override
  public void resolveWork(final TaskDetails taskDetails, final String workData,
    final boolean previouslyAllocated) {

    // previouslyAllocated is not used: a reallocation simply overwrites the reservation.
    try {
      final Task task = TaskFactory.newInstance();
      final TaskKey key = new TaskKey();

      key.taskID = taskDetails.taskID;

      final TaskReserveDetails reserveDetails = new TaskReserveDetails();

      reserveDetails.reservedBy = workData;
      reserveDetails.assignedDateTime = DateTime.getCurrentDateTime();
      // The task's versionNo is read just before the modify, so the update carries the stored
      // version.
      reserveDetails.versionNo = task.readVersionNo(key).versionNo;
      task.modifyReservedBy(key, reserveDetails);
      // The caller's copy is kept in line with what was stored.
      taskDetails.reservedBy = workData;
    } catch (final AppException e) {
      // This method declares no checked exceptions, so they are wrapped unchecked.
      throw new AppRuntimeException(e);
    } catch (final InformationalException e) {
      throw new AppRuntimeException(e);
    }
  }

  /**
   * Nothing to undo: the allocation is the task's own reservation.
   *
   * @param taskID
   *          the task.
   */
  @Override
  public void undoWorkResolution(final long taskID) {}
}
