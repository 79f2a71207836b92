/*
 * Wraps a list of EventDetailsForActivityInstance values. Like its element type, it has no
 * AccessLevel annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

/**
 * List of details of event
 */
public final class EventDetailsForActivityInstanceList
extends norvora.util.type.struct.Struct<EventDetailsForActivityInstanceList> {

  /**
   * A final reference whose element type is EventDetailsForActivityInstance.class.
   */
  public final ValueList<EventDetailsForActivityInstance> dtls =
    new ValueList<EventDetailsForActivityInstance>
    (EventDetailsForActivityInstance.class);

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -852496517L;

}
