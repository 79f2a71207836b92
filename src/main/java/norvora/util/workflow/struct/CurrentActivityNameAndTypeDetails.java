/*
 * Carries the name, code-table type code and instance ID of the current workflow activity in one
 * Struct. Each field is marked non-mandatory and starts as an empty string or zero, never null.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Current activity name and type.
 */
public final class CurrentActivityNameAndTypeDetails extends Struct<CurrentActivityNameAndTypeDetails> {

  /**
   * Current activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Current activity type.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";

  /**
   * Current activity instance ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0l;

  /**
   * Changing this value stops Java serialization from reading previously written instances.
   */
  private static final long serialVersionUID = -1209429835l;

}
