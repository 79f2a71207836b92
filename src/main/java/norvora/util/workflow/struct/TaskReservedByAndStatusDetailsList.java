package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A Struct to wrap up the collection of task reservedby and status details.
 * 
 */
public final class TaskReservedByAndStatusDetailsList extends Struct<TaskReservedByAndStatusDetailsList> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 1756414453L;

 /** The taskReservedByAndStatusDetails */
  public final ValueList<TaskReservedByAndStatusDetails> dtls = new ValueList<TaskReservedByAndStatusDetails>(
    TaskReservedByAndStatusDetails.class);

}
