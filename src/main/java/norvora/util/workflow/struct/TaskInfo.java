package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Essential task information.
 */
public final class TaskInfo extends norvora.util.type.struct.Struct<TaskInfo> {


  /**
   * Unlike TaskFullDtls, also holds creationTime, administrationSID, allowForwardInd and
   * deadTimeOverInd, but no dueDateTime.
   */
  public TaskInfo(){}

  /** 
  * The unique identifier for this task.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  /** 
  * The task's last assignment time.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            assignedDateTime = DateTime.kZeroDateTime;

  /** 
  * The
  * best available date and time that the task was created.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            creationTime = DateTime.kZeroDateTime;

  /** 
  * The task's priority.
  */
  @DomainDefinitionAnnotation(main="TASK_PRIORITY",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              priority = "";

  /** 
  * The username of the user whom the task is reserved to.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              reservedBy = "";

  /** 
  * The task's current status.
  */
  @DomainDefinitionAnnotation(main="TASK_STATUS",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              status = "";

  /** 
  * Optimistic locking value.
  */
  @DomainDefinitionAnnotation(main="VERSION_NUM",
    mandatory=false, base="VERSION_NUM")
  public int                 versionNo = 0;

  /** 
  * The
  *  category code which classifies this task into a group.
  */
  @DomainDefinitionAnnotation(main="ACTIVITY_CATEGORY",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              category = "";

  /** 
  * The total time that
  * a user has worked on this task.
  */
  @DomainDefinitionAnnotation(main="TASK_TOTAL_TIME_WORKED",
    mandatory=false, base="TASK_TOTAL_TIME_WORKED")
  public int                 totalTimeWorked = 0;

  /** 
  * The task's most recently started time.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            restartTime = DateTime.kZeroDateTime;

  /** 
  * The administration SID that this task is allocated to.
  */
  @DomainDefinitionAnnotation(main="TASK_ADMINISTRATION_SID",
    mandatory=false, base="TASK_ADMINISTRATION_SID")
  public String              administrationSID = "";

  /** 
  * If this indicator is set to true, the task detail has set the allow
  * forward indicator to true and the
  * framework should not override this with its own behaviour
  * of forwards.
   * If this indicator is set to false, the task detail might have set the
   * allow forward indicator either to true or false and the framework
   * will override this with its own behaviour of forwards
  */
  @DomainDefinitionAnnotation(main="TASK_ALLOW_FORWARD_INDICATOR",
    mandatory=false, base="TASK_ALLOW_FORWARD_INDICATOR")
  public boolean             allowForwardInd = false;

  /** 
  * Indicator which determines if the task
  * detail indicated that the deadline time should be
  * overridden in WDO and not in this object
  */
  @DomainDefinitionAnnotation(main="DEADLINE_TIME_OVERRIDE_INDICATOR",
    mandatory=false, base="DEADLINE_TIME_OVERRIDE_INDICATOR")
  public boolean             deadTimeOverInd = false;

  /** 
  * Whether the task detail has overflowed
  * into a catch-all overflow data holder area.
  */
  @DomainDefinitionAnnotation(main="WDO_OVERFLOW_IND",
    mandatory=false, base="WDO_OVERFLOW_IND")
  public boolean             overflowInd = false;

  /** 
  * The subject of the task.
  */
  @DomainDefinitionAnnotation(main="TASK_SUBJECT",
    mandatory=false, base="TASK_SUBJECT")
  public String              subject = "";

  /**
   * Identifier for serialized instances; keep it unless the serialized form is meant to change.
   */
  private static final long serialVersionUID = -132473690L;
}
