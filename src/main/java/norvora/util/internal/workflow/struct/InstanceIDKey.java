package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Unique key for process instance.
 */
public final class InstanceIDKey extends
  norvora.util.type.struct.Struct<InstanceIDKey> {

  /**
   * ID of process instance to read
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID"
  )
  public long instanceID = 0L;

  /**
   * Fixed serialization identifier. instanceID defaults to zero and must be set before the process
   * instance read.
   */
  private static final long serialVersionUID = 999795048L;
}
