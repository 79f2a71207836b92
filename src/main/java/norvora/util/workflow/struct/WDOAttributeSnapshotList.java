/*
 * Wraps a list of attribute name/value snapshots so it can be passed as one struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class WDOAttributeSnapshotList extends Struct<WDOAttributeSnapshotList> {

  /**
   * Final, so the list object itself stays fixed and entries change through it.
   */
  public final ValueList<WDOAttributeSnapshot> dtls = new ValueList<WDOAttributeSnapshot>(WDOAttributeSnapshot.class);

  private static final long serialVersionUID = 1681281877l;

}
