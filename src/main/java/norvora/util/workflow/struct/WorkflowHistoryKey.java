package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Used to identify a workflow history record.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class WorkflowHistoryKey
   extends Struct<WorkflowHistoryKey> {

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = 999795048L;

  // Generated
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_HISTORY_ID",
    base = "WORKFLOW_HISTORY_ID",
    mandatory = false
  )
  public long workflowHistoryID = 0;

}
