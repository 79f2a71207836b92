package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Process instance id and static activity instance id.
 */
public final class ProcInstActInstIDKey extends Struct<ProcInstActInstIDKey> {

  /**
   * Pairs a process instance identifier with a static activity instance identifier; both start at
   * zero.
   */
  public ProcInstActInstIDKey() {

    this.processInstanceID = 0;
    this.activityInstanceID = 0;
  }

  // Fields
  /** Link to the process instance. */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_INST_ID", mandatory=false,
    base="WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  /**
   * Reference to a static activity instance to provide an index for that
   * instance.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_INST_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID;

  private static final long serialVersionUID = -1666718318L;
}
