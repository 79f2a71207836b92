package norvora.util.workflow.supervisor.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * BusinessObjectAssociationTasksDetailsList contains the details of all
 * workflow tasks associated to a Business Object.
 */
public final class BusinessObjectAssociationTasksDetailsList
  extends Struct<BusinessObjectAssociationTasksDetailsList> {

  // ___________________________________________________________________________
  /**
   * details of tasks associated to a business object
   */
  public final ValueList<BusinessObjectAssociationTasksDetails> dtls =
  new ValueList<BusinessObjectAssociationTasksDetails>(
    BusinessObjectAssociationTasksDetails.class);

  // Generated
  private static final long serialVersionUID = -1722008183L;

}
