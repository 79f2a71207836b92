/*
 * Gathers the full definition of one decision activity. It holds the fixed attributes, the
 * editable description and question text, and a versionNo. Three nested lists hold the
 * fromTransition links, the informational messages and the toTransition links. Each list is
 * created when the object is built, so it starts empty rather than null.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Full details for a decision activity
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DecisionActivityFullDetailsWithTransitions
extends norvora.util.type.struct.Struct<DecisionActivityFullDetailsWithTransitions> {


  /**
   * Immutable details
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
  /**
   * type, splitType, joinType and category all share the CODE_TABLE_CODE base domain, but each has
   * its own main domain.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  /**
   * Unlike its neighbours, activitySubject has its own ACTIVITY_SUBJECT base rather than
   * CODE_TABLE_CODE.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT",
      mandatory = false, base = "ACTIVITY_SUBJECT")
  public String activitySubject = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String splitType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String joinType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_CATEGORY",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * Modifiable details
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION",
      mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  /**
   * The question text is one of the two modifiable details, alongside description.
   */
  @DomainDefinitionAnnotation(main = "QUESTION_TEXT",
      mandatory = false, base = "QUESTION_TEXT")
  public String questionText = "";

  /**
   * Key field
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Link to transitions to this activity
   */
  public FromTransitionList fromTransition = new FromTransitionList();

  /**
   * Link to informational message
   */
  public InformationalMessageList message = new InformationalMessageList();

  /**
   * Link to transitions from this activity
   */
  public ToTransitionList toTransition = new ToTransitionList();

  /**
   * Fixed version for Java serialization. Changing it makes earlier serialized forms unreadable.
   */
  static private final long serialVersionUID = -923208047L;

}
