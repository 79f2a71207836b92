/*
 * Key for deleting one event. It places the event by process ID, process version and activity ID,
 * and names it by eventID plus versionNo.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Identifier for the event to be deleted
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventDeleteIdentifier
extends norvora.util.type.struct.Struct<EventDeleteIdentifier> {


  /**
   * Key fields
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
      mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Process version in the WORKFLOW_PROCESS_VERSION domain.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * Activity ID as a long, matching EventCreateDetails.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  /**
   * The event's own ID in the EVENT_IDENTIFER domain, as returned in EventCreateResult.
   */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER",
      mandatory = false, base = "EVENT_IDENTIFER")
  public long eventID = 0L;
  /**
   * Record version, separate from processVersionNo.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -224788056L;

}
