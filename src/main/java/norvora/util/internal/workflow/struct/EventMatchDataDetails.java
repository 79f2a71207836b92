package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Event match fields matched to source of data
 */
public final class EventMatchDataDetails extends
  norvora.util.type.struct.Struct<EventMatchDataDetails> {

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
   * Source of class to use to match business object.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /**
   * Method or message call to use to match event.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * Fixed serialization identifier. eventMatchData defaults to zero and the class and type strings
   * to empty, never null.
   */
  private static final long serialVersionUID = -194344766L;
}
