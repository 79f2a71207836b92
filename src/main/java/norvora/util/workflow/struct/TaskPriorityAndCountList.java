/*
 * Carries TaskPriorityCount records, a priority and its task count each, in one list the
 * constructor creates, the same element type TaskPriorityCountList holds.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskPriorityAndCountList extends norvora.util.type.struct.Struct<TaskPriorityAndCountList> {

  public final ValueList<TaskPriorityCount>            dtls;


  public TaskPriorityAndCountList(){
    dtls = new ValueList<TaskPriorityCount>(TaskPriorityCount.class);
  }

  private static final long serialVersionUID = -679402897L;
}
