package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Holds details of tasks reserved or unreserved related to
 * a user and business object.
 *
 */
public final class BusinessObjectAssociationTasksByUserDetails
  extends Struct<BusinessObjectAssociationTasksByUserDetails> {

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
   * The task subject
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
   * The date the task was assigned
   */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false
  )
  public DateTime taskAssignedDateTime = DateTime.kZeroDateTime;
  // ___________________________________________________________________________
  /**
   * The date the task is due to be completed
   */
  @DomainDefinitionAnnotation(
    main = "TASK_DEADLINE_TIME",
    base = "TASK_DEADLINE_TIME",
    mandatory = false
  )
  public DateTime taskDeadlineDateTime = DateTime.kZeroDateTime;
  // ___________________________________________________________________________
  /**
   * The date the task should be restarted as a normal workflow task
   */
  @DomainDefinitionAnnotation(
    main = "TASK_TIMESTAMP",
    base = "TASK_TIMESTAMP",
    mandatory = false
  )
  public DateTime taskRestartDateTime = DateTime.kZeroDateTime;
  // ___________________________________________________________________________
  /**
   * Task version number
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false
  )
  public int versionNo = 0;

  // Generated
  private static final long serialVersionUID = 1130596245L;

}
