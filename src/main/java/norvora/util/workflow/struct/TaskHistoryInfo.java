package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Carries the same eight fields as TaskHistoryDtls in a different order; oldValue and newValue are
 * optional and stay "" when unused.
 */
public final class TaskHistoryInfo extends norvora.util.type.struct.Struct<TaskHistoryInfo> {


  public TaskHistoryInfo(){}

  /** 
  * ID of this history item
  */
  @DomainDefinitionAnnotation(main="TASK_HISTORY_ID",
    mandatory=false, base="TASK_HISTORY_ID")
  public long                taskHistoryID = 0L;

  /** 
  * Task ID for which the history item was recorded
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  /** 
  * User that was logged in when the event occurred that
  * caused the history item to be recorded
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              userName = "";

  /** 
  * Date and time the event occurred that caused the history item to be
  * recorded
  */
  @DomainDefinitionAnnotation(main="TASK_TIMESTAMP",
    mandatory=false, base="TASK_TIMESTAMP")
  public DateTime            changeDateTime = DateTime.kZeroDateTime;

  /** 
  * Type of event that explains the function that caused the history item to
  * be recorded
  */
  @DomainDefinitionAnnotation(main="INTERMEDIATE_CODETABLE_CODE",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              changeType = "";

  /** 
  *  Human readable description of the event
  */
  @DomainDefinitionAnnotation(main="TASK_CHANGE_COMMENT",
    mandatory=false, base="TASK_CHANGE_COMMENT")
  public String              comments = "";

  /** 
  * Optional description of a new value
  */
  @DomainDefinitionAnnotation(main="TASK_NEW_VALUE",
    mandatory=false, base="TASK_NEW_VALUE")
  public String              newValue = "";

  /** 
  * Optional description of an old value
  */
  @DomainDefinitionAnnotation(main="TASK_OLD_VALUE",
    mandatory=false, base="TASK_OLD_VALUE")
  public String              oldValue = "";

  /**
   * Same value as TaskHistoryDtls, tying the two classes to one serialization identifier.
   */
  private static final long serialVersionUID = -366106926L;
}
