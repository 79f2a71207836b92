/*
 * Describes an activity in full: name, type, split and join types, category, description, the
 * owning process ID and process version, a version number and a parallel activity type. Five of
 * the fields are codes under the CODE_TABLE_CODE base domain, and all fields default to zero or
 * empty. ActivityForModifyDetails has the same fields without the process ID and process version.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityDetails
  extends norvora.util.type.struct.Struct<ActivityDetails> {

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
  /**
   * ActivityKey carries this same process ID and process version pair, with the same domains.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Defaults to empty, which is what a reader sees when no parallel activity type was set.
   */
  @DomainDefinitionAnnotation(main = "PARALLEL_ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String parallelActivityType = "";

  private static final long serialVersionUID = -653003228L;

}
