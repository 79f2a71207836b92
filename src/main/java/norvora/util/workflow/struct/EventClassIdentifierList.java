/*
 * Wraps a list of EventClassIdentifier values so it can be handled as a single struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * A list of event class identifiers
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventClassIdentifierList
extends norvora.util.type.struct.Struct<EventClassIdentifierList> {

  /**
   * The final reference keeps the list object fixed while its contents can change.
   * EventClassIdentifier.class is passed as its element type.
   */
  public final ValueList<EventClassIdentifier> dtls =
    new ValueList<EventClassIdentifier>(EventClassIdentifier.class);

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = 1368167692L;

}
