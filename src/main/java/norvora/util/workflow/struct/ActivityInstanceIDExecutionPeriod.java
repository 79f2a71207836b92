/*
 * Pairs an activity instance ID with an execution period code.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class ActivityInstanceIDExecutionPeriod
  extends norvora.util.type.struct.Struct<ActivityInstanceIDExecutionPeriod> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0;
  /**
   * The execution period is a code under the CODE_TABLE_CODE base with main domain
   * INTERMEDIATE_CODETABLE_CODE, and it stays empty until set.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String executionPeriod = "";

  private static final long serialVersionUID = 137040931L;

}
