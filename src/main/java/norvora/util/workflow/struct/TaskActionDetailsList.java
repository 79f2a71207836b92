package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This is a struct class for defining list of task action details.
 *
 */
public final class TaskActionDetailsList extends
  Struct<TaskActionDetailsList> {
  
  /**
   * Actions
   */
  public final ValueList<TaskActionDetails> dtls =
    new ValueList(TaskActionDetails.class);

  /**
   * Serialization identifier. The dtls field is final and starts empty, so entries are added to it
   * rather than replacing the list.
   */
  private static final long serialVersionUID = -1265803300;
}
