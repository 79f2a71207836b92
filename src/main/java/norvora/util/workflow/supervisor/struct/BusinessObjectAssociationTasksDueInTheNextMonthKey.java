package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Date;
import norvora.util.type.struct.Struct;

/**
 * Key structure for checking if there are any tasks associated to business
 * object which are reserved by a user and which are due in next month.
 */
public final class BusinessObjectAssociationTasksDueInTheNextMonthKey
  extends Struct<BusinessObjectAssociationTasksDueInTheNextMonthKey> {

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
   * The reference date from which how many days are to be calculated
   */
  @DomainDefinitionAnnotation(
    main = "DEADLINE_DATE",
    base = "DEADLINE_DATE",
    mandatory = false
  )
  public Date deadlineDate = Date.kZeroDate;
  // ___________________________________________________________________________
  /**
   * The integer value representing the number of days to be counted for from a
   * base date
   */
  @DomainDefinitionAnnotation(
    main = "NUMBER_OF_DAYS",
    base = "NUMBER_OF_DAYS",
    mandatory = false
  )
  public int numberOfWeeks = 0;

  // Generated
  private static final long serialVersionUID = 730768743L;

}
