package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The detailed information concerning a workflow activity including 
 * its to and from transitions.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BasicActivityFullDetailsWithTransitions extends Struct<BasicActivityFullDetailsWithTransitions> {
  /**
   * Fixed serialization identifier. The two transition lists start out as empty instances, never
   * null, so callers can iterate them without a null check.
   */
  private static final long serialVersionUID = 490052667L;
  /**
   * The name of the activity. This is unique amongst the set of 
   * activities in a particular version of a workflow type.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_NAME", mandatory=false,
    base="WORKFLOW_NAME")
  public String name = "";

  /**
   * The type of activity. This should be one of the values in the 
   * AL_ACTIVITY_TYPE code table.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String type = "";

  /**
   * The splitting behavior of a manual activity. This should one of 
   * the values in the AL_SPLIT_TYPE code table. This may be null if 
   * the activity is not a manual activity.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_SPLIT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String splitType = "";

  /**
   * The joining behavior of a manual activity. This should one of 
   * the values in the AL_JOIN_TYPE code table. This may be null if 
   * the activity is not a manual activity.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_JOIN_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String joinType = "";

  /**
   * The category of a activity. This should be one of the values in 
   * the AL_ACTIVITY_CATEGORY code table.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_CATEGORY", mandatory=false,
    base="CODE_TABLE_CODE")
  public String category = "";

  /**
   * The description of the activity.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_DESCRIPTION", mandatory=false,
    base="WORKFLOW_DESCRIPTION")
  public String description = "";

  /**
   * The version number. This is incremented every time the record is 
   * updated.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false,
      base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * Represents the transitions that enter this activity.
   */
  public FromTransitionList fromTransition = new FromTransitionList();

  /**
   * Represents the transitions that leave this activity.
   */
  public ToTransitionList toTransition = new ToTransitionList();
}
