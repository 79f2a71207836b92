/*
 * Pairs an event's combined class-and-type string with its event type; EventTypeInfoList holds a
 * list of these.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Information on an event type.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventTypeInfo extends Struct<EventTypeInfo> {

  /**
   * Matches the value in EventIDAndUserID; Java compares it only against streams of this same
   * class.
   */
  private static final long serialVersionUID = -552084634L;

  /** The event class and type. */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String eventClassAndType = "";

  /** The event type. */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", mandatory = false, base = "EVENT_TYPE")
  public String eventType = "";

}
