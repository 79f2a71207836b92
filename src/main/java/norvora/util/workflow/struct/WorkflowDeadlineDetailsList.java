package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A Workflow deadline attributes list for abstract specification
 *
 */
public final class WorkflowDeadlineDetailsList extends Struct<WorkflowDeadlineDetailsList> {

  /**
   * Workflow deadline details list.
   */
  public final ValueList<WorkflowDeadlineDetails> dtls = new ValueList<>(
    WorkflowDeadlineDetails.class);

  /**
   * The version identifier fixes the serialized form. The dtls list is final and created empty at
   * construction, so it is never null.
   */
  private static final long serialVersionUID = 1611536820L;
}
