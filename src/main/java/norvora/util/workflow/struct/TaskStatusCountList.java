package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A Struct to wrap up the collection of task status and counts.
 * 
 */
public final class TaskStatusCountList extends Struct<TaskStatusCountList> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 559969968L;

  /** The task status counts */
  public final ValueList<TaskStatusCount> dtls = new ValueList<TaskStatusCount>(
    TaskStatusCount.class);

}
