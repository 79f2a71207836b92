package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of a WDO attribute list.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeListDetails extends
  Struct<WorkflowDataObjectAttributeListDetails> {

  /**
   * Both nested lists are created here, so a freshly built instance never holds a null attribute
   * or message list and callers can add to them at once.
   */
  public WorkflowDataObjectAttributeListDetails() {
    this.attribute = new WorkflowDataObjectAttributeMetadataList();
    // The status messages live apart from the message list held inside the attribute metadata
    // list, so the two can carry different messages.
    this.message = new InformationalMessageList();
  }

  /**
   * The WDO attribute metadata list.
   */
  public WorkflowDataObjectAttributeMetadataList attribute;

  /**
   * The list of status messages.
   */
  public InformationalMessageList message;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -915598163L;

}
