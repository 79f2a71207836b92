/*
 * Holds one ValueList of TaskDtls entries inside a Struct marked with the INTERNAL access level.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of task details.
 *
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskDtlsList extends Struct<TaskDtlsList>{

  /**
   * The list of details
   */
  public final ValueList<TaskDtls> dtls = new ValueList<TaskDtls>(TaskDtls.class);

  /**
   * Changing this value makes earlier serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1532788630L;

}
