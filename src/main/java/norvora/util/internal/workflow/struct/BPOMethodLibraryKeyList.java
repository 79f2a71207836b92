/*
 * Wraps a list of method ID keys so a set of method library records can be passed as one struct.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.RESTRICTED)
/**
 *  Key list of BPOMETHODLIBRARY records
 */
public final class BPOMethodLibraryKeyList extends
  norvora.util.type.struct.Struct<BPOMethodLibraryKeyList> {

  /**
   * The class token gives the list its element type.
   */
  public final ValueList<BPOMethodLibraryKey> dtls = new ValueList(
    BPOMethodLibraryKey.class);

  private static final long serialVersionUID = 1456781610L;
}
