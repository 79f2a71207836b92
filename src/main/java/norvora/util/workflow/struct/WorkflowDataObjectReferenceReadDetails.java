package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** This entity represents WorkflowDataObjectReferenceReadDetails. */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectReferenceReadDetails extends Struct
  <WorkflowDataObjectReferenceReadDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 1113758261L;

  /**
   * Name of the Workflow Data Object Possible values: Any
   */

  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String workflowDataObjectName = "";

  /** A list of <code>WorkflowDataObjectAttributeDetails</code> structures. */
  public final ValueList<WorkflowDataObjectAttributeDetails> dtls = new ValueList<WorkflowDataObjectAttributeDetails>(
    WorkflowDataObjectAttributeDetails.class);
}
