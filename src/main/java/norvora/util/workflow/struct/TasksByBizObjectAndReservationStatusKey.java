package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * @summary Search key for searching tasks by business object and reservation
 *          status.
 * 
 */
public final class TasksByBizObjectAndReservationStatusKey extends Struct<TasksByBizObjectAndReservationStatusKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 1902753896L;

  /** Business object ID */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_ID",
    base = "BIZ_OBJECT_ID",
    mandatory = false)
  public long bizObjectID = 0L;

  /** Business object Type - A code table value */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_TYPE",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String bizObjectType = "";

  /** Is the task reserved by anyone */
  @DomainDefinitionAnnotation(
    main = "SEARCH_INDICATOR",
    base = "SEARCH_INDICATOR",
    mandatory = false)
  public byte reservedByInd = 0;

  /** Task status to ignore */
  @DomainDefinitionAnnotation(
    main = "TASK_STATUS",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String statusToIgnore = "";

}
