/*
 * Wraps a single list of EventTypeInfo entries in a struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of EventTypeInfo structs.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventTypeInfoList extends Struct<EventTypeInfoList> {

  private static final long serialVersionUID = 197054221L;

  /**
   * Final, so the list object is fixed for the struct's life; any change goes through the list
   * itself.
   */
  public final ValueList<EventTypeInfo> dtls = new ValueList<EventTypeInfo>(
    EventTypeInfo.class);

}
