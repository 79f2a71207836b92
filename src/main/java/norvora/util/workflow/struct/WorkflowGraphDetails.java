package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds the graph XML and name of a workflow process.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowGraphDetails
   extends Struct<WorkflowGraphDetails> {

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = -552084634L;

  // Generated
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_GRAPH_XML",
    base = "WORKFLOW_GRAPH_XML",
    mandatory = false
  )
  public String workflowGraphXML = "";

  // Generated
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    base = "WORKFLOW_PROCESS_NAME",
    mandatory = false
  )
  public String name = "";

}
