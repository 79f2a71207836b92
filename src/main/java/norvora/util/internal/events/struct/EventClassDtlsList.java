package norvora.util.internal.events.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of event classes.
 */
public final class EventClassDtlsList extends Struct<EventClassDtlsList> {

  /**
   * The list is final and created here; reads fill it in place, so it is never null.
   */
  private static final long serialVersionUID = 1L;

  /** The event classes. */
  public final ValueList<EventClassDtls> dtls =
    new ValueList<EventClassDtls>(EventClassDtls.class);
}
