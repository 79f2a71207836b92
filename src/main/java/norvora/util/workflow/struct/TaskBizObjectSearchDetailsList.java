package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * a list of task search details.
 *
 */
public final class TaskBizObjectSearchDetailsList extends Struct<TaskBizObjectSearchDetailsList>{

  /**
   * list of task search details
   */
  public final ValueList<TaskBizObjectSearchDetails> dtls =
    new ValueList<TaskBizObjectSearchDetails>(TaskBizObjectSearchDetails.class);

  /**
   * The list field is final and created here, so callers add to it and never replace it.
   */
  private static final long serialVersionUID = -507290994L;

}
