/*
 * Pairs an event wait ID with an activity instance ID. Both are optional longs that start at 0L.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ActivityInstanceEventWaitIDDetails
  extends Struct<ActivityInstanceEventWaitIDDetails> {

  /**
   * Event wait ID under the WORKFLOW_EVENT_WAIT_ID domain, which is used as both main and base.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_EVENT_WAIT_ID",
    mandatory = false, base = "WORKFLOW_EVENT_WAIT_ID")
  public long eventWaitID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -1666718318L;

}
