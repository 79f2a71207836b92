/*
 * Holds the typed list of BusinessObjectAssociation entries nested in
 * BusinessObjectAssociationDetails, each pairing a workflow data object attribute with a business
 * object type and validity flag.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Business object association details list.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BusinessObjectAssociationList extends Struct<BusinessObjectAssociationList> {
  private static final long serialVersionUID = -172462525L;
  public final ValueList<BusinessObjectAssociation> dtls = new ValueList<BusinessObjectAssociation>(BusinessObjectAssociation.class);
}
