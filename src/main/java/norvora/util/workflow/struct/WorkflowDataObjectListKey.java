package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/** This entity represents WorkflowDataObjectListKey. */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectListKey extends Struct<WorkflowDataObjectListKey> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 1127956821L;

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
}
