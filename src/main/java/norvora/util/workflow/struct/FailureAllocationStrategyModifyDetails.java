package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of failure allocation strategy to be modified.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FailureAllocationStrategyModifyDetails extends Struct<FailureAllocationStrategyModifyDetails> {

  /** ID of the workflow process to which the allocation to be modified belongs. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_ID",
      mandatory = false,
      base = "WORKFLOW_PROCESS_ID"
  )
  public long processID = 0L;

  /** Version of the process to which the allocation to be modified belongs. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false,
      base = "WORKFLOW_PROCESS_VERSION"
  )
  public int processVersionNo = 0;

  /** The ID of the target to whom this allocation is assigned. */

  @DomainDefinitionAnnotation(
      main = "ALLOCATION_TARGET_ID",
      mandatory = false,
      base = "ALLOCATION_TARGET_ID"
  )
  public String allocationTargetID = "";

  /**
   * The version number of this allocation record.
   */

  @DomainDefinitionAnnotation(
      main = "VERSION_NUM",
      mandatory = false,
      base = "VERSION_NUM"
  )
  public int versionNo = 0;
  /**
   * Fixed serialization identifier. Records are addressed by processID plus processVersionNo, and
   * versionNo must match the stored record's version for the modify to apply.
   */
  private static final long serialVersionUID = 1148789746L;
}
