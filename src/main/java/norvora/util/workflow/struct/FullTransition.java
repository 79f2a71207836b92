package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * All the data about a transition for struct FullTransitionList.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FullTransition extends Struct<FullTransition> {

  /** unique ID of the associated Transition. */

  @DomainDefinitionAnnotation(
      main = "TRANSITION_ID",
      mandatory = false,
      base = "TRANSITION_ID"
  )
  public long transitionID = 0L;

  /** ID of the "to" activity of the transition. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_ID"
  )
  public long toActivityID = 0L;

  /** Description of the "to" activity of the transition. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false,
      base = "WORKFLOW_NAME"
  )
  public String toActivityName = "";

  /** Description of the "to" activity type of the transition. */

  @DomainDefinitionAnnotation(
      main = "ACTIVITY_TYPE",
      mandatory = false,
      base = "CODE_TABLE_CODE"
  )
  public String toActivityType = "";

  /** ID of the "from" activity of the transition. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_ID"
  )
  public long fromActivityID = 0L;

  /** Description of the "from" activity of the transition. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false,
      base = "WORKFLOW_NAME"
  )
  public String fromActivityName = "";

  /** Description of the "from" activity type of the transition. */

  @DomainDefinitionAnnotation(
      main = "ACTIVITY_TYPE",
      mandatory = false,
      base = "CODE_TABLE_CODE"
  )
  public String fromActivityType = "";

  /** WDO Filter Type */

  @DomainDefinitionAnnotation(
      main = "WDO_FILTER_TYPE",
      mandatory = false,
      base = "WDO_FILTER_TYPE"
  )
  public String wdoFilterType = "";

  /**
   * The version number of this transition record.
   */

  @DomainDefinitionAnnotation(
      main = "VERSION_NUM",
      mandatory = false,
      base = "VERSION_NUM"
  )
  public int versionNo = 0;
  /**
   * Fixed serialization identifier. The to and from fields share domains, so swapping them
   * compiles silently. The versionNo field belongs to the transition record, not to either
   * activity.
   */
  private static final long serialVersionUID = -1149342997L;
}
