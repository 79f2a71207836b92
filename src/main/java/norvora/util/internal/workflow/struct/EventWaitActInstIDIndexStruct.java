package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * This structure allows a search to be performed on WF_Event_Wait using
 * WorkflowActivityInstID index.
 */
public final class EventWaitActInstIDIndexStruct extends
  norvora.util.type.struct.Struct<EventWaitActInstIDIndexStruct> {

  /**
   * ID of activity instance.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID"
  )
  public long activityInstanceID = 0L;

  /**
   * Fixed serialization identifier. activityInstanceID defaults to zero, so it must be set before
   * the index search is meaningful.
   */
  private static final long serialVersionUID = 999795048L;
}
