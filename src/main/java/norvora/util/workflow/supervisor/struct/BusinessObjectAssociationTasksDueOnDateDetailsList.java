package norvora.util.workflow.supervisor.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * BusinessObjectAssociationTasksDueOnDateDetailsList contains a list of
 * tasks which are associated to a particular business object and due on
 * a given date.
 */
public final class BusinessObjectAssociationTasksDueOnDateDetailsList
  extends Struct<BusinessObjectAssociationTasksDueOnDateDetailsList> {

  // ___________________________________________________________________________
  /**
   * Details of tasks reserved or unreserved associated to business objects with
   * due deadline on a given date
   */
  public final ValueList<BusinessObjectAssociationTasksDueOnDateDetails> dtls =
  new ValueList<BusinessObjectAssociationTasksDueOnDateDetails>(
    BusinessObjectAssociationTasksDueOnDateDetails.class);

  // Generated
  private static final long serialVersionUID = -1827087551L;

}
