package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Workflow data object references details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessWorkflowDataObjectReferencesDetails extends Struct<ProcessWorkflowDataObjectReferencesDetails>
{

  // <fieldGroup name="ProcessWorkflowDataObjectReferencesDetails">
  /**
   * The process definition name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";
  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * A collection of workflow data object names.
   */
  public final ValueList<WorkflowDataObjectName> dtls = new ValueList<WorkflowDataObjectName>(WorkflowDataObjectName.class);
  /**
   * Message details.
   */
  public InformationalMessageList message = new InformationalMessageList();
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1327157598L;

}
