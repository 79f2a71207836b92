package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;

/**
 * Task history entry data.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskHistoryDtls extends norvora.util.type.struct.Struct<TaskHistoryDtls> {


  /**
   * The full history record, holding the change type and the old and new values that
   * TaskHistoryDetails leaves out; marked INTERNAL in access level.
   */
  public TaskHistoryDtls(){}

  /** 
  * The unique
  * identifier for the Task History entry.
  */
  @DomainDefinitionAnnotation(main="TASK_HISTORY_ID",
    mandatory=false, base="TASK_HISTORY_ID")
  public long                taskHistoryID = 0L;

  /** 
  * The
  * unique identifier for the Task for which the Task History entry is
  * managed.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  /** 
  * The type of the change that has occurred to the task for the current
  * entry.
  */
  @DomainDefinitionAnnotation(main="INTERMEDIATE_CODETABLE_CODE",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              changeType = "";

  /** 
  * The date and
  * time of the change to the Task for the current entry.
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            changeDateTime = DateTime.kZeroDateTime;

  /** 
  * The
  * user who made the change to the task for the current entry.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              userName = "";

  /** 
  * The
  * old value for the change to the task for the current entry.
  */
  @DomainDefinitionAnnotation(main="TASK_OLD_VALUE",
    mandatory=false, base="TASK_OLD_VALUE")
  public String              oldValue = "";

  /** 
  * The new
  * value for the change to the task for the current entry.
  */
  @DomainDefinitionAnnotation(main="TASK_NEW_VALUE",
    mandatory=false, base="TASK_NEW_VALUE")
  public String              newValue = "";

  /** 
  * Any
  * comments regarding the change to the task for the current entry.
  */
  @DomainDefinitionAnnotation(main="TASK_CHANGE_COMMENT",
    mandatory=false, base="TASK_CHANGE_COMMENT")
  public String              comments = "";

  /**
   * TaskHistoryInfo uses this same value, so the two stay tied by serialization identifier though
   * they are separate classes.
   */
  private static final long serialVersionUID = -366106926L;
}
