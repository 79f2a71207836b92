/*
 * Wraps a typed list of BPOMethodReferenceSummaryDetails in a final field, built by passing the
 * element class to the ValueList constructor.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method reference summary details list</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodReferenceSummaryDetailsList extends Struct<BPOMethodReferenceSummaryDetailsList> {
  /** Value list */
  public final ValueList<BPOMethodReferenceSummaryDetails> dtls = //
  new ValueList<BPOMethodReferenceSummaryDetails>(
    BPOMethodReferenceSummaryDetails.class);

  /**
   * Java serialization uses this value to match stored instances to the class.
   */
  private static final long serialVersionUID = 2118521008L;
}
