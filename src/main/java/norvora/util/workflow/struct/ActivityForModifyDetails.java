/*
 * Holds the fields of an activity that a modify request supplies: name, type, split and join
 * types, category, description, version number and parallel activity type. It matches
 * ActivityDetails except that it has no process ID or process version, so the owning process is
 * not named here. ActivityModifyDetails, by contrast, does carry activityID, processID and
 * processVersionNo, and leaves out type and parallelActivityType.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityForModifyDetails
  extends norvora.util.type.struct.Struct<ActivityForModifyDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String name = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String type = "";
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
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "PARALLEL_ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String parallelActivityType = "";

  private static final long serialVersionUID = -278464714L;

}
