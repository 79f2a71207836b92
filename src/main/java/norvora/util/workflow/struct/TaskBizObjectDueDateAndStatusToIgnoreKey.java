/*
 * Key combining a business object ID and type with two TASK_SEARCH_DATE timestamps, fromDate and
 * toDate, plus a TASK_STATUS code named statusToIgnore. Both dates default to
 * DateTime.kZeroDateTime and the codes to an empty string. A key built without setting the dates
 * therefore holds the zero date in both.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class TaskBizObjectDueDateAndStatusToIgnoreKey extends
    Struct<TaskBizObjectDueDateAndStatusToIgnoreKey> {

  /**
   * BIZ_OBJECT_ID
   * base: BIZ_OBJECT_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_ID", mandatory = false, base = "BIZ_OBJECT_ID")
  public long bizObjectID = 0L;

  /**
   * BIZ_OBJECT_TYPE
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String bizObjectType = "";

  /**
   * TASK_SEARCH_DATE
   * base: TASK_SEARCH_DATE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_SEARCH_DATE", mandatory = false, base = "TASK_SEARCH_DATE")
  public DateTime fromDate = DateTime.kZeroDateTime;

  /**
   * TASK_SEARCH_DATE
   * base: TASK_SEARCH_DATE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_SEARCH_DATE", mandatory = false, base = "TASK_SEARCH_DATE")
  public DateTime toDate = DateTime.kZeroDateTime;

  /**
   * TASK_STATUS
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String statusToIgnore = "";

  /**
   * If instances are serialized with Java serialization, this value must match between the writer
   * and the reader of this class.
   */
  private static final long serialVersionUID = 1857019935;
}
