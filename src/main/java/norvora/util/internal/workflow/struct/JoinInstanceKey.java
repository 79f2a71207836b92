/*
 * Wraps a single join instance ID as a one-field key. The constructor sets it to zero and the
 * class is marked with the RESTRICTED access level.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class JoinInstanceKey extends Struct<JoinInstanceKey> {

  public JoinInstanceKey() {

    this.joinInstanceID = 0;
  }

  /**
   * Join instance identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_JOIN_INST_ID", mandatory=false, base="WORKFLOW_JOIN_INST_ID")
  public long joinInstanceID;

  private static final long serialVersionUID = 999795048L;
}
