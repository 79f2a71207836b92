package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;

/**
 * List of event match fields matched to source of data
 */
public final class EventMatchDataDetailsList extends
  norvora.util.type.struct.Struct<EventMatchDataDetailsList> {

  /**
   * Final list reference constructed with the element class; entries are added to this instance
   * rather than replacing it.
   */
  public final ValueList<EventMatchDataDetails> dtls = new ValueList(
    EventMatchDataDetails.class);

  /**
   * Fixed serialization identifier; keep it stable so serialized lists stay readable.
   */
  private static final long serialVersionUID = -1122066545L;
}
