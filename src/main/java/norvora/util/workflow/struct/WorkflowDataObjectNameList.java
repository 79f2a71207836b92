package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectNameList. This list is used to store
 * multiple workflow data object name.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectNameList extends Struct
  <WorkflowDataObjectNameList> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 273793535L;

  /**
   * A list of <code>WorkflowDataObjectName</code> structures.
   *
   */
  public final ValueList<WorkflowDataObjectName> dtls = new ValueList<WorkflowDataObjectName>(
    WorkflowDataObjectName.class);
}
