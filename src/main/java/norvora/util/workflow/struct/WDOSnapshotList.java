/*
 * Holds two separate lists, one of ListWDOSnapshot entries and one of WDOSnapshot entries with
 * nested attributes.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class WDOSnapshotList extends Struct<WDOSnapshotList> {

  public final ValueList<ListWDOSnapshot> listwdos = new ValueList<ListWDOSnapshot>(ListWDOSnapshot.class);

  /**
   * Both list fields are final, so only their contents change.
   */
  public final ValueList<WDOSnapshot> wdos = new ValueList<WDOSnapshot>(WDOSnapshot.class);

  private static final long serialVersionUID = -154160676l;

}
