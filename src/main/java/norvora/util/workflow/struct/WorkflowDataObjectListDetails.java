package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectListDetails. It stores data related
 * to a process or data object. It can be used to create, retrieve and modify
 * the data. This entity is used to hold workflow names for both workflow and
 * engine workflow.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectListDetails extends Struct
  <WorkflowDataObjectListDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = -862831407L;

  /**
   * The name of the process. Valid values: A sequence of characters that can
   * contain only letters with no spaces, digits and underscores - The name must
   * not end in an underscore. Possible values: Any.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String processName = "";

  /**
   * The process's version number Possible values: A positive integer.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** engine */
  public EngineWorkflowDataObjectNameDetailsList engine = new EngineWorkflowDataObjectNameDetailsList();

  /** message */
  public InformationalMessageList message = new InformationalMessageList();

  /** workflow */
  public WorkflowDataObjectNameDetailsList workflow = new WorkflowDataObjectNameDetailsList();
}
