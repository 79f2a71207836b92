/*
 * Has the same three domains as TaskBizObjectAndStatusKey: a business object ID, a business object
 * type and a TASK_STATUS code. Here, though, the status field is named statusToIgnore rather than
 * status. Defaults are zero for the ID and an empty string for both codes.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TaskBizObjectAndStatusToIgnoreKey extends
    Struct<TaskBizObjectAndStatusToIgnoreKey> {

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
   * TASK_STATUS
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String statusToIgnore = "";

  private static final long serialVersionUID = -194344766;
}
