/*
 * Four-part key locating one event: the workflow process ID and version, the activity within that
 * process, and the event itself. All parts default to zero.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Identifies an event of a workflow process activity.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventIdentifier extends Struct<EventIdentifier> {

  /**
   * Serialization version; changing it makes previously serialized instances unreadable.
   */
  private static final long serialVersionUID = 317960970L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The version is an int, while the three IDs are long.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /** The event identifier. */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER", mandatory = false, base = "EVENT_IDENTIFER")
  public long eventID = 0L;

}
