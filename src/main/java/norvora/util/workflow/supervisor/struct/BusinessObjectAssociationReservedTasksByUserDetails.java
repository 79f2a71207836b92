package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Holds a single tasks reserved by user details associated to a business
 * object.
 */
public final class BusinessObjectAssociationReservedTasksByUserDetails
  extends Struct<BusinessObjectAssociationReservedTasksByUserDetails> {

  // ___________________________________________________________________________
  /**
   * The name of the user who has the reserved tasks associated to the business
   * object.
   */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false
  )
  public String taskReservedByUserName = "";
  // ___________________________________________________________________________
  /**
   * The number of open tasks for the user that are reserved and associated to
   * the business object.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_NUMBER_OF_RECORDS",
    base = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false
  )
  public int numberOfOpenTasks = 0;
  // ___________________________________________________________________________
  /**
   * The number of deferred tasks for the user that are reserved and associated
   * to the business object.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_NUMBER_OF_RECORDS",
    base = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false
  )
  public int numberOfDeferredTasks = 0;

  // Generated
  private static final long serialVersionUID = -244093300L;

}
