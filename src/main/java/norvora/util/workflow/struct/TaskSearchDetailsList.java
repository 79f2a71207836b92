package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A wrapper struct used to group together a collection of TaskSearchDetails
 * structs.
 * 
 */
public final class TaskSearchDetailsList extends Struct<TaskSearchDetailsList> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1271510138L;

 /** The taskSearchDetails */
  public final ValueList<TaskSearchDetails> dtls = new ValueList<TaskSearchDetails>(
    TaskSearchDetails.class);

}
