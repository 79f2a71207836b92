package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The name, type, description and so on of an event wait activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventWaitActivityFullDetails
  extends Struct<EventWaitActivityFullDetails> {

  /**
   * Fixed serialization identity of this struct.
   */
  private static final long serialVersionUID = 1867266167L;

  /** Name. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String name = "";

  /** Type. */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String type = "";

  /** Split type. */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_SPLIT_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String splitType = "";

  /** Join type. */
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String joinType = "";

  /** Category. */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_CATEGORY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category = "";

  /** Description. */
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION",
    mandatory = false,
    base = "WORKFLOW_DESCRIPTION")
  public String description = "";

  /** Version number */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Incoming transitions of the event wait activity. */
  public FromTransitionList fromTransition = new FromTransitionList();

  /** Informational messages */
  public InformationalMessageList message = new InformationalMessageList();

  /** Outgoing transitions of the event wait activity. */
  public ToTransitionList toTransition = new ToTransitionList();

}
