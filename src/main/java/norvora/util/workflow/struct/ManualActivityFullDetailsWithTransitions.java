/*
 * Gathers the full details of a manual activity. These are its name, type, split and join types,
 * category, description, allocation type and allocation name, activity subject and version, plus
 * informational messages and from- and to-transition lists. It shares the common fields and the
 * three embedded structs with the loop-begin and loop-end variants. In place of loop reference
 * fields, it carries allocation and subject data. Every scalar field starts empty or zero.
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
public final class ManualActivityFullDetailsWithTransitions extends Struct<ManualActivityFullDetailsWithTransitions> {
  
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
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION",
    mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  
  /**
   * Typed by the ALLOCATION_TARGET_TYPE domain over CODE_TABLE_CODE; it pairs with allocationName,
   * which uses ALLOCATION_TARGET_NAME.
   */
  @DomainDefinitionAnnotation(main = "ALLOCATION_TARGET_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";
  
  @DomainDefinitionAnnotation(main = "ALLOCATION_TARGET_NAME",
    mandatory = false, base = "ALLOCATION_TARGET_NAME")
  public String allocationName = "";
  
  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT",
    mandatory = false, base = "ACTIVITY_SUBJECT")
  public String activitySubject = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  
  /**
   * As in the loop activity structs, dtls holds informational messages.
   */
  public InformationalMessageList dtls = new InformationalMessageList();
  
  public FromTransitionList fromTransition = new FromTransitionList();
  
  public ToTransitionList toTransition = new ToTransitionList();

  private static final long serialVersionUID = -290002984L;

}
