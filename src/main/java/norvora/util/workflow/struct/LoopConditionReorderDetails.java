/*
 * Requests moving one loop-condition expression within an activity. The expressionID names the
 * expression to move and insertBeforeExpressionID names the one it should come before. The request
 * is scoped by process ID, process version and activity ID, with versionNo alongside.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details required to reorder a loop condition
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopConditionReorderDetails extends Struct<LoopConditionReorderDetails> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  
  @DomainDefinitionAnnotation(main = "EXPRESSION_ID",
    mandatory = false, base = "EXPRESSION_ID")
  public long expressionID = 0;
  
  /**
   * Uses the same EXPRESSION_ID domain as expressionID, so both fields hold the same kind of
   * identifier; defaults to 0.
   */
  @DomainDefinitionAnnotation(main = "EXPRESSION_ID",
    mandatory = false, base = "EXPRESSION_ID")
  public long insertBeforeExpressionID = 0;
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  
  /**
   * Declared last here, unlike the key structs, where activityID comes before expressionID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;

  private static final long serialVersionUID = 1788281621L;

}
