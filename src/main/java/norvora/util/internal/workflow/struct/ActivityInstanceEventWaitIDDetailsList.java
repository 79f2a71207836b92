/*
 * Struct whose only content is a final list of event-wait and activity-instance ID pairs.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Valuelist of ActivityInstanceEventWaitIDDetails
 */
public final class ActivityInstanceEventWaitIDDetailsList
  extends Struct<ActivityInstanceEventWaitIDDetailsList> {

  /**
   * The field is final. The element class is passed to the ValueList constructor alongside the
   * generic type.
   */
  public final ValueList<ActivityInstanceEventWaitIDDetails> dtls = new ValueList<ActivityInstanceEventWaitIDDetails>(
    ActivityInstanceEventWaitIDDetails.class);

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = 387966206L;

}
