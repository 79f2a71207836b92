package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Modify the configuration of a workflow activity which waits for events
 * before the workflow can transition.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class EventWaitModifyDetails extends Struct<EventWaitModifyDetails> {

  /**
   * ID of the workflow process to which the activity to be modified belongs.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_ID",
      mandatory = false,
      base = "WORKFLOW_PROCESS_ID"
  )
  public long processID = 0L;

  /**
   * Version of the process to which the activity to be modified belongs.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false,
      base = "WORKFLOW_PROCESS_VERSION"
  )
  public int processVersionNo = 0;

  /** ID of the activity to be modified */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_ID"
  )
  public long activityID = 0L;

  /**
   * Indicates the event wait activity should wait for one or all of the events
   * it is monitoring.
   */

  @DomainDefinitionAnnotation(
      main = "WAIT_ON_ALL_EVENTS",
      mandatory = false,
      base = "WAIT_ON_ALL_EVENTS"
  )
  public boolean waitOnAllEvents = false;

  /**
   * The user who raised the 1st event. WDO ATTRIBUTE NAME for Input Data 1.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String raisedBy = "";

  /**
   * The type of the first events. WDO ATTRIBUTE NAME for Input Data 1.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String eventType = "";

  /**
   * The output data of the 1st event. WDO ATTRIBUTE NAME for Output Data 1.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String eventOutputData = "";

  /**
   * The time at which the 1st event was raised. WDO ATTRIBUTE NAME for Output
   * Data 2.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_ID",
      mandatory = false,
      base = "WDO_ATTRIBUTE_ID"
  )
  public String timeRaised = "";

  /** The version number of the activity */

  @DomainDefinitionAnnotation(
      main = "VERSION_NUM",
      mandatory = false,
      base = "VERSION_NUM"
  )
  public int versionNo = 0;
  /**
   * Fixed serialization identifier. The four WDO attribute fields are Strings holding attribute
   * names, not the event values themselves, so renaming or retyping any field changes the
   * serialized form and needs this value reviewed. The versionNo field carries the activity
   * version, so callers must pass back the value they read.
   */
  private static final long serialVersionUID = -1723307737L;
}
