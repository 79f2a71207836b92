package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Internal list of data object groups.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DataObjectGroupList extends Struct<DataObjectGroupList> {

  /** The list of data object groups. */
  public final ValueList<DataObjectGroup> dtls
    = new ValueList<DataObjectGroup>(DataObjectGroup.class);

  /**
   * The field is final and starts as an empty list, so it is never null. Callers add entries
   * rather than replacing the list.
   */
  private static final long serialVersionUID = -1629940237l;
}
