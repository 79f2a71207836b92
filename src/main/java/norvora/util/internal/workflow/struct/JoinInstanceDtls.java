package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Use of a Struct to encapsulate the join meta data ID and process parent
 * instance ID, and the join instance.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class JoinInstanceDtls extends Struct<JoinInstanceDtls> {

  /**
   * All four fields start at zero, so a fresh instance matches no real join, process or activity
   * until populated.
   */
  public JoinInstanceDtls() {

    this.joinInstanceID = 0;
    this.processInstanceID = 0;
    this.joinMetaID = 0;
    this.waitCount = 0;
  }

  /**
   * Link to the join instance
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_JOIN_INST_ID", mandatory=false, base="WORKFLOW_JOIN_INST_ID")
  public long joinInstanceID;

  /**
   * Link to the process instance.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_INST_ID", mandatory=false,
    base="WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  /**
   * Link to the activity meta data.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false, base="WORKFLOW_ACTIVITY_ID")
  public long joinMetaID;

  /**
   * The wait count for incomming connectors.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_JOIN_WAIT_COUNT", mandatory=false,
    base="WORKFLOW_JOIN_WAIT_COUNT")
  public int waitCount;

  private static final long serialVersionUID = 371329007L;
}
