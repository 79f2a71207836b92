package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectKey. It used as a key to centralize
 * essential information related to a process or data object.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectKey extends Struct<WorkflowDataObjectKey> {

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
   * Name of the workflow data object Valid values: A sequence of characters
   * that can contain only letters with no spaces, digits and underscores - The
   * name must not end in an underscore. - The name must begin with a letter and
   * be unique Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
}
