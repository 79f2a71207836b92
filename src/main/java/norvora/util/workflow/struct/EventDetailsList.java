/*
 * Wraps a list of EventDetails values so they can be passed as a single struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * List of event details
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventDetailsList
extends norvora.util.type.struct.Struct<EventDetailsList> {

  /**
   * The reference is final, so the list itself cannot be replaced. EventDetails.class is its
   * element type.
   */
  public final ValueList<EventDetails> dtls =
    new ValueList<EventDetails>(EventDetails.class);

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = 610560405L;

}
