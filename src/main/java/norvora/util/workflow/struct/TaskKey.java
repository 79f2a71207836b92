package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Allows an existing task to be identified.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskKey extends norvora.util.type.struct.Struct<TaskKey> {


  /**
   * taskID is 0 until set. The serialization identifier is shared with TaskIDKey and
   * TaskHistoryKey.
   */
  public TaskKey(){}

  /** 
  * The unique identifier for this task.
  */
  @DomainDefinitionAnnotation(main="TASK_ID",
    mandatory=false, base="TASK_ID")
  public long                taskID = 0L;

  private static final long serialVersionUID = 999795048L;
}
