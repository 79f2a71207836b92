package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A struct to contain details of events for which a workflow
 * activity instance is waiting.
 * 
 */
public final class EventWaitForActivityInstanceDetails
  extends Struct<EventWaitForActivityInstanceDetails> {

  /**
   * Fixed serialization identity of this struct.
   */
  private static final long serialVersionUID = -1209429835L;

  /** Event class */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";

  /** Event type */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", mandatory = false, base = "EVENT_TYPE")
  public String eventType = "";

  /** Match data. */
  @DomainDefinitionAnnotation(main = "EVENT_DATA", mandatory = false, base = "EVENT_DATA")
  public long eventMatchData = 0L;
}
