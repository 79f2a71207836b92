package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds a list of workflow history records.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class WorkflowHistoryDtlsList
   extends Struct<WorkflowHistoryDtlsList> {

  //
  // Declarations
  //

  // Generated
  public final ValueList<WorkflowHistoryDtls> dtls =
    new ValueList<WorkflowHistoryDtls>(WorkflowHistoryDtls.class);

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = 377436137L;

}
