package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * For a list of tasks associated to a business object which are all due on a
 * given date, structure contains details of a particular task which is
 * associated to the same business object.
 */
public final class BusinessObjectAssociationTasksDueOnDateDetails
  extends Struct<BusinessObjectAssociationTasksDueOnDateDetails> {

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
   * The name of the user to whom the task is reserved.
   */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false
  )
  public String taskReservedByUserName = "";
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
   * Task version number
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false
  )
  public int versionNo = 0;

  // Generated
  private static final long serialVersionUID = -1954261322L;

}
