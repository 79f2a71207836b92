package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The Workflow data object template summary list.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateSummaryDetailsList extends
  Struct<WorkflowDataObjectTemplateSummaryDetailsList> {

  /**
   * List of data object template summary details.
   */
  public final ValueList<WorkflowDataObjectTemplateSummaryDetails> dtls = new ValueList<>(
    WorkflowDataObjectTemplateSummaryDetails.class);

  /**
   * List of informational messages.
   */
  public InformationalMessageList info = new InformationalMessageList();

  /**
   * The version identifier fixes the serialized form. dtls is final and never null; info is not
   * final and starts as an empty message list, so informational messages travel with the summary
   * results.
   */
  private static final long serialVersionUID = -1427407659L;
}
