/*
 * Pairs an activity ID with an alert ID, both zero by default; unlike most structs here it carries
 * no AccessLevel annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class ActivityAlertDetails
  extends norvora.util.type.struct.Struct<ActivityAlertDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  @DomainDefinitionAnnotation(main = "ALERT_ID", mandatory = false, base = "ALERT_ID")
  public long alertID = 0;

  private static final long serialVersionUID = -1666718318L;

}
