/*
 * Wraps a list of audit history records as one struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class WDOValuesAuditHistoryList extends Struct<WDOValuesAuditHistoryList> {

  /**
   * Final reference, so records change through the list itself.
   */
  public final ValueList<WDOValuesAuditHistory> dtls = new ValueList<WDOValuesAuditHistory>(WDOValuesAuditHistory.class);

  private static final long serialVersionUID = 1544076935l;

}
