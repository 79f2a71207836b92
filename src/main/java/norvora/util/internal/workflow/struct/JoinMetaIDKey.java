/*
 * Carries a process instance ID and a join metadata ID, the same two values as
 * JoinInstanceIndexStruct but declared in the opposite order.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class JoinMetaIDKey extends Struct<JoinMetaIDKey> {

  public JoinMetaIDKey() {

    this.processInstanceID = 0;
    // Both IDs start at zero until a caller sets them.
    this.joinMetaID = 0;
  }

  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_INST_ID", mandatory=false,
    base="WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  /** Link to the activity meta data. */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false, base="WORKFLOW_ACTIVITY_ID")
  public long joinMetaID;

  private static final long serialVersionUID = -1666718318L;
}
