package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.fact.TaskWDOOverflowFactory;
import norvora.util.workflow.intf.TaskWDOOverflow;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskWDOSnapshot;
import norvora.util.workflow.struct.TaskWDOSnapshotList;

/**
 * Read overflow data for the WDO snapshot, so that the full WDO snapshot can
 * be returned.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WDOSnapshotOverflow {

  /**
   * Hidden constructor to disallow instance creation.
   */
  private WDOSnapshotOverflow() {
    // private constructor
  }

  /**
   * Read the WDO snapshot overflow data. Appends the overflow data to the
   * WDO snapshot data.
   * 
   * @param taskDtls the entity data object to read
   * 
   * @throws AppException Generic application exception class
   * @throws InformationalException Informational class from handling validation
   *           errors
   */
  public static void readWDOSnapshotOverflowData(TaskDtls taskDtls)
    throws AppException, InformationalException {

    // call real method to do the work
    String wdoSnapshot = readWDOSnapshotOverflowData(taskDtls.wdoSnapshot,
      taskDtls.taskID);

    // The task struct is updated in place with the full snapshot, so callers see the overflow
    // appended.
    taskDtls.wdoSnapshot = wdoSnapshot;
  }

  /**
   * Read the WDO snapshot overflow data. Returns the overflow data appended
   * to the passed in WDO snapshot data.
   * 
   * @param wdoSnapshotString the data from the database
   * @param taskID the task ID
   * 
   * @return The WDO snapshot string with the overflow data appended
   * @throws AppException Generic application exception class
   * @throws InformationalException Informational class from handling validation
   *           errors
   */
  public static String readWDOSnapshotOverflowData(String wdoSnapshotString,
    long taskID) throws AppException, InformationalException {

    TaskWDOOverflow taskWDOOverflow = TaskWDOOverflowFactory.newInstance();

    TaskKey taskKey = new TaskKey();
    taskKey.taskID = taskID;
    // Overflow rows for the task, appended in the order this read returns them; that order must
    // match the order the snapshot was split in.
    TaskWDOSnapshotList taskWDOSnapshotList = taskWDOOverflow.getWDOSnapshot(
      taskKey);

    // With no overflow rows the snapshot comes back unchanged.
    int numberOfRecords = taskWDOSnapshotList.dtls.size();
    StringBuffer wdoSnapshotWithOverflowDataStringBuffer = new StringBuffer(
      wdoSnapshotString);

    // Example: a stored snapshot "AB" with overflow rows "CD" and "EF" yields "ABCDEF".
    for (int i = 0; i < numberOfRecords; i++) {
      wdoSnapshotWithOverflowDataStringBuffer.append(
        taskWDOSnapshotList.dtls.get(i).wdoSnapshot);
    }

    return wdoSnapshotWithOverflowDataStringBuffer.toString();
  }
}
