package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * List of the workflow data object names available for use in a workflow
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EngineWorkflowDataObjectNameDetailsList
extends norvora.util.type.struct.Struct<EngineWorkflowDataObjectNameDetailsList> {


  /**
   * Final list of WorkflowDataObjectNameDetails. Its contents can change, but the reference never
   * does.
   */
  public final ValueList<WorkflowDataObjectNameDetails> dtls =
    new ValueList<WorkflowDataObjectNameDetails>
      (WorkflowDataObjectNameDetails.class);

  static private final long serialVersionUID = 1357944099L;

}
