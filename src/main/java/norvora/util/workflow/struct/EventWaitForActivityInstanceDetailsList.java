/*
 * Wraps a list of EventWaitForActivityInstanceDetails, each holding an event class, an event type
 * and numeric match data that an activity instance waits on.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of EventWaitForActivityInstanceDetails structs.
 *
 */
public final class EventWaitForActivityInstanceDetailsList
  extends Struct<EventWaitForActivityInstanceDetailsList> {

  private static final long serialVersionUID = -1692749342L;

  /**
   * Final field, so the list itself can't be replaced.
   */
  public final ValueList<EventWaitForActivityInstanceDetails> dtls = new ValueList<EventWaitForActivityInstanceDetails>(
    EventWaitForActivityInstanceDetails.class);

}
