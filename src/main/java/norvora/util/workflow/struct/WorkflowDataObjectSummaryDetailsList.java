package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list contains multiple <code>WorkflowDataObjectSummaryDetails</code>
 * structures.
 */
public final class WorkflowDataObjectSummaryDetailsList extends Struct
  <WorkflowDataObjectSummaryDetailsList> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 1064662557L;

  /**
   * A list of <code>WorkflowDataObjectSummaryDetails</code> structures.
   */
  public final ValueList<WorkflowDataObjectSummaryDetails> dtls = new ValueList<WorkflowDataObjectSummaryDetails>(
    WorkflowDataObjectSummaryDetails.class);
}
