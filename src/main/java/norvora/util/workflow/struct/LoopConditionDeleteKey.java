/*
 * Identifies one loop condition by process ID, process version, activity ID and expression ID, and
 * adds a versionNo alongside these key fields. Apart from that extra field, it matches
 * LoopConditionReadReorderKey.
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
public final class LoopConditionDeleteKey extends Struct<LoopConditionDeleteKey> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  
  /**
   * Separate from versionNo below: this field uses the WORKFLOW_PROCESS_VERSION domain, while
   * versionNo uses VERSION_NUM.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  
  @DomainDefinitionAnnotation(main = "EXPRESSION_ID",
    mandatory = false, base = "EXPRESSION_ID")
  public long expressionID = 0;
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = -224788056L;

}
