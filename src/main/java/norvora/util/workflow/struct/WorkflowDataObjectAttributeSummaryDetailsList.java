package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The list of WDO attribute details.
 */
public final class WorkflowDataObjectAttributeSummaryDetailsList extends
  Struct<WorkflowDataObjectAttributeSummaryDetailsList> {

  /**
   * dtls is final and created here, so the list always exists and is filled in place. It starts
   * empty when no attributes are present.
   */
  public WorkflowDataObjectAttributeSummaryDetailsList() {
    this.dtls = new ValueList<WorkflowDataObjectAttributeSummaryDetails>(
      WorkflowDataObjectAttributeSummaryDetails.class);
  }

  /**
   * The list of WDO attribute details.
   */
  public final ValueList<WorkflowDataObjectAttributeSummaryDetails> dtls;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -1110917628L;

}
