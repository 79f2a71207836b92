/*
 * Identifies one history row by its history ID alone, at RESTRICTED access like the row struct.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOValuesHistoryKey extends Struct<WDOValuesHistoryKey> {

  /**
   * Zero by default, the value the struct carries when no ID has been set.
   */
  @DomainDefinitionAnnotation ( main="WDO_VALUES_HISTORY_ID", base="WDO_VALUES_HISTORY_ID", mandatory=false )
  public long wdoValuesHistoryID = 0l;

  private static final long serialVersionUID = 999795048l;

}
