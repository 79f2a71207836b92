package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Composite structure for performing a read for modify operation on the
 * ALLOCATION_STRATEGY metadata entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationReadForModifyDetails
  extends Struct<AllocationReadForModifyDetails> {

  /** Activity name */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";

  /** Allocation strategy type */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  /** Allocation strategy value */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY_VALUE",
    mandatory = false,
    base = "ALLOCATION_STRATEGY_VALUE")
  public String allocationStrategyValue = "";

  /** Allocation strategy display value */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY_VALUE",
    mandatory = false,
    base = "ALLOCATION_STRATEGY_VALUE")
  public String allocationStrategyDisplayValue = "";

  /** The version number */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Informational messages. */
  public InformationalMessageList dtls = new InformationalMessageList();

  /** For serialization */
  private static final long serialVersionUID = -922232312L;
}
