package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Allocation Details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationRuleDetails extends Struct<AllocationRuleDetails> {

  /** Activity name */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";

  /** Allocation strategy version number */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Allocation strategy type */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  /** Rule Set Name */
  @DomainDefinitionAnnotation(
    main = "RULES_NAME",
    mandatory = false,
    base = "RULES_NAME")
  public String ruleSetName = "";

  /** Rule Set ID */
  @DomainDefinitionAnnotation(
    main = "RULES_ID",
    mandatory = false,
    base = "RULES_ID")
  public String ruleSetID = "";

  /** Filter Type */
  @DomainDefinitionAnnotation(
    main = "FILTER_TYPE",
    mandatory = false,
    base = "FILTER_TYPE")
  public String filterType = "";

  /** Informational messages. */
  public InformationalMessageList informational =
    new InformationalMessageList();

  /** List of mapping details */
  public AllocationRuleMappingDetailsList mapping =
    new AllocationRuleMappingDetailsList();

  /** For serialization */
  private static final long serialVersionUID = 1684046459L;
}
