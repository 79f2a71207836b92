/*
 * Details of one activity instance: its own ID, the activity and process instance IDs, iteration,
 * task, status, category, and start and end timestamps. Every field is optional in its domain
 * annotation and starts at 0L, an empty string or DateTime.kZeroDateTime.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Kept under the RESTRICTED access level, as are its list and key structs.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ActivityInstanceDtls
  extends Struct<ActivityInstanceDtls> {

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * Status and category both sit on the CODE_TABLE_CODE base domain, though under different main
   * domains.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String status = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_ITERATION_ID",
    mandatory = false, base = "WORKFLOW_ITERATION_ID")
  public long iterationID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false,
    base = "TASK_ID")
  public long taskID = 0L;

  @DomainDefinitionAnnotation(main = "ACTIVITY_CATEGORY", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * Start and end timestamps each have their own domain and both start as DateTime.kZeroDateTime.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_INSTANCE_START_TIMESTAMP",
    mandatory = false, base = "ACTIVITY_INSTANCE_START_TIMESTAMP")
  public DateTime startDateTime = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "ACTIVITY_INSTANCE_END_TIMESTAMP",
    mandatory = false, base = "ACTIVITY_INSTANCE_END_TIMESTAMP")
  public DateTime endDateTime = DateTime.kZeroDateTime;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -1906718559L;

}
