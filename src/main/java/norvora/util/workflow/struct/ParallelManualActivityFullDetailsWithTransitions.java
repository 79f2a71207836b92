package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Contains full details of a parallel manual activity, together with all its incoming and outgoing transitions.
 * <p>
 * This details contain all information that is required to create a parallel manual activity in the workflow modeler, or modify an existing parallel
 * manual activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ParallelManualActivityFullDetailsWithTransitions extends Struct<ParallelManualActivityFullDetailsWithTransitions>{

  /**
   * The parallel manual activity name.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String name = "";

  /**
   * The parallel manual activity type.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String type = "";

  /**
   * The split type, Automatic or External.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_SPLIT_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String splitType = "";

  /**
   * The join type, And Or or Default.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_JOIN_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String joinType = "";

  /**
   * The category to which the parallel manual activity belongs.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_CATEGORY", mandatory=false, base="CODE_TABLE_CODE")
  public String category = "";

  /**
   * The word parallel manual activity description (documentation).
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_DESCRIPTION", mandatory=false, base="WORKFLOW_DESCRIPTION")
  public String description = "";

  /**
   * The allocation strategy type.
   */
  @DomainDefinitionAnnotation(main="ALLOCATION_TARGET_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  /**
   * The name of the mapping or rule used in the allocation.
   */
  @DomainDefinitionAnnotation(main="ALLOCATION_TARGET_NAME", mandatory=false, base="ALLOCATION_TARGET_NAME")
  public String allocationName = "";

  /**
   * The subject to which this activity relates. This could be the name of a case related data object
   * or members of the outputs of the activity.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_SUBJECT", mandatory=false, base="ACTIVITY_SUBJECT")
  public String activitySubject = "";

  /**
   * The version number.
   *
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The name of the parallel activity list WDO variable
   * configured for the parallel manual activity.
   */
  @DomainDefinitionAnnotation(main="WDO_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String parallelActivityListWDOName = "";

  /**
   * Parallel activity type, either approval or routing
   * for parallel manual activities.
   */
  @DomainDefinitionAnnotation(main="PARALLEL_ACTIVITY_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String parallelActivityType = "";

  /**
   * Describes the validity of the parallel activity list WDO.
   */
  @DomainDefinitionAnnotation(main="VALID_MAPPING_AS_STRING", mandatory=false, base="VALID_MAPPING_AS_STRING")
  public String parallelActivityListWDOIsValid = "";

  /**
   * The  details list.
   */
  public norvora.util.workflow.struct.InformationalMessageList dtls = new norvora.util.workflow.struct.InformationalMessageList();

  /**
   * The from transition list.
   */
  public norvora.util.workflow.struct.FromTransitionList fromTransition = new norvora.util.workflow.struct.FromTransitionList();

  /**
   * The to transition list.
   */
  public norvora.util.workflow.struct.ToTransitionList toTransition = new norvora.util.workflow.struct.ToTransitionList();

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -563701144L;

}
