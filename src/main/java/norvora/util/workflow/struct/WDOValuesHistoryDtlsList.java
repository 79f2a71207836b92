/*
 * Wraps a list of history rows as one struct, at the same RESTRICTED access level as the rows it
 * holds.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOValuesHistoryDtlsList extends Struct<WDOValuesHistoryDtlsList> {

  /**
   * Final reference, so contents change through the list itself.
   */
  public final ValueList<WDOValuesHistoryDtls> dtls = new ValueList<WDOValuesHistoryDtls>(WDOValuesHistoryDtls.class);

  private static final long serialVersionUID = -658712114l;

}
