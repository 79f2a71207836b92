/*
 * Carries TaskHistoryDetails records in a list built by the constructor; because dtls is final,
 * that reference never changes after construction.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskHistoryDetailsList extends norvora.util.type.struct.Struct<TaskHistoryDetailsList> {

  public final ValueList<TaskHistoryDetails>            dtls;


  public TaskHistoryDetailsList(){
    dtls = new ValueList<TaskHistoryDetails>(TaskHistoryDetails.class);
  }

  private static final long serialVersionUID = -1044315998L;
}
