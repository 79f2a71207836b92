/*
 * Declares process-level task history operations, marked PROCESS and EXTERNAL, unlike the ENTITY
 * and INTERNAL TaskHistory. They take plain values and return TaskHistoryInfo types rather than
 * the entity structs. create takes the task ID, change time, event code, user ID, old and new
 * values and a description, and returns a long. The two searches list one task's entries and
 * differ only in the change-time ordering their names give.
 */
package norvora.util.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.DateTime;
import norvora.util.workflow.struct.TaskHistoryInfo;
import norvora.util.workflow.struct.TaskHistoryInfoList;

@BizInterface(BizInterfaceType.PROCESS)
@AccessLevel(AccessLevelType.EXTERNAL)
public interface TaskHistoryAdmin {

  public long create(
    final long taskID,
    final DateTime changeDateTime,
    final String eventCode,
    final String userID,
    final String oldValue,
    final String newValue,
    final String description)
  throws AppException, InformationalException;

  public TaskHistoryInfo read(
    final long taskHistoryID)
  throws AppException, InformationalException;

  public TaskHistoryInfoList searchByTaskIDOrderByChangeDateTimeLast(
    final long taskID)
  throws AppException, InformationalException;

  public TaskHistoryInfoList searchByTaskIDOrderByChangeDateTimeFirst(
    final long taskID)
  throws AppException, InformationalException;
}
