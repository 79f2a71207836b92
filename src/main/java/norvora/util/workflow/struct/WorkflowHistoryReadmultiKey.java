package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Used to define the parameters used to read multiple workflow history
 * records having the same process instance identifier.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowHistoryReadmultiKey
   extends Struct<WorkflowHistoryReadmultiKey> {

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = 999795048L;

  // Generated
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    base = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false
  )
  public long processInstanceID = 0;

}
