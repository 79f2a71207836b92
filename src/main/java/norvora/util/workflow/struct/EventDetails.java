/*
 * Describes one event. It holds its ID, class and type as separate strings, two booleans and the
 * attribute used for match data.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details about an event
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventDetails
extends norvora.util.type.struct.Struct<EventDetails> {


  /**
   * The event ID is named identifier here but uses the same EVENT_IDENTIFER domain as eventID in
   * EventCreateResult.
   */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER",
      mandatory = false, base = "EVENT_IDENTIFER")
  public long identifier = 0L;

  /**
   * Class and type are stored apart here, unlike eventClassAndType in EventCreateDetails.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",
      mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * Event type in its own EVENT_TYPE domain.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE",
      mandatory = false, base = "EVENT_TYPE")
  public String eventType = "";

  /**
   * Starts false unless it is set.
   */
  @DomainDefinitionAnnotation(main = "MULTIPLE_OCCURRING_EVENT",
      mandatory = false, base = "MULTIPLE_OCCURRING_EVENT")
  public boolean multipleOccurringEvent = false;

  /**
   * Uses the VALID_MAPPING domain, as EnactmentMappingDetails.valid does, and defaults to false.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING", mandatory = false,
      base = "VALID_MAPPING")
  public boolean valid = false;

  /**
   * Same domain as eventMatchData in EventCreateDetails.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA",
      mandatory = false, base = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA")
  public String eventMatchData = "";

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = 1353020788L;

}
