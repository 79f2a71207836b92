/*
 * Describes one workflow transition together with the activity it points at: the transition ID and
 * the activity's ID, name, type code and description. Instances are the element type of
 * ToTransitionList, and the struct is marked with AccessLevel INTERNAL.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct is used to store details of a workflow transition.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class Transition extends norvora.util.type.struct.Struct<Transition> {
  /**
   * Keeps the declared defaults: both IDs 0L and all three activity strings empty.
   */
  public Transition() {
  }

  /** Transition ID */
  @DomainDefinitionAnnotation(main = "TRANSITION_ID", mandatory = false, base = "TRANSITION_ID")
  public long transitionID = 0L;

  /** Activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /** Activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /** Activity type */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";

  /** Activity description */
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION", mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String activityDescription = "";

  private static final long serialVersionUID = -1284439769L;
}
