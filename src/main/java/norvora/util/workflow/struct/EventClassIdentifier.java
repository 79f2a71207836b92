package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Identifier for an event class - its name
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventClassIdentifier
extends norvora.util.type.struct.Struct<EventClassIdentifier> {


  /**
   * Single field where the event class name is held.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",
      mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * Java serialization checks this value, so changing it makes copies serialized earlier
   * unreadable.
   */
  static private final long serialVersionUID = -1726826593L;

}
