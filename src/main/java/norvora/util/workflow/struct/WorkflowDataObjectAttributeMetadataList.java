package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The details of a list of workflow data object attribute metadata.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeMetadataList extends
  Struct<WorkflowDataObjectAttributeMetadataList> {

  /**
   * dtls is final and created once here with its element class, so callers fill this same list and
   * can never replace it.
   */
  public WorkflowDataObjectAttributeMetadataList() {
    this.dtls = new ValueList<WorkflowDataObjectAttributeMetadata>(
      WorkflowDataObjectAttributeMetadata.class);
    // The message list starts empty, so an operation that adds no messages still returns a list
    // and not null.
    this.message = new InformationalMessageList();
  }

  /**
   * The list of WDO attribute metadata details.
   */
  public final ValueList<WorkflowDataObjectAttributeMetadata> dtls;

  /**
   * The list of informational messages for the operation.
   */
  public InformationalMessageList message;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = 1676692544L;

}
