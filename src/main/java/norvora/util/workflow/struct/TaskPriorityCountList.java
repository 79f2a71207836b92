/*
 * Carries TaskPriorityCount records in one list made by the constructor; each element pairs a
 * priority code with a long task count.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskPriorityCountList extends norvora.util.type.struct.Struct<TaskPriorityCountList> {

  public final ValueList<TaskPriorityCount>            dtls;


  public TaskPriorityCountList(){
    dtls = new ValueList<TaskPriorityCount>(TaskPriorityCount.class);
  }

  private static final long serialVersionUID = -679402897L;
}
