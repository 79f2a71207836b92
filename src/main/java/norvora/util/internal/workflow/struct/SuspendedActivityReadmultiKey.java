/*
 * Selects suspended activities by process instance ID alone, unlike SuspendedActivityKey, which
 * also holds the activity instance ID.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SuspendedActivityReadmultiKey
  extends Struct<SuspendedActivityReadmultiKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 999795048L;

}
