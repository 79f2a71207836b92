package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The structure holds the input details for retrieving task associations for a 
 * given business object.
 */
public final class BizObjAssocCountOpenTasksKey extends Struct<BizObjAssocCountOpenTasksKey> {
  /**
   * Fixed serialization identifier. The two status fields default to empty strings, so a caller
   * that sets only one leaves the other as "".
   */
  private static final long serialVersionUID = -1561182440L;
  /**
   * The business object table id.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ID", mandatory=false,
    base="BIZ_OBJECT_ID")
  public long bizObjectID = 0l;

  /**
   * The business object type.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String bizObjectType = "";

  /**
   * The code representing task status that should be ignored. The status may 
   * represent completed tasks. The status must exist in the 
   * AL_INTERMEDIATE_TASK_STATUS codetable.
   */
  @DomainDefinitionAnnotation(main="INTERMEDIATE_CODETABLE_CODE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String completedTaskStatusToIgnore = "";

  /**
   * The code representing task status that should be ignored. The status may 
   * represent closed tasks. The status must exist in the 
   * AL_INTERMEDIATE_TASK_STATUS codetable.
   */
  @DomainDefinitionAnnotation(main="INTERMEDIATE_CODETABLE_CODE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String closedTaskStatusToIgnore = "";
}
