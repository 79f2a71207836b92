/*
 * Holds five optional public fields: a transition ID, a second transition ID of the same domain, a
 * workflow process ID, a process version and a record version number, each defaulting to zero.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionReorderDetails extends Struct<TransitionReorderDetails> {

  @DomainDefinitionAnnotation ( main="TRANSITION_ID", base="TRANSITION_ID", mandatory=false )
  public long transitionID = 0l;

  /**
   * Shares the TRANSITION_ID domain with transitionID, so both accept the same kind of identifier;
   * zero when unset.
   */
  @DomainDefinitionAnnotation ( main="TRANSITION_ID", base="TRANSITION_ID", mandatory=false )
  public long insertBeforeTransitionID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_ID", base="WORKFLOW_PROCESS_ID", mandatory=false )
  public long processID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_VERSION", base="WORKFLOW_PROCESS_VERSION", mandatory=false )
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  /**
   * Java serialization compares this value when reading a stored instance, so changing it makes
   * earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = 458280804l;

}
