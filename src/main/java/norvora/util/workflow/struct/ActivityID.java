/*
 * Wraps a single activity ID, zero by default, as a struct. Its serialVersionUID equals that of
 * ActivityInstanceID; Java serialization also records the class name, so the two stay distinct.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityID
  extends norvora.util.type.struct.Struct<ActivityID> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;

  private static final long serialVersionUID = 999795048L;

}
