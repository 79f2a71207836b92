package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * It provides the characteristics of process failure allocation strategy.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FailureAllocationStrategyDetails extends Struct<FailureAllocationStrategyDetails> {

  /** The name of the workflow process which this allocation is assigned to. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_NAME",
      mandatory = false,
      base = "WORKFLOW_PROCESS_NAME"
  )
  public String processName = "";

  /** The type of allocation */

  @DomainDefinitionAnnotation(
      main = "ALLOCATION_TARGET_TYPE",
      mandatory = false,
      base = "CODE_TABLE_CODE"
  )
  public String allocationType = "";

  /** The ID of the target to whom this allocation is assigned. */

  @DomainDefinitionAnnotation(
      main = "ALLOCATION_TARGET_ID",
      mandatory = false,
      base = "ALLOCATION_TARGET_ID"
  )
  public String allocationTargetID = "";

  /** The human-readable name of the allocation target. */

  @DomainDefinitionAnnotation(
      main = "ALLOCATION_TARGET_NAME",
      mandatory = false,
      base = "ALLOCATION_TARGET_NAME"
  )
  public String allocationTargetName = "";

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
   * Fixed serialization identifier. The allocationTargetID is a String, not a numeric ID, and is
   * read together with allocationType. The versionNo field must be returned unchanged on modify.
   */
  private static final long serialVersionUID = -708022157L;
}
