package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

public final class TaskFullSearchDetails extends norvora.util.type.struct.Struct<TaskFullSearchDetails> {


  /**
   * Same fields and defaults as TaskFullDtls, except that wdoSnapshot takes the place of subject.
   */
  public TaskFullSearchDetails(){}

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
  * The custom data category specific snapshot.
  */
  @DomainDefinitionAnnotation(main="WDO_SNAPSHOT",
    mandatory=false, base="WDO_SNAPSHOT")
  public String              wdoSnapshot = "";

  /**
   * Matches TaskFullDtls, so the two classes share a serialization identifier despite the
   * different last field.
   */
  private static final long serialVersionUID = -1910472806L;
}
