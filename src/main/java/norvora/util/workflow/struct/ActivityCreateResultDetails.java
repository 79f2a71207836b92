/*
 * Reports what was created for an activity: its ID, type code, version number and parallel
 * activity type code. Fields start at zero or empty, so a field that was never filled in reads as
 * 0 or an empty string rather than null.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityCreateResultDetails
  extends norvora.util.type.struct.Struct<ActivityCreateResultDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String activityType = "";
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Like activityType, this uses the CODE_TABLE_CODE base domain while naming a main domain of its
   * own.
   */
  @DomainDefinitionAnnotation(main = "PARALLEL_ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String parallelActivityType = "";

  private static final long serialVersionUID = -2126832288L;

}
