package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Allocation Details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationTargetReadDetails
  extends Struct<AllocationTargetReadDetails> {

  /** Allocation strategy type */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  /** Allocation Target ID */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_TARGET_ID",
    mandatory = false,
    base = "ALLOCATION_TARGET_ID")
  public String allocationTargetID = "";

  /** Activity Name */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";

  /** For serialization */
  private static final long serialVersionUID = -226424645L;
}
