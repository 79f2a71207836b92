package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * The details of each workflow task associated to a Business Object.
 */
public final class BusinessObjectAssociationTasksDetails
  extends Struct<BusinessObjectAssociationTasksDetails> {

  // ___________________________________________________________________________
  /**
   * The task identifier
   */
  @DomainDefinitionAnnotation(
    main = "TASK_ID",
    base = "TASK_ID",
    mandatory = false
  )
  public long taskID = 0;
  // ___________________________________________________________________________
  /**
   * The subject of this work task
   */
  @DomainDefinitionAnnotation(
    main = "LOCALIZED_STRING",
    base = "LOCALIZED_STRING",
    mandatory = false
  )
  public String taskSubject = "";
  // ___________________________________________________________________________
  /**
   * The task priority
   */
  @DomainDefinitionAnnotation(
    main = "TASK_PRIORITY",
    base = "CODE_TABLE_CODE",
    mandatory = false
  )
  public String taskPriority = "";
  // ___________________________________________________________________________
  /**
   * The username of the user this task is reserved by
   * (Blank if not reserved)
   */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false
  )
  public String taskReservedByUserName = "";
  // ___________________________________________________________________________
  /**
   * The date this task was assigned for work
   */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false
  )
  public DateTime taskAssignedDateTime = DateTime.kZeroDateTime;
  // ___________________________________________________________________________
  /**
   * The date this task is due to be completed
   */
  @DomainDefinitionAnnotation(
    main = "TASK_DEADLINE_TIME",
    base = "TASK_DEADLINE_TIME",
    mandatory = false
  )
  public DateTime taskDeadlineDateTime = DateTime.kZeroDateTime;
  // ___________________________________________________________________________
  /**
   * Used to identify the version number for this workflow object. To
   * prevent overwriting, this value must be specified when modifying an
   * existing workflow object in the database. If the version number on
   * the object being modified does not match the version number for that
   * row in the database, a "object has been updated by another user"
   * exception is thrown.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false
  )
  public int versionNo = 0;

  // Generated
  private static final long serialVersionUID = -739930934L;

}
