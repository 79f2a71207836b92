/*
 * Records one transition instance: its own ID, the transition ID, the process instance it belongs
 * to, the activities it goes from and to, a vote flag and an iteration ID. It is restricted
 * access; every number starts at zero and the flag at false.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class TransitionInstanceDtls
  extends Struct<TransitionInstanceDtls> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_TRANSITION_INST_ID",
    mandatory = false, base = "WORKFLOW_TRANSITION_INST_ID")
  public long transitionInstID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_TRANSITION_INST_ID",
    mandatory = false, base = "WORKFLOW_TRANSITION_INST_ID")
  public long transitionID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  /**
   * The from and to activity IDs share the WORKFLOW_ACTIVITY_ID domain, so only the field name
   * tells them apart.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long fromActivityID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long toActivityID = 0L;

  /**
   * Vote and iterationID line up with the same fields in TransitionInstanceCompoundKey, which
   * keeps only toActivityID of the two activity IDs.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean vote = false;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ITERATION_ID",
    mandatory = false, base = "WORKFLOW_ITERATION_ID")
  public long iterationID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1288178723L;

}
