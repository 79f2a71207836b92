/*
 * Gathers the full details of a loop-begin activity. These are its name, type, split and join
 * types, category, loop type, description and version, the identifier and name of its matching
 * loop-end activity, informational messages, and its from- and to-transition lists. All the code
 * fields are strings with CODE_TABLE_CODE as their base domain.
 * LoopEndActivityFullDetailsWithTransitions mirrors this layout, with its reference pointing back
 * to the loop-begin activity.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Workflow activity information required by the editor
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopBeginActivityFullDetailsWithTransitions extends Struct<LoopBeginActivityFullDetailsWithTransitions> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String splitType = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String joinType = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_CATEGORY",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";
  
  @DomainDefinitionAnnotation(main = "LOOP_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String loopType = "";
  
  /**
   * Holds the WORKFLOW_ACTIVITY_ID of the paired loop-end activity. It is 0 when unset and is kept
   * alongside loopEndActivityName below.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long loopEndActivityReference = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String loopEndActivityName = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION",
    mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  
  /**
   * Named dtls, but it holds informational messages rather than activity details.
   */
  public InformationalMessageList dtls = new InformationalMessageList();
  
  public FromTransitionList fromTransition = new FromTransitionList();
  
  public ToTransitionList toTransition = new ToTransitionList();

  private static final long serialVersionUID = 451890080L;

}
