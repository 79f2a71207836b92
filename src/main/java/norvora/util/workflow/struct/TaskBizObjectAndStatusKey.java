/*
 * Key of three fields: a business object ID, a business object type and a task status. Both codes
 * share the CODE_TABLE_CODE base domain but have different main domains. The ID starts at zero and
 * the codes at an empty string, so unset fields read as zero or empty.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TaskBizObjectAndStatusKey extends
    Struct<TaskBizObjectAndStatusKey> {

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
  public String status = "";

  private static final long serialVersionUID = -194344766;
}
