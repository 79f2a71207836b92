/*
 * Builds a compound key from a process instance ID, a target activity ID, a vote flag and an
 * iteration ID, plus a flag for when the iteration ID is null.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TransitionInstanceCompoundKey
  extends Struct<TransitionInstanceCompoundKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  /**
   * Only the target activity is part of this key, whereas TransitionInstanceDtls has both
   * fromActivityID and toActivityID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long toActivityID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean vote = false;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ITERATION_ID",
    mandatory = false, base = "WORKFLOW_ITERATION_ID")
  public long iterationID = 0L;

  /**
   * A primitive long cannot be null, so this boolean, false by default, is the field that carries
   * that case for iterationID.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false,
    base = "BOOLEAN_TYPE")
  public boolean iterationIDIsNull = false;

  // ___________________________________________________________________________
  private static final long serialVersionUID = -120609430L;

}
