package norvora.util.workflow.supervisor.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds a list of tasks associated to business object which
 * are reserved by a user.
 */
public final class BusinessObjectAssociationReservedTasksByUserDetailsList
  extends Struct<BusinessObjectAssociationReservedTasksByUserDetailsList> {

  // ___________________________________________________________________________
  /**
   * details of reserved tasks related to a business object by user
   */
  public final ValueList<BusinessObjectAssociationReservedTasksByUserDetails> dtls =
  new ValueList<BusinessObjectAssociationReservedTasksByUserDetails>(
    BusinessObjectAssociationReservedTasksByUserDetails.class);

  // Generated
  private static final long serialVersionUID = 2080541456L;

}
