/*
 * Wraps a typed list of TaskBizObjectReservedByAndStatusDetails rows.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class TaskBizObjectReservedByAndStatusDetailsList extends
    Struct<TaskBizObjectReservedByAndStatusDetailsList> {

  /**
   * Final, so callers fill this one list; it receives the element class when built.
   */
  public final ValueList<TaskBizObjectReservedByAndStatusDetails> dtls =
        new ValueList<TaskBizObjectReservedByAndStatusDetails>(TaskBizObjectReservedByAndStatusDetails.class);

  private static final long serialVersionUID = 44512553;
}
