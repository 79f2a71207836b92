package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Structure for performing a read operation on an ALLOCATION STRATEGY
 * metadata entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationStrategyReadKey
  extends Struct<AllocationStrategyReadKey> {

  /** The workflow identifier. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** The workflow process version number. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** The workflow activity ID. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** The workflow metadata parent type. */
  @DomainDefinitionAnnotation(
    main = "METADATA_MODIFY_TYPE",
    mandatory = false,
    base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  /** The workflow reminder ID. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID",
    mandatory = false,
    base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** For serialization */
  private static final long serialVersionUID = 1844249363L;
}
