/*
 * Carries the inputs for creating an event on a workflow activity. A process ID, process version
 * and activity ID place the event, eventClassAndType gives its class and type as one string, and
 * eventMatchData names the data attribute.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of an event to be created
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventCreateDetails
extends norvora.util.type.struct.Struct<EventCreateDetails> {


  /**
   * Together with processVersionNo and activityID, this locates the activity the event is attached
   * to.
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
   * A long ID, matching activityID in EventDeleteIdentifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  /**
   * Class and type are held together in the EVENT_CLASS_AND_TYPE domain, whereas EventDetails
   * keeps them in separate fields.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE",
      mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String eventClassAndType = "";
  /**
   * Record version, defaulting to 0.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Same domain as eventMatchData in EventDetails.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA",
      mandatory = false, base = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA")
  public String eventMatchData = "";

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = 1072332012L;

}
