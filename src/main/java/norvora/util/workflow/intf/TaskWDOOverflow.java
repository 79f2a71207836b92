package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskWDOOverflowDtls;
import norvora.util.workflow.struct.TaskWDOSnapshot;
import norvora.util.workflow.struct.TaskWDOSnapshotList;

/**
 * WDO task snapshot overflow processing.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface TaskWDOOverflow {

  /**
   * Inserts WDO overflow data
   *
   * @param taskWDOOverflowDtls
   * @throws AppException
   * @throws InformationalException
   */
  public void insert(
    TaskWDOOverflowDtls taskWDOOverflowDtls)
    throws AppException, InformationalException;

  /**
   * Retrieves the current task snapshot
   *
   * @param key
   *          the task key
   * @return the snapshot
   * @throws AppException
   * @throws InformationalException
   */
  public TaskWDOSnapshotList getWDOSnapshot(TaskKey key)
    throws AppException, InformationalException;

  /**
   * Retrieves the current task snapshot
   *
   * @param key
   *          the task key
   * @param readmultiOperation
   * @throws AppException
   * @throws InformationalException
   */
  public void getWDOSnapshot(TaskKey key,
    final ReadmultiOperation<TaskWDOSnapshot> readmultiOperation)
    throws AppException, InformationalException;

  /**
   * Removes all entries for a given task.
   *
   * @param key
   * @throws AppException
   * @throws InformationalException
   */
  public void removeAllEntriesForTask(TaskKey key)
    throws AppException, InformationalException;

}
