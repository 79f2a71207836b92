/*
 * Identifies one transition instance by transitionInstID alone, the same field and domain as in
 * TransitionInstanceDtls, and is restricted access like that class.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class TransitionInstanceKey
  extends Struct<TransitionInstanceKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_TRANSITION_INST_ID",
    mandatory = false, base = "WORKFLOW_TRANSITION_INST_ID")
  public long transitionInstID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 999795048L;

}
