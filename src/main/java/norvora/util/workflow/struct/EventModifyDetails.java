/*
 * Combines the key fields of EventIdentifier (process ID, process version, activity ID, event ID)
 * with the editable fields of EventForModifyDetails. One struct therefore both locates the event
 * and carries its new class and type, version number and match data. It has no activity name or
 * message list.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details for modifying an event of a workflow process activity.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventModifyDetails extends Struct<EventModifyDetails> {

  private static final long serialVersionUID = -1798021564L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /** The event identifier. */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER", mandatory = false, base = "EVENT_IDENTIFER")
  public long eventID = 0L;

  /**
   * Shares the EVENT_CLASS_AND_TYPE domain with EventForModifyDetails and EventTypeInfo.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String eventClassAndType = "";

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * A WDO attribute ID string, not the long match data used in
   * EventWaitForActivityInstanceDetails.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA", mandatory = false, base = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA")
  public String eventMatchData = "";

}
