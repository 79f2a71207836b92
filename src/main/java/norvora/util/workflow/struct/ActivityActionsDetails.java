/*
 * Groups an activity's name, type code and version number with the summaries of all its actions.
 * The constructor creates the nested list, so a fresh instance has an empty, non-null action list
 * ready to add to.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionsDetails
  extends norvora.util.type.struct.Struct<ActivityActionsDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String activityType = "";
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // Nested fields

  public ActivityActionSummaryDetailsList action;

  /**
   *      Creates an instance with an empty action list.
   */
  public ActivityActionsDetails() {

    // The field is not final, so a caller may swap in another list; the one made here is only the
    // starting value.
    this.action = new norvora.util.workflow.struct.ActivityActionSummaryDetailsList();

  }

  private static final long serialVersionUID = 2067041577L;

}
