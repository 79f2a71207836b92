/*
 * Gathers the full details of a loop-end activity. These are its name, type, split and join types,
 * category, description and version, the identifier and name of the paired loop-begin activity,
 * informational messages, and its from- and to-transition lists. It mirrors
 * LoopBeginActivityFullDetailsWithTransitions field for field, except that it has no loopType and
 * its reference points back to the loop-begin activity.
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
public final class LoopEndActivityFullDetailsWithTransitions extends Struct<LoopEndActivityFullDetailsWithTransitions> {
  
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
  
  /**
   * Tagged WORKFLOW_ACTIVITY_ID like the other activity identifiers; it is 0 when no loop-begin
   * activity has been set.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long loopBeginActivityReference = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String loopBeginActivityName = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION",
    mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  
  /**
   * Holds informational messages, despite the name dtls.
   */
  public InformationalMessageList dtls = new InformationalMessageList();
  
  public FromTransitionList fromTransition = new FromTransitionList();
  
  public ToTransitionList toTransition = new ToTransitionList();

  private static final long serialVersionUID = 432961496L;

}
