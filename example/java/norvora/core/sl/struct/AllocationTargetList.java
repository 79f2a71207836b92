package norvora.core.sl.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The host application's list of allocation targets, which an allocation function returns (the
 * engine checks a function's return type against this fixed name): here, the user names a task
 * may be allocated to, in order of preference.
 */
public final class AllocationTargetList extends Struct<AllocationTargetList> {

  /**
   * The user names.
   */
  public final ValueList<String> dtls = new ValueList<String>(String.class);

  /**
   * Fixed at 1, so serialized instances stay readable while the fields are unchanged.
   */
  private static final long serialVersionUID = 1L;
}
