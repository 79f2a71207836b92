package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectSynchronizeDetails. It used for
 * synchronising details that related to an attribute in a Workflow Data Object.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectSynchronizeDetails extends Struct
  <WorkflowDataObjectSynchronizeDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 1105160477L;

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

  /** name of the Workflow Data Object */

  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String workflowDataObjectName = "";

  /**
   * Defines whether the external WDO attribute details override local attribute
   * details. Valid Values: true or false Possible values: If the attribute
   * needs to be overridden then true Else the attribute needs not to be
   * overridden.
   */
  @DomainDefinitionAnnotation(main = "PDT_WDO_SYNCHRONIZE_OVERRIDE_ATTRIBUTES",
    mandatory = false, base = "PDT_WDO_SYNCHRONIZE_OVERRIDE_ATTRIBUTES")
  public boolean overrideWorkflowDataObjectAttributes = false;

  /**
   * Version number Valid values: A non negative integer.
   */

  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
}
