/*
 * Pairs an activity's name with its ID; both defaults are blank. Instances are the elements of the
 * ActivityIDAndNameDetailsFromList and ActivityIDAndNameDetailsToList wrappers.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityIDAndNameDetails
  extends norvora.util.type.struct.Struct<ActivityIDAndNameDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;

  private static final long serialVersionUID = -276632772L;

}
