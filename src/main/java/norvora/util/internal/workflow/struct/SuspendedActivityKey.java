/*
 * Identifies one suspended activity by its activity instance ID and process instance ID, the same
 * two fields and domains that SuspendedActivityDtls carries.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class SuspendedActivityKey
  extends Struct<SuspendedActivityKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /**
   * Both parts default to zero, so a fresh key holds 0 and 0 until a caller sets them.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1666718318L;

}
