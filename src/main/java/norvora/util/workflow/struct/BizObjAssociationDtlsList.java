/*
 * Carries a typed list of BizObjAssociationDtls records, each linking a task ID to a business
 * object type and ID, as one Struct value.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of business object association details.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BizObjAssociationDtlsList extends Struct<BizObjAssociationDtlsList> {
  private static final long serialVersionUID = -899186501L;
  public final ValueList<BizObjAssociationDtls> dtls = new ValueList<BizObjAssociationDtls>(BizObjAssociationDtls.class);
}
