package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Detailed task information.
 */
public final class TaskFullDtls extends norvora.util.type.struct.Struct<TaskFullDtls> {


  /**
   * A new instance holds 0 for numbers, "" for strings, false for flags and DateTime.kZeroDateTime
   * for times, so an unset field never reads as null.
   */
  public TaskFullDtls(){}

  /** 
  * The unique identifier for this task.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  /** 
  * The task's due date and time.
  */
  @DomainDefinitionAnnotation(main="TASK_DEADLINE_TIME",
    mandatory=false, base="TASK_DEADLINE_TIME")
  public DateTime            dueDateTime = DateTime.kZeroDateTime;

  /** 
  * The task's priority.
  */
  @DomainDefinitionAnnotation(main="TASK_PRIORITY",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              priority = "";

  /** 
  * The task's last assignment time.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            assignedDateTime = DateTime.kZeroDateTime;

  /** 
  * The username of the user whom the task is reserved to.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              reservedBy = "";

  /** 
  * The total time that
  * a user has worked on this task.
  */
  @DomainDefinitionAnnotation(main="TASK_TOTAL_TIME_WORKED",
    mandatory=false, base="TASK_TOTAL_TIME_WORKED")
  public int                 totalTimeWorked = 0;

  /** 
  * The task's current status.
  */
  @DomainDefinitionAnnotation(main="TASK_STATUS",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              status = "";

  /** 
  * The task's most recently started time.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            restartTime = DateTime.kZeroDateTime;

  /** 
  *  Category code which classifies this task into a group.
  */
  @DomainDefinitionAnnotation(main="ACTIVITY_CATEGORY",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              category = "";

  /** 
  * Whether the task detail has overflowed
  * into a catch-all overflow data holder area.
  */
  @DomainDefinitionAnnotation(main="WDO_OVERFLOW_IND",
    mandatory=false, base="WDO_OVERFLOW_IND")
  public boolean             overflowInd = false;

  /** 
  * Optimistic locking value.
  */
  @DomainDefinitionAnnotation(main="VERSION_NUM",
    mandatory=false, base="VERSION_NUM")
  public int                 versionNo = 0;

  /** 
  * The subject of the task.
  */
  @DomainDefinitionAnnotation(main="TASK_SUBJECT",
    mandatory=false, base="TASK_SUBJECT")
  public String              subject = "";

  /**
   * The same value as in TaskFullSearchDetails although the fields differ; a change to the field
   * set leaves this number as it is unless it is edited by hand.
   */
  private static final long serialVersionUID = -1910472806L;
}
