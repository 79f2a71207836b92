package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/** This entity represents WorkflowDataObjectReferenceDeleteKey. */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectReferenceDeleteKey extends Struct
  <WorkflowDataObjectReferenceDeleteKey> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 486882556L;

  /**
   * The process's ID Possible values: A positive integer.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The process's version number Possible values: A positive integer.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Version number Valid values: A non negative integer.
   */

  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Name of the Workflow Data Object
   */

  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String workflowDataObjectName = "";
}
