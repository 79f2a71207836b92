/*
 * Feeds a transition modify operation: the transition's version number, the current to and from
 * activity IDs and names, and two nested lists of activity ID and name details, from and to. The
 * from list is an ActivityIDAndNameDetailsFromList and the to list an
 * ActivityIDAndNameDetailsToList. Because the two sides use distinct types, assigning one list to
 * the other field will not compile.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of transition for modify
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionForModifyDetails extends norvora.util.type.struct.Struct<TransitionForModifyDetails> {
  /**
   * Creates both lists, from then to, so neither is null on a new instance; the scalar fields keep
   * their zero or empty defaults.
   */
  public TransitionForModifyDetails() {
    from = new ActivityIDAndNameDetailsFromList();
    to = new ActivityIDAndNameDetailsToList();
  }

  /** Version number */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Transition to activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long toActivityID = 0L;

  /** Transition to activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String toActivityName = "";

  /** Transition from activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long fromActivityID = 0L;

  /** Transition from activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String fromActivityName = "";

  /** From transition details */
  public ActivityIDAndNameDetailsFromList from;

  /** To transition details */
  public ActivityIDAndNameDetailsToList to;

  private static final long serialVersionUID = -1451242243L;
}
