package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key structure for search reserved tasks related to business object by user.
 */
public final class BusinessObjectAssociationReservedTasksByUserKey
  extends Struct<BusinessObjectAssociationReservedTasksByUserKey> {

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

  // Generated
  private static final long serialVersionUID = -276632772L;

}
