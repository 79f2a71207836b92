/*
 * Holds a transition ID, a workflow process ID, a process version number and a record version
 * number as optional public fields that default to zero, the same identifiers as the reorder
 * details without the insert-before transition.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionVersionKey extends Struct<TransitionVersionKey> {

  @DomainDefinitionAnnotation ( main="TRANSITION_ID", base="TRANSITION_ID", mandatory=false )
  public long transitionID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_ID", base="WORKFLOW_PROCESS_ID", mandatory=false )
  public long processID = 0l;

  /**
   * Typed in the PROCESS_VERSION_NUMBER domain, while the sibling structs use
   * WORKFLOW_PROCESS_VERSION for a field of this name.
   */
  @DomainDefinitionAnnotation ( main="PROCESS_VERSION_NUMBER", base="PROCESS_VERSION_NUMBER", mandatory=false )
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  private static final long serialVersionUID = 593075642l;

}
