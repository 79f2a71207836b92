/*
 * Carries a typed list of BizObjectAssociationDetails records as one Struct value; the element
 * class passed to ValueList fixes the entry type.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of business object association details.
 */
public final class BizObjectAssociationDetailsList extends Struct<BizObjectAssociationDetailsList> {
  private static final long serialVersionUID = 546594822L;
  public final ValueList<BizObjectAssociationDetails> dtls = new ValueList<BizObjectAssociationDetails>(BizObjectAssociationDetails.class);
}
