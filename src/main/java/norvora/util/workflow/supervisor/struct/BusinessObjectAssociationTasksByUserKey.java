package norvora.util.workflow.supervisor.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key structure for search tasks related to business object by user.
 *
 */
public final class BusinessObjectAssociationTasksByUserKey
  extends Struct<BusinessObjectAssociationTasksByUserKey> {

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
   * Reserved By User Name of the user who the associated workflow tasks should belong to
   */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false
  )
  public String taskReservedByUserName = "";
  // ___________________________________________________________________________
  /**
   * Status of the task
   */
  @DomainDefinitionAnnotation(
    main = "INTERMEDIATE_CODETABLE_CODE",
    base = "CODE_TABLE_CODE",
    mandatory = false
  )
  public String taskStatus = "";

  // Generated
  private static final long serialVersionUID = -849407226L;

}
