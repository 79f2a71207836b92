/*
 * Pairs a transition ID with a process instance ID, both longs that start at zero.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TransitionIDKey
  extends Struct<TransitionIDKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_TRANSITION_ID",
    mandatory = false, base = "WORKFLOW_TRANSITION_ID")
  public long transitionID = 0L;

  /**
   * Shares this field's name and domain with the other keys in the package that hold a process
   * instance ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1666718318L;

}
