package norvora.util.workflow.supervisor.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds information dealing with statistics for tasks associated to business
 * object which are reserved or unreserved and due in the next week grouped by
 * each individual day.
 */
public final class BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList
  extends Struct<BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList> {

  // ___________________________________________________________________________
  /**
   * details of tasks for the next week
   */
  public final ValueList<BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails> dtls =
  new ValueList<BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails>(
    BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails.class);

  // Generated
  private static final long serialVersionUID = -495935305L;

}
