/*
 * Identifies one loop condition by process ID, process version number, activity ID and expression
 * ID, each zero by default. Unlike LoopConditionDeleteKey, it has no versionNo field.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Unique description of a loop condition
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopConditionReadReorderKey extends Struct<LoopConditionReadReorderKey> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  
  /**
   * The last part of the key. All four key fields are longs except processVersionNo, which is an
   * int.
   */
  @DomainDefinitionAnnotation(main = "EXPRESSION_ID",
    mandatory = false, base = "EXPRESSION_ID")
  public long expressionID = 0;

  private static final long serialVersionUID = 317960970L;

}
