package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Comprises details of an outgoing transition of an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class OutgoingTransitionDetails extends Struct<OutgoingTransitionDetails>{

  /**
   * Name of the target activity.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String toActivityName = "";

  /**
   * Transition ID.
   */
  @DomainDefinitionAnnotation(main="TRANSITION_ID", mandatory=false, base="TRANSITION_ID")
  public long transitionID = 0L;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -276632772L;

}
