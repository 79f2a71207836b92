package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * The reservation, status and time fields for a task; status uses an intermediate code table code,
 * unlike the TASK_STATUS domain used in TaskInfo.
 */
public final class TaskIndexDetails extends norvora.util.type.struct.Struct<TaskIndexDetails> {


  public TaskIndexDetails(){}

  /** 
  * The user the task is reserved to.
  */
  @DomainDefinitionAnnotation(main="USERNAME",
    mandatory=false, base="USERNAME")
  public String              reservedBy = "";

  /** 
  * The status which can be used
  * to check if the task is active or not.
  */
  @DomainDefinitionAnnotation(main="INTERMEDIATE_CODETABLE_CODE",
    mandatory=false, base="CODE_TABLE_CODE")
  public String              status = "";

  /** 
  * The last assignment time.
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
   * Identifier for serialized instances; keep it unless the serialized form is meant to change.
   */
  private static final long serialVersionUID = -530367479L;
}
