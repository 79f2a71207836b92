package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Strings start empty and the archive time starts at DateTime.kZeroDateTime, so no field is null
 * after construction.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class MatchedEvtArchiveDtls extends Struct<MatchedEvtArchiveDtls> {

  public MatchedEvtArchiveDtls() {

    this.eventWaitID = 0;
    this.activityInstanceID = 0;
    this.eventClass = "";
    this.eventType = "";
    this.eventMatchData = 0;
    this.eventOutputData = 0;
    this.eventRaisedBy = "";
    this.archiveTime = DateTime.kZeroDateTime;
  }

  /**
   * Event wait instance identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_EVENT_WAIT_ID", mandatory=false,
    base="WORKFLOW_EVENT_WAIT_ID")
  public long eventWaitID;

  /**
   * Activity instance identifier
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_INST_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID;

  /** Event class. */
  @DomainDefinitionAnnotation(main="EVENT_CLASS", mandatory=false, base="EVENT_CLASS")
  public String eventClass;

  /** The type of event. */
  @DomainDefinitionAnnotation(main="EVENT_TYPE", mandatory=false, base="EVENT_TYPE")
  public String eventType;

  /** The data attached to the event (if any) */
  @DomainDefinitionAnnotation(main="EVENT_DATA", mandatory=false, base="EVENT_DATA")
  public long eventMatchData;

  /** the input data from the raised event that led to the wait being matched */
  @DomainDefinitionAnnotation(main="EVENT_DATA", mandatory=false, base="EVENT_DATA")
  public long eventOutputData;

  /** User who raised the matching event */
  @DomainDefinitionAnnotation(main="USERNAME", mandatory=false, base="USERNAME")
  public String eventRaisedBy;

  /** Time this event instance was archived */
  @DomainDefinitionAnnotation(main="LA_DATETIME", mandatory=false,
    base="LA_DATETIME")
  public DateTime archiveTime;

  private static final long serialVersionUID = 1090518172L;
}
