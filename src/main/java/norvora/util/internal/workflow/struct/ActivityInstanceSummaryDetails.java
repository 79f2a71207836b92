/*
 * Summary of one activity instance, made of its own ID and a process instance ID.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Multi Instance Activity Instance Details.
 */
public final class ActivityInstanceSummaryDetails
  extends Struct<ActivityInstanceSummaryDetails> {

  /**
   * Both IDs are optional longs that start at 0L, and each uses the same domain for main and base.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -1666718318L;

}
