package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal report details struct.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ConditionDetails extends Struct<ConditionDetails> {

  /** Identifies the process definition. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Identifies the process definition version. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Model Persistent Object version number. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Conditional operator. */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_OPERATOR", mandatory = false, base = "CODE_TABLE_CODE")
  public String conditionalOperator = "";

  /** Transition function. */
  @DomainDefinitionAnnotation(main = "TRANSITION_CONDITION_FUNCTION", mandatory = false, base = "CODE_TABLE_CODE")
  public String function = "";

  /** Left hand side ID. */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeIDLHS = "";

  /** Number of opening brackets. */
  @DomainDefinitionAnnotation(main = "NUMBER_OF_BRACKETS", mandatory = false, base = "NUMBER_OF_BRACKETS")
  public short openingBrackets = 0;

  /** Number of closing brackets. */
  @DomainDefinitionAnnotation(main = "NUMBER_OF_BRACKETS", mandatory = false, base = "NUMBER_OF_BRACKETS")
  public short closingBrackets = 0;

  /** Right hand side ID. */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeIDRHS = "";

  /**
   * Comparison operator between LHS and RHS.
   */
  @DomainDefinitionAnnotation(main = "TRANSITION_COMPARISON_OPERATOR", mandatory = false, base = "CODE_TABLE_CODE")
  public String comparisonOperator = "";

  /**
   * Constant right hand side value of the comparison.
   */
  @DomainDefinitionAnnotation(main = "CONSTANT_RHS", mandatory = false, base = "CONSTANT_RHS")
  public String constantRHS = "";

  /**
   * The opening and closing bracket counts are short values that default to zero. They are stored
   * separately for each condition, so balanced brackets can only be checked across the whole set
   * of conditions. The right-hand side can be a WDO attribute ID or constantRHS. Both default to
   * empty, and this struct does not enforce which of the two is used. The version number goes with
   * the process ID and version to identify the persistent object.
   */
  private static final long serialVersionUID = 167918318l;

}
