package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Key to read records from the EVENTMATCH table.
 */
public final class EventMatchKey extends
  norvora.util.type.struct.Struct<EventMatchKey> {

  /**
   * The class of the business object for which this event was, or is being,
   * fired.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /**
   * The type of method or message call for which this event is being fired.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * Source of data to use to match event.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_DATA",
    mandatory = false,
    base = "EVENT_DATA"
  )
  public long eventMatchData = 0L;

  /**
   * Fixed serialization identifier. Class, type and match data together form the lookup; unset
   * fields default to empty strings and zero rather than null.
   */
  private static final long serialVersionUID = -1209429835L;
}
