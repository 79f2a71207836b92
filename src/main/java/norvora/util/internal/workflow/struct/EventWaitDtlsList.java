/*
 * Groups any number of EventWaitDtls rows in one struct, for results that return several event
 * waits.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * Same restricted level as its EventWaitDtls elements.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
/**
 * The list of event wait records.
 */
public final class EventWaitDtlsList extends
  norvora.util.type.struct.Struct<EventWaitDtlsList> {

  public final ValueList<EventWaitDtls> dtls = new ValueList(
    EventWaitDtls.class);

  private static final long serialVersionUID = 1425564837L;
}
