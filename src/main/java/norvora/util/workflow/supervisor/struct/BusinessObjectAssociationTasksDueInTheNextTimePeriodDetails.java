package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Date;
import norvora.util.type.struct.Struct;

/**
 * Holds details for a single deadline day including count of due tasks
 * reserved or unreserved.
 */
public final class BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails
  extends Struct<BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails> {

  // ___________________________________________________________________________
  /**
   * The date on which the task is due to be completed
   */
  @DomainDefinitionAnnotation(
    main = "DEADLINE_DATE",
    base = "DEADLINE_DATE",
    mandatory = false
  )
  public Date deadlineDate = Date.kZeroDate;
  // ___________________________________________________________________________
  /**
   * The number of task which are reserved that are due to complete on
   * deadlineDate
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_NUMBER_OF_RECORDS",
    base = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false
  )
  public int taskReservedCount = 0;
  // ___________________________________________________________________________
  /**
   * The number of task which are unreserved that are due to complete on
   * deadlineDate
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_NUMBER_OF_RECORDS",
    base = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false
  )
  public int taskUnreservedCount = 0;

  // Generated
  private static final long serialVersionUID = -1955220152L;

}
