package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Date;
import norvora.util.type.struct.Struct;

/**
 * Key structure for searching the tasks associated with business object and
 * which are due on a given date.
 */
public final class BusinessObjectAssociationTasksDueOnDateKey
  extends Struct<BusinessObjectAssociationTasksDueOnDateKey> {

  // ___________________________________________________________________________
  /**
   * Type of business object
   */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_TYPE",
    base = "CODE_TABLE_CODE",
    mandatory = false
  )
  public String bizObjectType = "";
  // ___________________________________________________________________________
  /**
   * Value identifier of business object
   */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_ID",
    base = "BIZ_OBJECT_ID",
    mandatory = false
  )
  public long bizObjectID = 0;
  // ___________________________________________________________________________
  /**
   * The reference date on which the particular tasks are due
   */
  @DomainDefinitionAnnotation(
    main = "DEADLINE_DATE",
    base = "DEADLINE_DATE",
    mandatory = false
  )
  public Date deadlineDate = Date.kZeroDate;
  // ___________________________________________________________________________
  /**
   * Reservation status of the task to determine return value - Reserved,
   * Unreserved or All.
   */
  @DomainDefinitionAnnotation(
    main = "TASK_RESERVATION_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false
  )
  public String taskReservationStatus = "";

  // Generated
  private static final long serialVersionUID = -1361226658L;

}
