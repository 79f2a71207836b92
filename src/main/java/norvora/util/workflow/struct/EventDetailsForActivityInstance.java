/*
 * Holds the event class, type, match data attribute and list position for one event of an activity
 * instance. Unlike most structs here, it carries no AccessLevel annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Immutable details of a workflow/version's completion/cancellation event
 */
public final class EventDetailsForActivityInstance
extends norvora.util.type.struct.Struct<EventDetailsForActivityInstance> {


  /**
   * Details
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",
      mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";
  /**
   * Event type in the EVENT_TYPE domain.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE",
      mandatory = false, base = "EVENT_TYPE")
  public String eventType = "";
  /**
   * Uses the WDO_ATTRIBUTE_ID domain, not the WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA domain used by
   * EventDetails.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
      mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String eventMatchData = "";
  /**
   * Position in the POSITION_IN_LIST domain, defaulting to 0.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST",
      mandatory = false, base = "POSITION_IN_LIST")
  public int eventIndex = 0;

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -1891831284L;

}
