/*
 * Key struct marked INTERNAL that names one task history entry by taskHistoryID; a fresh key holds
 * 0L until the caller sets the identifier.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskHistoryKey extends norvora.util.type.struct.Struct<TaskHistoryKey> {


  public TaskHistoryKey(){}

  /** 
  * The unique identifier for this Task History line item.
  */
  @DomainDefinitionAnnotation(main="TASK_HISTORY_ID",
    mandatory=false, base="TASK_HISTORY_ID")
  public long                taskHistoryID = 0L;

  private static final long serialVersionUID = 999795048L;
}
