package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key that selects tasks by business object and reserving user. It carries both a status and a
 * statusToIgnore. The searchByStatusInd flag defaults to false, and the numeric and string fields
 * default to zero and empty.
 */
public final class TaskBizObjectReservedByAndStatusKey extends
    Struct<TaskBizObjectReservedByAndStatusKey> {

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
   * USERNAME
   * base: USERNAME
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "USERNAME", mandatory = false, base = "USERNAME")
  public String reservedBy = "";

  /**
   * TASK_STATUS
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String status = "";

  /**
   * WORKFLOW_BOOLEAN
   * base: WORKFLOW_BOOLEAN
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByStatusInd = false;

  /**
   * TASK_STATUS
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_STATUS", mandatory = false, base = "CODE_TABLE_CODE")
  public String statusToIgnore = "";

  private static final long serialVersionUID = 1052623143;
}
