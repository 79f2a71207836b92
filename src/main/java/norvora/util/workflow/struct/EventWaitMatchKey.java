package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The EventWaitMatchKey struct is used to store fields which describe a
 * particular event.
 *
 */

public final class EventWaitMatchKey extends Struct<EventWaitMatchKey> {

  /** Event Class */
  @DomainDefinitionAnnotation(
      main = "EVENT_CLASS",
      mandatory = false,
      base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /** Event Type */
  @DomainDefinitionAnnotation(
      main = "EVENT_TYPE",
      mandatory = false,
      base = "EVENT_TYPE"
  )
  public String eventType = "";

  /** Event Data */
  @DomainDefinitionAnnotation(
      main = "EVENT_DATA",
      mandatory = false,
      base = "EVENT_DATA"
  )
  public long eventMatchData = 0L;
  /**
   * Fixed serialization identifier. Adding or removing fields without reviewing this value can
   * make previously serialized keys fail to deserialize or map to the wrong layout.
   */
  private static final long serialVersionUID = -1209429835L;
}
