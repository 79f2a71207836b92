package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The automatic activity details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AutomaticActivityFullDetailsWithTransitions
  extends Struct<AutomaticActivityFullDetailsWithTransitions> {

  /** The activity name. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String name = "";

  /** The activity type(e.g. SEQUENTIAL). */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * Activity split type (e.g.AND or OR) to exit from this activity to one or
   * more other activities.
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_SPLIT_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String splitType = "";

  /** Activity join type (e.g.AND or OR) to enter this activity. */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_JOIN_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String joinType = "";

  /** The activity category (e.g.TASK). */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_CATEGORY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category = "";

  /** An activity description. */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_DESCRIPTION",
    mandatory = false,
    base = "WORKFLOW_DESCRIPTION")
  public String description = "";

  /** The method name for the activity. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_METHOD_NAME",
    mandatory = false,
    base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** A version number used for optimistic locking. */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** The transitions from this activity to another. */
  public FromTransitionList fromTransition = new FromTransitionList();

  /** Informational messages. */
  public InformationalMessageList message = new InformationalMessageList();

  /** The transitions from another activity to this one. */
  public ToTransitionList toTransition = new ToTransitionList();

  /** For serialization */
  private static final long serialVersionUID = -663861564L;
}
