package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectSynchronizeKey. It used as a key to
 * centralize essential information related to a retrieval of a process or data
 * object.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectSynchronizeKey extends Struct
  <WorkflowDataObjectSynchronizeKey> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = -181136613L;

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
   * name of the Workflow Data Object
   */

  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String workflowDataObjectName = "";

}
