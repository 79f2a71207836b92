package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details for modifying an allocation strategy.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationModifyDetails extends Struct<AllocationModifyDetails> {

  /** Workflow process ID */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Process version number */
  @DomainDefinitionAnnotation(
    main = "PROCESS_VERSION_NUMBER",
    mandatory = false,
    base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;

  /** Unique identifier for Activity */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Type for allocation strategy */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  /** Value for allocation strategy */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY_VALUE",
    mandatory = false,
    base = "ALLOCATION_STRATEGY_VALUE")
  public String allocationStrategyValue = "";

  /** The workflow metadata type */
  @DomainDefinitionAnnotation(
    main = "METADATA_MODIFY_TYPE",
    mandatory = false,
    base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  /** Version Number */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** The workflow reminder */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID",
    mandatory = false,
    base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** For serialization */
  private static final long serialVersionUID = 1011209084L;
}
