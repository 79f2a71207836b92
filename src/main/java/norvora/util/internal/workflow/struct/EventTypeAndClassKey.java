package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * The type and class of event key
 */
public final class EventTypeAndClassKey extends
  norvora.util.type.struct.Struct<EventTypeAndClassKey> {

  /**
   * Business object class name.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /**
   * Type of method/message call.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * Fixed serialization identifier. Both fields default to empty strings, so an unset key carries
   * empty values, never null.
   */
  private static final long serialVersionUID = -552084634L;
}
