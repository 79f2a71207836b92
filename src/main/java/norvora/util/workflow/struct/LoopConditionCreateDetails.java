/*
 * Names the activity on which a loop condition is to be created, and carries the condition itself
 * in an embedded ConditionDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Activity ID and condition details to create a loop condition
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopConditionCreateDetails extends Struct<LoopConditionCreateDetails> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  
  /**
   * Created eagerly, so the nested details are non-null by default.
   */
  public ConditionDetails dtls = new ConditionDetails();

  private static final long serialVersionUID = 462495218L;

}
