/*
 * Wraps a typed list of BizObjAssocSearchDetails entries, each a task ID and association ID pair.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of search criteria for searching by task.
 */
public final class BizObjAssocSearchDetailsList extends Struct<BizObjAssocSearchDetailsList> {
  private static final long serialVersionUID = 1672151322L;
  /**
   * Final field: the list object itself cannot be reassigned after construction.
   */
  public final ValueList<BizObjAssocSearchDetails> dtls = new ValueList<BizObjAssocSearchDetails>(BizObjAssocSearchDetails.class);
}
