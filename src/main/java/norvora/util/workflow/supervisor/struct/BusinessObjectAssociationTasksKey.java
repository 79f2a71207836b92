package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key structure to specify the Business Object details whose associated
 * workflow tasks need to be retrieved
 */
public final class BusinessObjectAssociationTasksKey
  extends Struct<BusinessObjectAssociationTasksKey> {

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
  private static final long serialVersionUID = 1346400170L;

}
