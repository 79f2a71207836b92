package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key used to look up details of an event.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class EventWaitKey extends
  norvora.util.type.struct.Struct<EventWaitKey> {

  /**
   * Unique ID for an event waiter.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_EVENT_WAIT_ID",
    mandatory = false,
    base = "WORKFLOW_EVENT_WAIT_ID"
  )
  public long eventWaitID = 0L;

  /**
   * Fixed serialization identifier. eventWaitID defaults to zero and must be set before use as a
   * lookup key.
   */
  private static final long serialVersionUID = 999795048L;
}
