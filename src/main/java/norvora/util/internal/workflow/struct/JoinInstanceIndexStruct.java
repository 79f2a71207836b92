/*
 * Groups a join's metadata ID with a process instance ID so the pair can be passed as one value;
 * both start at zero.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class JoinInstanceIndexStruct extends Struct<JoinInstanceIndexStruct> {

  public JoinInstanceIndexStruct() {

    // joinMetaID uses the WORKFLOW_ACTIVITY_ID domain rather than a join-specific one, so it holds
    // an activity definition ID.
    this.joinMetaID = 0;
    this.processInstanceID = 0;
  }

  /**
   * Link to the activity meta data.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false, base="WORKFLOW_ACTIVITY_ID")
  public long joinMetaID;

  /** Link to the process instance. */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_INST_ID", mandatory=false,
    base="WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  private static final long serialVersionUID = -1666718318L;
}
