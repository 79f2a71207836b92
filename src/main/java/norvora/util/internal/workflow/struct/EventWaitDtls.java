/*
 * Holds one event wait row: its own ID, the activity instance that waits, and the event class,
 * type and match data it waits on. The class, type and match data fields share names and types
 * with EventMatchKey, activityInstanceID matches the single field of
 * EventWaitActInstIDIndexStruct, and eventWaitID alone lines up with EventWaitKey.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Event information.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class EventWaitDtls extends
  norvora.util.type.struct.Struct<EventWaitDtls> {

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
   * Activity instance ID.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID"
  )
  public long activityInstanceID = 0L;

  /**
   * Business object class name.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /**
   * Type of method/message call.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * Event matching data.
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_DATA",
    mandatory = false,
    base = "EVENT_DATA"
  )
  public long eventMatchData = 0L;

  /**
   * Explicit serial ID; adding, removing or retyping fields changes the serialized form it guards.
   */
  private static final long serialVersionUID = 278948515L;
}
