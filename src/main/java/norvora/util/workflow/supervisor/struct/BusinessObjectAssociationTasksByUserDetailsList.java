package norvora.util.workflow.supervisor.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of BusinessObjectAssociationTasksByUserDetails.
 */
public final class BusinessObjectAssociationTasksByUserDetailsList
  extends Struct<BusinessObjectAssociationTasksByUserDetailsList> {

  // ___________________________________________________________________________
  /**
   * details of tasks associated to a business object by user
   */
  public final ValueList<BusinessObjectAssociationTasksByUserDetails> dtls =
  new ValueList<BusinessObjectAssociationTasksByUserDetails>(
    BusinessObjectAssociationTasksByUserDetails.class);

  // Generated
  private static final long serialVersionUID = 1541895646L;

}
