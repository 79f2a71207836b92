package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectNameDetailsList. This list is used
 * to store multiple workflow data object names details.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectNameDetailsList extends Struct
  <WorkflowDataObjectNameDetailsList> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 1357944099L;

  /**
   * A list of <code>WorkflowDataObjectNameDetails</code> structures.
   *
   */
  public final ValueList<WorkflowDataObjectNameDetails> dtls = new ValueList<WorkflowDataObjectNameDetails>(
    WorkflowDataObjectNameDetails.class);
}
