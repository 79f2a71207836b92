/*
 * Carries TaskFullSearchDetails records, each with a wdoSnapshot string, in one list that the
 * constructor creates and the final field never replaces.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskFullSearchDetailsList extends norvora.util.type.struct.Struct<TaskFullSearchDetailsList> {

  public final ValueList<TaskFullSearchDetails>            dtls;


  public TaskFullSearchDetailsList(){
    dtls = new ValueList<TaskFullSearchDetails>(TaskFullSearchDetails.class);
  }

  private static final long serialVersionUID = -886778202L;
}
