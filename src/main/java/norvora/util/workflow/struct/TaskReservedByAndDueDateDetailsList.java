/*
 * Carries TaskReservedByAndDueDateDetails records, each a reserving user, deadline and version
 * number, in one list the constructor creates and the final field keeps.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskReservedByAndDueDateDetailsList extends norvora.util.type.struct.Struct<TaskReservedByAndDueDateDetailsList> {

  public final ValueList<TaskReservedByAndDueDateDetails>            dtls;


  public TaskReservedByAndDueDateDetailsList(){
    dtls = new ValueList<TaskReservedByAndDueDateDetails>(TaskReservedByAndDueDateDetails.class);
  }

  private static final long serialVersionUID = 2105637774L;
}
