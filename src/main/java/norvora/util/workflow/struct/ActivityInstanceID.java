/*
 * Wraps a single activity instance ID, zero by default, as a struct; its serialVersionUID value is
 * the same as ActivityID's.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class ActivityInstanceID
  extends norvora.util.type.struct.Struct<ActivityInstanceID> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0;

  private static final long serialVersionUID = 999795048L;

}
