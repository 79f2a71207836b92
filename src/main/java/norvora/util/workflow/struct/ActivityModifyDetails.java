/*
 * Carries the values for changing an activity: its ID, owning process ID and process version, a
 * version number, and the new name, split and join types, category and description. Unlike
 * ActivityDetails and ActivityForModifyDetails, it has no type or parallel activity type field, so
 * those two cannot be set through this struct.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityModifyDetails
  extends norvora.util.type.struct.Struct<ActivityModifyDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  /**
   * The activityID, processID and processVersionNo fields match the three fields of ActivityKey,
   * so a key can be filled from them.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String name = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String splitType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String joinType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_CATEGORY", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION", mandatory = false,
    base = "WORKFLOW_DESCRIPTION")
  public String description = "";

  private static final long serialVersionUID = -1254668129L;

}
