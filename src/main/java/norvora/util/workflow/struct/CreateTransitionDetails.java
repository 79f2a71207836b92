package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal report details struct.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CreateTransitionDetails extends Struct<CreateTransitionDetails> {

  /** Identifies the process definition. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Identifies the process definition version. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Model Persistent Object version number. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** ID of the activity that the transition is going to. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long toActivityID = 0l;

  /** ID of the activity that the transition is coming from. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long fromActivityID = 0l;

  /**
   * The from and to activity IDs share the WORKFLOW_ACTIVITY_ID domain, so type checks cannot
   * catch a swap of the two. Both default to zero. A transition is placed within a process ID and
   * version, and the version number goes with the persistent object version check.
   */
  private static final long serialVersionUID = -1474493623l;
}
