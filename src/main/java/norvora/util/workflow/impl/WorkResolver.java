package norvora.util.workflow.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Implementable;
import norvora.util.workflow.struct.TaskDetails;

import java.util.Map;

/**
 * The <code>WorkResolver</code> interface provides the external API for
 * resolving work on a task based on the work data submitted, and for undoing
 * such a resolution.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
@Implementable
public interface WorkResolver {

  /**
   * Resolves work passed to it.
   * 
   * @param shareableWDO an instance of <code>TaskDetails</code> for the
   *          resolution
   * @param workData the submitted work data
   * @param completeTasks whether tasks should be completed
   */
  public void resolveWork(final TaskDetails shareableWDO,
    final Object workData, final boolean completeTasks);

  /**
   * Resolves work passed to it.
   * 
   * @param shareableWDO an instance of <code>TaskDetails</code> for the
   *          resolution
   * @param workDataForUniqueTasks a map of work data values
   * @param completeTasks whether tasks should be completed
   */
  public void resolveWork(final TaskDetails shareableWDO,
    final Map<String, String> workDataForUniqueTasks,
    final boolean completeTasks);

  /**
   * Resolves work passed to it.
   * 
   * @param shareableWDO an instance of <code>TaskDetails</code> for the
   *          resolution
   * @param workData the submitted work data as a string
   * @param completeTasks whether tasks should be completed
   */
  public void resolveWork(final TaskDetails shareableWDO,
    final String workData, final boolean completeTasks);

  /**
   * Undoes the work resolution for the given task.
   * 
   * @param taskID the task ID whose work resolution is to be undone
   */
  public void undoWorkResolution(final long taskID);

}
