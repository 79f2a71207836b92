package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Use of a Struct to encapsulate the processes enacting events based on
 * user-defined criteria.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcEnactmentEvtDtls extends Struct<ProcEnactmentEvtDtls> {

  /**
   * New records start with enabled set to false, so a start event does nothing until it is enabled
   * explicitly.
   */
  public ProcEnactmentEvtDtls() {

    this.procStartEventID = 0;
    this.eventClass = "";
    this.eventType = "";
    this.processToStart = "";
    this.enabled = false;
  }

  /**
   * Identifier for a processes enacting an event, to distinguished one from the
   * other.
   */
  @DomainDefinitionAnnotation(main="PROCESS_START_EVENT_ID", mandatory=false, base="PROCESS_START_EVENT_ID")
  public long procStartEventID;

  /** The class of an event, e.g. Parameterized. */
  @DomainDefinitionAnnotation(main="EVENT_CLASS", mandatory=false, base="EVENT_CLASS")
  public String eventClass;

  /**
   * The type of an event assigned by the publisher/subscribers, e.g.
   * ParameterisedObjectChanged.
   */
  @DomainDefinitionAnnotation(main="EVENT_TYPE", mandatory=false, base="EVENT_TYPE")
  public String eventType;

  /**
   * Identifier of the process to start.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false,
    base="WORKFLOW_PROCESS_NAME")
  public String processToStart;

  @DomainDefinitionAnnotation(main="BOOLEAN_TYPE", mandatory=false, base="BOOLEAN_TYPE")
  public boolean enabled;

  private static final long serialVersionUID = -32621302L;
}
