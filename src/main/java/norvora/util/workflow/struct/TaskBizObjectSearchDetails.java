package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * a struct holding the details of a task returned by a search on a business
 * object.
 *
 */
public final class TaskBizObjectSearchDetails extends Struct<TaskBizObjectSearchDetails>{

  /**
   * unique system ID of the task with the biz object
   */
  @DomainDefinitionAnnotation(main="TASK_ID", mandatory=false, base="TASK_ID")
  public long taskID = 0;

  /**
   * Priority of the task.<BR/>
   * <BR/>
   * Code Table - TASKPRIORITY
   */
  @DomainDefinitionAnnotation(main="TASK_PRIORITY", mandatory=false, base="CODE_TABLE_CODE")
  public String priority = "";

  /**
   * User reserved by (if any)
   */
  @DomainDefinitionAnnotation(main="USERNAME", mandatory=false, base="USERNAME")
  public String reservedBy = "";

  /**
   * Time when the task was assigned.
   */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP", mandatory=false, base="TASK_TIMESTAMP")
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  /**
   * Deadline time for the task.
   */
  @DomainDefinitionAnnotation(main="TASK_DEADLINE_TIME", mandatory=false, base="TASK_DEADLINE_TIME")
  public DateTime deadlineDateTime = DateTime.kZeroDateTime;

  /**
   * The business data document snapshot for the task.
   */
  @DomainDefinitionAnnotation(main="WDO_SNAPSHOT", mandatory=false, base="WDO_SNAPSHOT")
  public String wdoSnapshot = "";

  /**
   * Denotes whether the Worker Document Object (WDO) overflowed to the blob
   */
  @DomainDefinitionAnnotation(main="WDO_OVERFLOW_IND", mandatory=false, base="WDO_OVERFLOW_IND")
  public boolean overflowInd = false;

  /**
   * Task version number
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The serialization ID is fixed, so changing the field set without changing this value lets old
   * and new serialized forms be read as if they matched. Every field here defaults to zero, empty
   * or false, so an unset field cannot be told apart from one that was set to that value.
   */
  private static final long serialVersionUID = 1658696994L;

}
